/*
 * Lists the 58 attributes a primed direction slot can take, in thirteen direction groups, each
 * constant carrying its direction, display name, selector material and one line each of effect and
 * drawback text. Nothing here computes an effect: the strings are data for the rest of the mod.
 * EnchantComponents writes an attribute's display name into a slot record, and fromDisplay turns
 * that stored string back into a constant. A display name therefore acts as a saved-data key,
 * while a constant's Java name and position are never written to a slot.
 */
package com.evrito.gearoverhaul.enchant;

/**
 * The attributes a primed direction slot can be shaped into. Each direction's attributes are
 * declared together, in the order EnchantRecipes keys the directions, because the guide prints one
 * line per run of a direction. A slot stores the attribute by its display name.
 */
public enum ArcaneAttribute {
    // ── Onslaught ──
    POWER("Onslaught", "Power", "Blaze Rod",
            "+1 damage per level on every melee hit and arrow.",
            "Every hit or shot costs 1 extra durability."),
    /**
     * Pointed Dripstone is also Skewer's selector. Six selector materials appear twice in this
     * enum: this one, plus Phantom Membrane, Sticky Piston, Glistering Melon Slice, Nether Wart
     * Block and Anvil. A selector name alone therefore cannot pick out one attribute, while every
     * display name here is distinct.
     */
    PIERCING("Onslaught", "Piercing", "Pointed Dripstone",
            "Arrows and thrown tridents deal +10% damage per level.",
            "Every shot costs 1 extra durability."),
    /**
     * The stated cap is 4 + 2 × level, so 6 at level 1 and 10 at level 3. At 1 damage per 10 ticks
     * held, a level-3 wind-up stops gaining after 100 ticks.
     */
    HEAVY_SWING("Onslaught", "Heavy Swing", "Heavy Core",
            "Hold use to wind up; on release the mob you face within 3 blocks takes 1 damage per 10 ticks held, at most 4 + 2 per level.",
            "While winding up you have Slowness II."),
    /**
     * Set beside Power in the same direction, the text states twice the damage per level for four
     * times the durability cost.
     */
    GLASS_EDGE("Onslaught", "Glass Edge", "Tinted Glass",
            "+2 damage per level on every melee hit and arrow.",
            "Every hit or shot costs 4 extra durability."),
    // ── Hunter ──
    SLAYER("Hunter", "Slayer", "Ghast Tear",
            "+2 damage per level against hostile mobs.",
            "1 less damage against players and passive mobs."),
    BANE("Hunter", "Bane", "Fermented Spider Eye",
            "+3 damage per level against undead and arthropods.",
            "1 less damage against every other mob."),
    /**
     * By the text, a target between 30% and half health gets neither the bonus nor the penalty.
     */
    EXECUTIONER("Hunter", "Executioner", "Soul Lantern",
            "+25% damage per level against targets below 30% health.",
            "10% less damage against targets above half health."),
    MARKED_PREY("Hunter", "Marked Prey", "Phantom Membrane",
            "An arrow marks an unmarked target for 10 s; your next arrow into it deals +25% damage per level and clears the mark.",
            "The marking arrow deals 20% less damage."),
    // ── Cruelty ──
    RIPOSTE("Cruelty", "Riposte", "Honeycomb Block",
            "For 2 s after you are hurt, your next melee hit deals +2 damage per level.",
            "Melee hits on you deal 1 extra damage."),
    SUNDERING("Cruelty", "Sundering", "Ancient Debris",
            "Each hit strips 1 armour per level from the target for 5 s, stacking up to 5.",
            "Every hit costs 2 extra durability."),
    /**
     * By the stated formulas, level 1 gives 5 s of Wither for 3 extra durability, and level 3
     * gives 9 s for 1.
     */
    WITHERING("Cruelty", "Withering", "Wither Rose",
            "Hits give the target Wither I for 3 + 2 × level seconds.",
            "Every hit costs 4 − level extra durability."),
    CRIPPLING_BLOW("Cruelty", "Crippling Blow", "Cobweb",
            "Hits give the target Slowness II for 1 s per level.",
            "1 less damage per hit."),
    CONCUSSION("Cruelty", "Concussion", "Slime Block",
            "Hits give the target Weakness I and Nausea for 2 s per level.",
            "Every hit costs 1 extra durability."),
    // ── Momentum ──
    LIFEDRINK("Momentum", "Lifedrink", "Glistering Melon Slice",
            "Melee hits heal you 10% per level of the damage dealt.",
            "While it is held you lose 1 hunger point every 30 s."),
    SWIFTNESS("Momentum", "Swiftness", "Blaze Powder",
            "+10% attack speed per level.",
            "−1 attack damage."),
    NOCK("Momentum", "Nock", "Sticky Piston",
            "Bows draw and crossbows reload 10% faster per level.",
            "Arrows deal 1 less damage."),
    BLOODLUST("Momentum", "Bloodlust", "Nether Wart Block",
            "A kill gives Strength I for 3 s per level.",
            "A kill costs 1 hunger point."),
    BLOODBATH("Momentum", "Bloodbath", "Crying Obsidian",
            "A kill heals you 2 health per level.",
            "While it is held you cannot heal any other way."),
    OVERREACH("Momentum", "Overreach", "Breeze Rod",
            "+0.5 blocks of attack reach per level.",
            "−10% attack speed."),
    // ── Persistence ──
    TOUGH("Persistence", "Tough", "Blackstone",
            "Durability loss is cut by 20% per level.",
            "−5% movement speed while held or worn."),
    /**
     * Reach extends block reach, while Overreach in Momentum extends attack reach. Because
     * fromDisplay compares whole names exactly, a stored "Reach" never resolves to Overreach.
     */
    REACH("Persistence", "Reach", "Amethyst Cluster",
            "+0.5 blocks of block reach per level.",
            "Mines 10% slower."),
    /**
     * By 20 − 5 × level, a repair comes every 15 s at level 1, 10 s at level 2 and 5 s at level 3.
     */
    MEND("Persistence", "Mend", "Experience Bottle",
            "Repairs 1 durability every 20 − 5 × level seconds while held or worn.",
            "Each repair costs 1 experience point, and without one it does not repair."),
    /**
     * The burn falls from 3 temper levels at level 1 to 2 at level 2 and 1 at level 3.
     */
    HEIRLOOM("Persistence", "Heirloom", "Decorated Pot",
            "The piece stays with you through death and comes back when you respawn.",
            "Each death burns 3 temper levels, 1 fewer per level above 1."),
    ANCESTRAL("Persistence", "Ancestral", "Anvil",
            "Anvil repairs cost 90% of the material (70% at L2, 50% at L3), and its repair cost never grows.",
            "Durability loss is raised by 25%."),
    /**
     * Here the per-level numbers sit in the drawback, which shrinks from −20% to −5% attack speed.
     * Second Wind, Skewer and Kinetic Plating follow the same pattern, while Ancestral's
     * parenthesised numbers improve its effect instead.
     */
    STURDY("Persistence", "Sturdy", "Diamond Block",
            "The piece never breaks: it stops losing durability at 1.",
            "−20% attack speed (−10% at L2, −5% at L3)."),
    // ── Bite ──
    HASTE("Bite", "Haste", "Redstone Block",
            "Breaking a block gives Haste I for 3 s per level.",
            "Every block broken costs 1 extra durability."),
    SPECIALIST("Bite", "Specialist", "Amethyst Block",
            "Mines 50% faster per level the blocks the tool is made for.",
            "Mines every other block 50% slower."),
    /**
     * By the text, between Y 0 and Y 64 neither the speed bonus nor the penalty applies.
     */
    DEEPCUT("Bite", "Deepcut", "Sculk",
            "Mines 25% faster per level below Y 0.",
            "Mines 25% slower above Y 64."),
    OVERCLOCK("Bite", "Overclock", "TNT",
            "Mines 40% faster per level.",
            "Every block broken costs 2 extra durability and 0.5 exhaustion."),
    // ── Bounty ──
    KINDLING("Bounty", "Kindling", "Magma Block",
            "Ores, sand and logs it breaks drop smelted (ingots, glass, charcoal), with a 10% chance per level of one more.",
            "Every smelted drop costs 2 extra durability."),
    SCHOLAR("Bounty", "Scholar", "Sculk Catalyst",
            "+50% experience from orbs while it is held.",
            "Mines 15% slower."),
    TELEKINESIS("Bounty", "Telekinesis", "Echo Shard",
            "Drops of the blocks it breaks go straight into your inventory.",
            "Drops that do not fit are lost."),
    /**
     * By 2 + 2 × level, an ore pulls in up to 4 touching blocks at level 1 and 8 at level 3. At 1
     * durability each, that is up to 8 extra durability per ore at level 3.
     */
    VEIN_BREAKER("Bounty", "Vein Breaker", "Lapis Lazuli",
            "Breaking an ore also breaks up to 2 + 2 × level touching blocks of the same ore.",
            "Each extra block costs 1 durability and 0.5 exhaustion."),
    // ── Gale ──
    WINDBURST("Gale", "Windburst", "Wind Charge",
            "Hits and arrows knock the target back 0.5 blocks per level further.",
            "1 less damage per hit."),
    SHOCKWAVE("Gale", "Shockwave", "Sculk Shrieker",
            "A melee hit also deals 1 damage per level to other mobs within 3 blocks of the target.",
            "−10% attack speed."),
    UPDRAFT("Gale", "Updraft", "Phantom Membrane",
            "A melee hit launches the target 0.4 blocks per level upward.",
            "Your own fall damage is raised by 20%."),
    // ── Storm ──
    STORMCALL("Storm", "Stormcall", "Copper Block",
            "A thrown trident calls a lightning bolt where it hits.",
            "Every throw costs 3 extra durability."),
    RIPTIDE("Storm", "Riptide", "Nautilus Shell",
            "Releasing a charged trident launches you 1 block per tick per level, in any weather and out of water.",
            "Each launch costs 1 hunger point and 2 durability."),
    /**
     * By 5 − level, the heal comes every 4 s at level 1 and every 2 s at level 3.
     */
    TIDEBORN("Storm", "Tideborn", "Prismarine Crystals",
            "While you are in water you have Water Breathing and heal 1 health every 5 − level seconds.",
            "After 60 s out of water you have Slowness I until you get wet."),
    // ── Ward ──
    BULWARK("Ward", "Bulwark", "Prismarine Shard",
            "Damage you take is cut by 4% per level.",
            "−5% movement speed."),
    EMBERGUARD("Ward", "Emberguard", "Magma Cream",
            "Fire and lava damage is cut by 20% per level, and you burn for at most 2 s.",
            "Freezing and drowning damage is raised by 50%."),
    BRACING("Ward", "Bracing", "Honey Block",
            "Knockback you take is cut by 25% per level.",
            "Fall damage is raised by 20%."),
    DEFLECTION("Ward", "Deflection", "Packed Ice",
            "Projectiles deal 15% less damage to you per level.",
            "Melee hits deal 10% more damage to you."),
    /**
     * Bulwark and Bulwark Stance are separate display names in the same direction. Exact matching
     * in fromDisplay keeps a stored "Bulwark" from resolving to this one.
     */
    BULWARK_STANCE("Ward", "Bulwark Stance", "Hay Block",
            "While you sneak, damage you take is halved.",
            "Out of a crouch your armour counts half while standing and a fifth while sprinting."),
    // ── Stride ──
    FLEET("Stride", "Fleet", "Blue Ice",
            "+5% movement speed per level.",
            "−1 armour."),
    CUSHIONED("Stride", "Cushioned", "Pale Moss Block",
            "Fall damage is cut by 25% per level.",
            "−1 armour."),
    CURRENT("Stride", "Current", "Heart of the Sea",
            "In water you get Dolphin's Grace; each level above 1 adds 10% swim speed.",
            "−5% movement speed on land."),
    KINETIC_PLATING("Stride", "Kinetic Plating", "Piston",
            "While you move, damage you take is cut by 20%.",
            "Standing still you keep none of that guard (a quarter at L2, half at L3)."),
    // ── Vigor ──
    ADRENAL_SURGE("Vigor", "Adrenal Surge", "Sea Lantern",
            "Dropping below 30% health gives Speed II and Strength I for 3 + 2 × level seconds, once a minute.",
            "When the surge ends you have Weakness I for 10 s."),
    STOUTHEART("Vigor", "Stoutheart", "Golden Apple",
            "+2 max health per level.",
            "−5% movement speed."),
    /**
     * By 6 − level, standing still heals every 5 s at level 1 and every 3 s at level 3.
     */
    ROOTED("Vigor", "Rooted", "Pale Hanging Moss",
            "While you stand still you heal 1 health every 6 − level seconds.",
            "−10% movement speed."),
    SECOND_WIND("Vigor", "Second Wind", "Glistering Melon Slice",
            "A hit that would kill you is dodged outright; one dodge per piece, back after 5 minutes.",
            "−4 max health (−3 at L2, −2 at L3)."),
    /**
     * This is the only effect in the text that depends on two worn pieces carrying the same
     * attribute.
     */
    GRAVE_WARD("Vigor", "Grave Ward", "Totem of Undying",
            "With 2 warded pieces worn, a killing blow leaves you at 1 health instead, once every 10 minutes.",
            "Then you have Weakness II and Slowness II for 30 s."),
    /**
     * The apostrophe does no harm in a slot record, whose fields are split on ';' and records on
     * '|'. A display name containing either character would break the split in EnchantComponents.
     */
    BERSERKERS_HIDE("Vigor", "Berserker's Hide", "Nether Wart Block",
            "Below half health your melee hits deal +2 damage per level.",
            "Above half health you take 10% more damage."),
    // ── Phalanx ──
    LUNGE("Phalanx", "Lunge", "Sticky Piston",
            "Each jab thrusts you 0.458 blocks per tick per level along your look.",
            "Each thrust costs 4 exhaustion per level and 1 durability."),
    /**
     * At 0.04 per tick held, the stated cap of 6 is reached after 150 ticks. The 1 s minimum is 20
     * ticks, which already gives 0.8.
     */
    CHARGE("Phalanx", "Charge", "Saddle",
            "Hold attack at least 1 s, then let go to be thrown forward 0.04 blocks per tick for each tick held, at most 6.",
            "After a throw the spear is winded for 30 s."),
    BRACE("Phalanx", "Brace", "Anvil",
            "Holding attack shoves mobs within 4.5 blocks in front of you back for 0.5 damage, every 0.5 s; harder per level.",
            "Each shove that lands also costs you 0.5 damage."),
    /**
     * This constant closes the list. A new Phalanx attribute goes just above it, and an attribute
     * of any other direction goes inside that direction's run, so each direction stays contiguous.
     */
    SKEWER("Phalanx", "Skewer", "Pointed Dripstone",
            "Melee hits deal a fixed 5 base damage, scaled by the spear's temper.",
            "−0.3 attack speed (−0.2 at L2, −0.1 at L3).");

    /** The direction this attribute belongs to, one of the thirteen EnchantRecipes keys on. */
    public final String direction;
    /** The name shown in the guide and stored on a slot. */
    public final String displayName;
    /** The display name of the level-1 material a Select rite brews. */
    public final String selector;
    /** What the attribute does, in one sentence. */
    public final String effect;
    /** What it costs, in one sentence. */
    public final String drawback;

    /**
     * Stores the five strings as given without checking them. An empty or repeated display name
     * would still compile, but fromDisplay would then only ever return the first constant carrying
     * it.
     */
    ArcaneAttribute(String direction, String displayName, String selector, String effect, String drawback) {
        this.direction = direction;
        this.displayName = displayName;
        this.selector = selector;
        this.effect = effect;
        this.drawback = drawback;
    }

    /** The attribute with this display name; null for null or an unknown name. */
    public static ArcaneAttribute fromDisplay(String name) {
        // Each call builds a fresh values() array and scans all 58 constants in declaration order.
        // A lookup costs the same whether it matches early or not at all.
        for (ArcaneAttribute a : values()) {
            // equals is called on the constant's name, not on the argument. This lets a null
            // argument compare false on every constant and fall through to null instead of
            // throwing.
            if (a.displayName.equals(name)) return a;
        }
        // Callers get null both for a slot with no attribute and for a stored name no constant
        // carries, such as one saved under a display name that has since been renamed.
        return null;
    }
}
