package com.evrito.gearoverhaul.enchant;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1702;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3483;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

/** What the arcane attributes on a player's gear do. */
public final class EnchantEffects {
    private EnchantEffects() {}

    /** True when a live (not bricked) slot of the stack holds this attribute. */
    public static boolean hasAttribute(class_1799 stack, ArcaneAttribute attribute) {
        return levelOf(stack, attribute) > 0;
    }

    /**
     * The attribute's level on the stack (1 to 3), or 0 when no live slot holds it. A direction
     * appears once per piece, so at most one slot can.
     */
    public static int levelOf(class_1799 stack, ArcaneAttribute attribute) {
        if (stack.method_7960()) return 0;
        for (int i = 0; i < EnchantComponents.slotCount(stack); i++) {
            if (!EnchantComponents.isLocked(stack, i)
                    && attribute.displayName.equals(EnchantComponents.attributeAt(stack, i))) {
                return Math.max(1, EnchantComponents.levelAt(stack, i));
            }
        }
        return 0;
    }

    /** True when the player has an Arcane Tome anywhere in the inventory. */
    public static boolean carriesTome(class_1657 player) {
        class_1661 inventory = player.method_31548();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (isTome(inventory.method_5438(i))) return true;
        }
        return false;
    }

    /**
     * Keeps the player to one Arcane Tome: the first one in inventory order stays, every other
     * tome is dropped at the player's feet. Runs each tick, so a tome picked up is dropped again.
     */
    public static void capTomes(class_3222 player) {
        class_1661 inventory = player.method_31548();
        boolean kept = false;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!isTome(stack)) continue;
            // Tomes stack to one, but a stack of more still only keeps a single tome.
            int keep = kept ? 0 : 1;
            kept = true;
            if (stack.method_7947() > keep) {
                player.method_7328(stack.method_7971(stack.method_7947() - keep), false);
            }
        }
    }

    // ── Shared state ───────────────────────────────────────────────────────────────────────────

    /** The worn slots; with the main hand they are the pieces whose attributes guard or carry a player. */
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    private static final Random RANDOM = new Random();
    /** Game time of each player's last hurt, for Riposte; removed when the riposte is spent. */
    private static final Map<UUID, Long> LAST_HURT = new HashMap<>();
    /** Marked Prey: the marked target's UUID, with the marker and the time the mark runs out. */
    private static final Map<UUID, Mark> MARKS = new HashMap<>();
    /** Sundering: the stripped target with its stacks and the tick they fall away. */
    private static final Map<UUID, Sunder> SUNDERED = new HashMap<>();
    /** Second Wind: "player uuid/slot" of a piece whose dodge is spent, and when it comes back. */
    private static final Map<String, Long> DODGE_READY = new HashMap<>();
    private static final Map<UUID, Long> GRAVE_READY = new HashMap<>();
    private static final Map<UUID, Long> SURGE_READY = new HashMap<>();
    /** When a running Adrenal Surge ends, so its Weakness can follow. */
    private static final Map<UUID, Long> SURGE_ENDS = new HashMap<>();
    /** Per-player tick counters (Lifedrink hunger, Mend, Tideborn, Rooted). */
    private static final Map<String, Integer> COUNTERS = new HashMap<>();
    /** Ticks each player has spent out of water, for Tideborn's drawback. */
    private static final Map<UUID, Integer> DRY_TICKS = new HashMap<>();
    /** Each player's position last tick, to tell standing still from moving. */
    private static final Map<UUID, class_243> LAST_POS = new HashMap<>();
    private static final Set<UUID> STILL = new HashSet<>();
    /** Blocks broken with Kindling or Telekinesis whose drops are taken up at the end of the tick. */
    private static final List<Harvest> HARVESTS = new ArrayList<>();
    /** Ticks counted by tickSunder, which runs once per server tick. */
    private static long sunderClock;
    /** Set while an attribute heals its wearer, so Bloodbath's lock lets that heal through. */
    private static boolean ownHeal;

    private record Mark(UUID marker, long until) {}

    private record Sunder(class_1309 target, int stacks, long until) {}

    private record Harvest(class_3218 world, class_3222 player, class_1799 tool, class_238 area) {}

    /** Ids of the attribute modifiers the stat attributes put on a player. */
    private static final class_2960 STATS_ID = class_2960.method_60655("heirloom", "arcane_stats");
    private static final class_2960 SUNDER_ID = class_2960.method_60655("heirloom", "sundering");
    private static final class_2960 STANCE_ID = class_2960.method_60655("heirloom", "bulwark_stance");
    private static final class_2960 CURRENT_ID = class_2960.method_60655("heirloom", "current");
    private static final class_2960 SKEWER_ID = class_2960.method_60655("heirloom", "skewer");
    /** The trident's use time, as vanilla gives it: held ticks are this less the ticks left. */
    private static final int TRIDENT_USE_TIME = 72000;

    /** Level of the attribute on the main hand, plus every worn piece. */
    private static int carried(class_1309 entity, ArcaneAttribute attribute) {
        int level = levelOf(entity.method_6047(), attribute);
        for (class_1304 slot : ARMOR) level += levelOf(entity.method_6118(slot), attribute);
        return level;
    }

    private static long now(class_1297 entity) {
        return entity.method_73183().method_75260();
    }

    /** Counts a per-player timer up and says whether it just reached the period. */
    private static boolean every(class_1657 player, String name, int period) {
        String key = player.method_5667() + "/" + name;
        int ticks = COUNTERS.merge(key, 1, Integer::sum);
        if (ticks < period) return false;
        COUNTERS.put(key, 0);
        return true;
    }

    private static void effect(class_1309 entity, class_6880<class_1291> effect, int seconds, int amplifier) {
        entity.method_6092(new class_1293(effect, seconds * 20, amplifier));
    }

    private static void hunger(class_1657 player, int points) {
        class_1702 food = player.method_7344();
        food.method_7580(Math.max(0, food.method_7586() - points));
    }

    /** Heals through the lock Bloodbath puts on every other heal. */
    private static void ownHeal(class_1309 entity, float amount) {
        ownHeal = true;
        try {
            entity.method_6025(amount);
        } finally {
            ownHeal = false;
        }
    }

    /** Puts the modifier on the attribute, replacing the one of the same id; a value of 0 only removes it. */
    private static void modifier(class_1309 entity, class_6880<class_1320> attribute, class_2960 id, double value,
                                 class_1322.class_1323 operation) {
        class_1324 instance = entity.method_5996(attribute);
        if (instance == null) return;
        instance.method_6200(id);
        if (value != 0) instance.method_26835(new class_1322(id, value, operation));
    }

    // ── Melee and ranged damage (LivingEntityMixin) ────────────────────────────────────────────

    /** Skewer: a spear's melee hit deals a fixed base, scaled by its temper, in place of the amount. */
    public static float skewerBaseDamage(class_1799 weapon, float amount) {
        return hasAttribute(weapon, ArcaneAttribute.SKEWER) ? PhalanxEffects.skewerDamage(weapon) : amount;
    }

    /**
     * The flat change a player's melee hit gets from the weapon: Power, Glass Edge, Slayer, Bane,
     * Executioner, Riposte (spent by the hit), Berserker's Hide (worn), and the one-point drawbacks of
     * Crippling Blow, Swiftness and Windburst. 0 for a weapon without them.
     */
    public static float meleeDamageBonus(class_1799 weapon, class_1309 target, class_1657 attacker) {
        float bonus = levelOf(weapon, ArcaneAttribute.POWER) + 2 * levelOf(weapon, ArcaneAttribute.GLASS_EDGE);
        int slayer = levelOf(weapon, ArcaneAttribute.SLAYER);
        if (slayer > 0) bonus += target instanceof class_1569 ? 2 * slayer : -1;
        int bane = levelOf(weapon, ArcaneAttribute.BANE);
        if (bane > 0) {
            boolean kin = target.method_5864().method_20210(class_3483.field_49931)
                    || target.method_5864().method_20210(class_3483.field_48285);
            bonus += kin ? 3 * bane : -1;
        }
        int executioner = levelOf(weapon, ArcaneAttribute.EXECUTIONER);
        if (executioner > 0) {
            // A share of the blow, taken as the attacker's attack damage.
            float health = target.method_6032() / target.method_6063();
            double base = attacker.method_45325(class_5134.field_23721);
            if (health < 0.3f) bonus += (float) (base * 0.25 * executioner);
            else if (health > 0.5f) bonus -= (float) (base * 0.1);
        }
        int riposte = levelOf(weapon, ArcaneAttribute.RIPOSTE);
        Long hurt = LAST_HURT.get(attacker.method_5667());
        if (riposte > 0 && hurt != null && now(attacker) - hurt <= 40) {
            LAST_HURT.remove(attacker.method_5667()); // only the next hit
            bonus += 2 * riposte;
        }
        if (hasAttribute(weapon, ArcaneAttribute.CRIPPLING_BLOW)) bonus -= 1;
        if (hasAttribute(weapon, ArcaneAttribute.SWIFTNESS)) bonus -= 1;
        if (hasAttribute(weapon, ArcaneAttribute.WINDBURST)) bonus -= 1;
        int berserker = carried(attacker, ArcaneAttribute.BERSERKERS_HIDE);
        if (berserker > 0 && attacker.method_6032() < attacker.method_6063() / 2) bonus += 2 * berserker;
        return bonus;
    }

    /**
     * The multiplier step of a melee hit. Charge's text gives its launch no damage factor, and no
     * other attribute scales the whole blow, so the damage passes unchanged.
     */
    public static float chargeMultiply(class_1799 weapon, class_1657 attacker, float damage) {
        return damage;
    }

    /** The flat change an arrow gets from the bow or crossbow that shot it: Power, Glass Edge, Nock, Windburst. */
    public static float rangedDamageBonus(class_1799 weapon) {
        if (weapon == null) return 0;
        float bonus = levelOf(weapon, ArcaneAttribute.POWER) + 2 * levelOf(weapon, ArcaneAttribute.GLASS_EDGE);
        if (hasAttribute(weapon, ArcaneAttribute.NOCK)) bonus -= 1;
        if (hasAttribute(weapon, ArcaneAttribute.WINDBURST)) bonus -= 1;
        return bonus;
    }

    /**
     * Marked Prey, for an arrow the attacker lands: a target this attacker marked takes +25% per
     * level and loses the mark; an unmarked one is marked for 10 s and takes 20% less. 1 otherwise.
     */
    public static float consumeMark(class_1309 target, class_1657 attacker) {
        int level = levelOf(attacker.method_6047(), ArcaneAttribute.MARKED_PREY);
        long now = now(target);
        Mark mark = MARKS.get(target.method_5667());
        if (mark != null && now >= mark.until()) {
            MARKS.remove(target.method_5667());
            mark = null;
        }
        if (level <= 0) return 1f;
        if (mark == null) {
            MARKS.put(target.method_5667(), new Mark(attacker.method_5667(), now + 200));
            return 0.8f;
        }
        if (!mark.marker().equals(attacker.method_5667())) return 1f;
        MARKS.remove(target.method_5667());
        return 1f + 0.25f * level;
    }

    /** Piercing: +10% per level for arrows (and tridents) of this weapon. */
    public static float projectileDamageMultiplier(class_1799 weapon) {
        return weapon == null ? 1f : 1f + 0.1f * levelOf(weapon, ArcaneAttribute.PIERCING);
    }

    // ── Damage taken (LivingEntityMixin) ───────────────────────────────────────────────────────

    /** No attribute's text softens wither damage, so the amount passes unchanged. */
    public static float softenWither(class_1309 victim, class_1282 source, float amount) {
        return amount;
    }

    /**
     * What the victim's worn pieces and main hand make of a hit: Riposte's and Deflection's melee
     * drawbacks, Berserker's Hide above half health, Bulwark, Emberguard, Bracing, Cushioned,
     * Updraft, Deflection, Bulwark Stance and Kinetic Plating.
     */
    public static float applyDefense(float amount, class_1309 victim, class_1282 source) {
        class_1297 attacker = source.method_5529();
        boolean melee = attacker != null && source.method_5526() == attacker;
        if (melee && carried(victim, ArcaneAttribute.RIPOSTE) > 0) amount += 1;
        if (melee && carried(victim, ArcaneAttribute.DEFLECTION) > 0) amount *= 1.1f;
        if (carried(victim, ArcaneAttribute.BERSERKERS_HIDE) > 0 && victim.method_6032() > victim.method_6063() / 2) {
            amount *= 1.1f;
        }
        amount *= Math.max(0f, 1f - 0.04f * carried(victim, ArcaneAttribute.BULWARK));
        int ember = carried(victim, ArcaneAttribute.EMBERGUARD);
        if (ember > 0 && source.method_48789(class_8103.field_42246)) amount *= Math.max(0f, 1f - 0.2f * ember);
        if (ember > 0 && (source.method_48789(class_8103.field_42252) || source.method_48789(class_8103.field_42251))) {
            amount *= 1.5f;
        }
        if (source.method_48789(class_8103.field_42250)) {
            if (carried(victim, ArcaneAttribute.BRACING) > 0) amount *= 1.2f;
            if (levelOf(victim.method_6047(), ArcaneAttribute.UPDRAFT) > 0) amount *= 1.2f;
            amount *= Math.max(0f, 1f - 0.25f * carried(victim, ArcaneAttribute.CUSHIONED));
        }
        int deflection = carried(victim, ArcaneAttribute.DEFLECTION);
        if (source.method_48789(class_8103.field_42247)) amount *= Math.max(0f, 1f - 0.15f * deflection);
        if (carried(victim, ArcaneAttribute.BULWARK_STANCE) > 0 && victim.method_5715()) amount *= 0.5f;
        int kinetic = carried(victim, ArcaneAttribute.KINETIC_PLATING);
        if (kinetic > 0) {
            // Moving keeps the full 20% guard; standing still keeps none, a quarter or half of it.
            float kept = !STILL.contains(victim.method_5667()) ? 1f : kinetic >= 3 ? 0.5f : kinetic == 2 ? 0.25f : 0f;
            amount *= 1f - 0.2f * kept;
        }
        return amount;
    }

    /**
     * Second Wind: a player's hit that would kill is dodged (0 damage) by the first worn or held
     * piece whose dodge is ready; that piece's dodge is back after 5 minutes.
     */
    public static float trySecondWindDodge(class_1309 victim, class_1282 source, float amount) {
        if (!(victim instanceof class_1657 player) || amount < player.method_6032()) return amount;
        long now = now(player);
        for (class_1304 slot : class_1304.values()) {
            if (!hasAttribute(player.method_6118(slot), ArcaneAttribute.SECOND_WIND)) continue;
            String key = player.method_5667() + "/" + slot.name();
            Long ready = DODGE_READY.get(key);
            if (ready != null && now < ready) continue;
            DODGE_READY.put(key, now + 6000);
            return 0f;
        }
        return amount;
    }

    /**
     * A landed melee hit's effects on the target and the weapon's extra wear: Sundering, Withering,
     * Crippling Blow, Concussion, Windburst, Shockwave and Updraft; wear from Power, Glass Edge,
     * Sundering, Withering and Concussion.
     */
    public static void applyMeleeOnHit(class_3218 world, class_1799 weapon, class_1309 target, class_1657 attacker) {
        int wear = levelOf(weapon, ArcaneAttribute.POWER) > 0 ? 1 : 0;
        if (hasAttribute(weapon, ArcaneAttribute.GLASS_EDGE)) wear += 4;
        int sunder = levelOf(weapon, ArcaneAttribute.SUNDERING);
        if (sunder > 0) {
            wear += 2;
            Sunder old = SUNDERED.get(target.method_5667());
            int stacks = Math.min(5, (old == null ? 0 : old.stacks()) + 1);
            SUNDERED.put(target.method_5667(), new Sunder(target, stacks, sunderClock + 100));
            modifier(target, class_5134.field_23724, SUNDER_ID, -sunder * stacks, class_1322.class_1323.field_6328);
        }
        int wither = levelOf(weapon, ArcaneAttribute.WITHERING);
        if (wither > 0) {
            effect(target, class_1294.field_5920, 3 + 2 * wither, 0);
            wear += 4 - wither;
        }
        int crippling = levelOf(weapon, ArcaneAttribute.CRIPPLING_BLOW);
        if (crippling > 0) effect(target, class_1294.field_5909, crippling, 1);
        int concussion = levelOf(weapon, ArcaneAttribute.CONCUSSION);
        if (concussion > 0) {
            effect(target, class_1294.field_5911, 2 * concussion, 0);
            effect(target, class_1294.field_5916, 2 * concussion, 0);
            wear += 1;
        }
        windburstKnock(weapon, target, attacker);
        int shockwave = levelOf(weapon, ArcaneAttribute.SHOCKWAVE);
        if (shockwave > 0) {
            for (class_1309 other : world.method_8390(class_1309.class, target.method_5829().method_1014(3),
                    e -> e != target && e != attacker && e.method_5805() && e.method_5858(target) <= 9)) {
                // Magic, not the player's blow, so the splash takes no melee bonus or wear of its own.
                other.method_64397(world, world.method_48963().method_48831(), shockwave);
            }
        }
        int updraft = levelOf(weapon, ArcaneAttribute.UPDRAFT);
        if (updraft > 0) target.method_18799(target.method_18798().method_1031(0, 0.4 * updraft, 0));
        if (wear > 0 && weapon.method_7963()) weapon.method_61653(wear, attacker);
    }

    /** Windburst: a melee hit or an arrow of this weapon knocks the target back 0.5 blocks per level further. */
    public static void windburstKnock(class_1799 weapon, class_1309 target, class_1657 attacker) {
        int windburst = levelOf(weapon, ArcaneAttribute.WINDBURST);
        if (windburst > 0) {
            target.method_6005(0.5 * windburst, attacker.method_23317() - target.method_23317(),
                    attacker.method_23321() - target.method_23321());
        }
    }

    /** Lifedrink: heals the attacker 10% per level of the damage dealt. */
    public static void lifedrink(class_1657 attacker, class_1799 weapon, float amount) {
        int level = levelOf(weapon, ArcaneAttribute.LIFEDRINK);
        if (level > 0 && amount > 0) ownHeal(attacker, amount * 0.1f * level);
    }

    /** Notes when a player was hurt, for Riposte's 2-second window. */
    public static void recordHurt(class_1657 player) {
        LAST_HURT.put(player.method_5667(), now(player));
    }

    /**
     * Adrenal Surge: below 30% health a player with it worn or held gets Speed II and Strength I for
     * 3 + 2 × level seconds, at most once a minute.
     */
    public static void adrenalSurge(class_3218 world, class_1657 player) {
        int level = carried(player, ArcaneAttribute.ADRENAL_SURGE);
        if (level <= 0 || player.method_6032() >= player.method_6063() * 0.3f) return;
        long now = world.method_75260();
        Long ready = SURGE_READY.get(player.method_5667());
        if (ready != null && now < ready) return;
        int seconds = 3 + 2 * Math.min(3, level);
        effect(player, class_1294.field_5904, seconds, 1);
        effect(player, class_1294.field_5910, seconds, 0);
        SURGE_READY.put(player.method_5667(), now + 1200);
        SURGE_ENDS.put(player.method_5667(), now + seconds * 20L);
    }

    /** Bloodbath: while it is held, no heal reaches the player but its own. */
    public static boolean healLocked(class_1309 entity) {
        return !ownHeal && entity instanceof class_1657 && hasAttribute(entity.method_6047(), ArcaneAttribute.BLOODBATH);
    }

    // ── Kill and death (EnchantTick) ───────────────────────────────────────────────────────────

    /** A kill with the main-hand weapon: Bloodlust's Strength and hunger, Bloodbath's heal. */
    public static void onKill(class_3218 world, class_3222 killer) {
        class_1799 weapon = killer.method_6047();
        int bloodlust = levelOf(weapon, ArcaneAttribute.BLOODLUST);
        if (bloodlust > 0) {
            effect(killer, class_1294.field_5910, 3 * bloodlust, 0);
            hunger(killer, 1);
        }
        int bloodbath = levelOf(weapon, ArcaneAttribute.BLOODBATH);
        if (bloodbath > 0) ownHeal(killer, 2f * bloodbath);
    }

    /**
     * Grave Ward: with two or more worn pieces warded, a killing blow leaves the player at 1 health
     * with Weakness II and Slowness II for 30 s, once every 10 minutes. True when it kept them alive.
     */
    public static boolean graveWard(class_3222 player, class_3218 world) {
        int pieces = 0;
        for (class_1304 slot : ARMOR) if (hasAttribute(player.method_6118(slot), ArcaneAttribute.GRAVE_WARD)) pieces++;
        long now = world.method_75260();
        Long ready = GRAVE_READY.get(player.method_5667());
        if (pieces < 2 || (ready != null && now < ready)) return false;
        GRAVE_READY.put(player.method_5667(), now + 12000);
        player.method_6033(1f);
        effect(player, class_1294.field_5911, 30, 1);
        effect(player, class_1294.field_5909, 30, 1);
        return true;
    }

    /** Lifedrink's drawback: while it is held, 1 hunger point every 30 s. */
    public static void trackLifedrink(class_3222 player) {
        if (hasAttribute(player.method_6047(), ArcaneAttribute.LIFEDRINK) && every(player, "lifedrink", 600)) {
            hunger(player, 1);
        }
    }

    // ── Durability and mining (ItemStackMixin, PlayerEntityMixin, the break event) ─────────────

    /**
     * The durability a stack really loses: Ancestral raises it 25%, Tough cuts 20% per level (the
     * fraction left over is lost by chance), and Sturdy stops the piece at 1 durability.
     */
    public static int toughReduce(class_1799 stack, int amount) {
        if (amount <= 0) return amount;
        float loss = amount;
        if (hasAttribute(stack, ArcaneAttribute.ANCESTRAL)) loss *= 1.25f;
        loss *= Math.max(0f, 1f - 0.2f * levelOf(stack, ArcaneAttribute.TOUGH));
        int result = (int) loss;
        if (RANDOM.nextFloat() < loss - result) result++;
        if (hasAttribute(stack, ArcaneAttribute.STURDY)) {
            result = Math.max(0, Math.min(result, stack.method_7936() - 1 - stack.method_7919()));
        }
        return result;
    }

    /** The main-hand tool's factor on mining speed: Specialist, Deepcut, Overclock; Reach's and Scholar's drawbacks. */
    public static float breakSpeedMultiplier(class_1799 tool, class_1657 player, class_2680 state) {
        float factor = 1f;
        if (hasAttribute(tool, ArcaneAttribute.REACH)) factor *= 0.9f;
        if (hasAttribute(tool, ArcaneAttribute.SCHOLAR)) factor *= 0.85f;
        int specialist = levelOf(tool, ArcaneAttribute.SPECIALIST);
        if (specialist > 0) factor *= tool.method_7924(state) > 1f ? 1f + 0.5f * specialist : 0.5f;
        int deepcut = levelOf(tool, ArcaneAttribute.DEEPCUT);
        if (deepcut > 0 && player.method_31478() < 0) factor *= 1f + 0.25f * deepcut;
        else if (deepcut > 0 && player.method_31478() > 64) factor *= 0.75f;
        return factor * (1f + 0.4f * levelOf(tool, ArcaneAttribute.OVERCLOCK));
    }

    /** A block broken with the tool: Haste's effect and wear, Overclock's wear and exhaustion. */
    public static void onBlockBroken(class_3222 player, class_1799 tool, class_2680 state) {
        int haste = levelOf(tool, ArcaneAttribute.HASTE);
        int wear = 0;
        if (haste > 0) {
            effect(player, class_1294.field_5917, 3 * haste, 0);
            wear += 1;
        }
        if (hasAttribute(tool, ArcaneAttribute.OVERCLOCK)) {
            wear += 2;
            player.method_7322(0.5f);
        }
        if (wear > 0 && tool.method_7963()) tool.method_61653(wear, player);
    }

    /**
     * The Bounty attributes of a broken block: Vein Breaker breaks up to 2 + 2 × level touching
     * blocks of the same ore (1 durability and 0.5 exhaustion each); Kindling and Telekinesis take
     * up the drops at the end of the tick, in tickHarvest.
     */
    public static void applyBounty(class_3218 world, class_3222 player, class_1799 tool, class_2338 pos, class_2680 state) {
        class_238 area = new class_238(pos.method_10263(), pos.method_10264(), pos.method_10260(),
                pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
        int vein = levelOf(tool, ArcaneAttribute.VEIN_BREAKER);
        String path = class_7923.field_41175.method_10221(state.method_26204()).method_12832();
        if (vein > 0 && path.endsWith("_ore")) {
            Deque<class_2338> open = new ArrayDeque<>(List.of(pos));
            Set<class_2338> seen = new HashSet<>(List.of(pos));
            int left = 2 + 2 * vein;
            while (!open.isEmpty() && left > 0) {
                class_2338 at = open.poll();
                for (class_2350 side : class_2350.values()) {
                    class_2338 next = at.method_10093(side);
                    if (left == 0 || !seen.add(next) || !world.method_8320(next).method_27852(state.method_26204())) continue;
                    world.method_8651(next, true, player);
                    if (tool.method_7963()) tool.method_61653(1, player);
                    player.method_7322(0.5f);
                    area = area.method_991(new class_238(next.method_10263(), next.method_10264(), next.method_10260(),
                            next.method_10263() + 1, next.method_10264() + 1, next.method_10260() + 1));
                    open.add(next);
                    left--;
                }
            }
        }
        if (hasAttribute(tool, ArcaneAttribute.KINDLING) || hasAttribute(tool, ArcaneAttribute.TELEKINESIS)) {
            HARVESTS.add(new Harvest(world, player, tool, area.method_1014(0.5)));
        }
    }

    /**
     * Takes up the drops of this tick's Kindling and Telekinesis breaks: Kindling smelts ores' raw
     * metal into ingots, sand into glass and logs into charcoal, with a 10% chance per level of one
     * more, for 2 durability each; Telekinesis moves the drops into the inventory and loses what
     * does not fit.
     */
    public static void tickHarvest(MinecraftServer server) {
        List<Harvest> due = new ArrayList<>(HARVESTS);
        HARVESTS.clear();
        for (Harvest harvest : due) {
            int kindling = levelOf(harvest.tool(), ArcaneAttribute.KINDLING);
            boolean telekinesis = hasAttribute(harvest.tool(), ArcaneAttribute.TELEKINESIS);
            for (class_1542 drop : harvest.world().method_8390(class_1542.class, harvest.area(), class_1297::method_5805)) {
                class_1799 stack = drop.method_6983();
                class_1792 smelted = kindling > 0 ? smelted(stack) : null;
                if (smelted != null) {
                    int count = stack.method_7947();
                    for (int i = 0, n = count; i < n; i++) if (RANDOM.nextFloat() < 0.1f * kindling) count++;
                    stack = new class_1799(smelted, count);
                    drop.method_6979(stack);
                    if (harvest.tool().method_7963()) harvest.tool().method_61653(2, harvest.player());
                }
                if (telekinesis) {
                    harvest.player().method_31548().method_7394(stack);
                    drop.method_31472(); // what did not fit is lost
                }
            }
        }
    }

    /** What a drop smelts into for Kindling, or null. */
    private static class_1792 smelted(class_1799 stack) {
        if (stack.method_31574(class_1802.field_33400)) return class_1802.field_8620;
        if (stack.method_31574(class_1802.field_33402)) return class_1802.field_8695;
        if (stack.method_31574(class_1802.field_33401)) return class_1802.field_27022;
        if (stack.method_31574(class_1802.field_8858) || stack.method_31574(class_1802.field_8200)) return class_1802.field_8280;
        if (stack.method_31573(class_3489.field_15539)) return class_1802.field_8665;
        return null;
    }

    // ── Per-tick effects (EnchantTick) ─────────────────────────────────────────────────────────

    /** Lets Sundering's stripped armour come back once its 5 seconds are up. */
    public static void tickSunder() {
        sunderClock++;
        SUNDERED.values().removeIf(s -> {
            if (s.until() > sunderClock && s.target().method_5805()) return false;
            modifier(s.target(), class_5134.field_23724, SUNDER_ID, 0, class_1322.class_1323.field_6328);
            return true;
        });
    }

    /** Mend: every 20 − 5 × level seconds each worn or held piece regains 1 durability for 1 experience point. */
    public static void tickRepair(class_3222 player) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 piece = player.method_6118(slot);
            int level = levelOf(piece, ArcaneAttribute.MEND);
            if (level <= 0 || !every(player, "mend/" + slot.name(), (20 - 5 * level) * 20)) continue;
            if (piece.method_7919() > 0 && (player.field_7520 > 0 || player.field_7510 * player.method_7349() >= 1)) {
                player.method_7255(-1);
                piece.method_7974(piece.method_7919() - 1);
            }
        }
    }

    /**
     * Tideborn: in water, Water Breathing and 1 health every 5 − level seconds; after 60 s out of
     * water, Slowness I until wet again.
     */
    public static void tickTideborn(class_3222 player) {
        int level = carried(player, ArcaneAttribute.TIDEBORN);
        if (level <= 0) return;
        if (player.method_5799()) {
            DRY_TICKS.remove(player.method_5667());
            effect(player, class_1294.field_5923, 2, 0);
            if (every(player, "tideborn", Math.max(1, 5 - level) * 20)) ownHeal(player, 1f);
        } else if (DRY_TICKS.merge(player.method_5667(), 1, Integer::sum) > 1200) {
            effect(player, class_1294.field_5909, 2, 0);
        }
    }

    /** Current: Dolphin's Grace in water with 10% swim speed per level above 1; 5% slower on land. */
    public static void tickCurrent(class_3222 player) {
        int level = carried(player, ArcaneAttribute.CURRENT);
        double speed = 0;
        if (level > 0 && player.method_5799()) {
            effect(player, class_1294.field_5900, 2, 0);
            speed = 0.1 * (level - 1);
        } else if (level > 0) {
            speed = -0.05;
        }
        modifier(player, class_5134.field_23719, CURRENT_ID, speed, class_1322.class_1323.field_6331);
    }

    /** Emberguard: a burning wearer burns for at most 2 s. */
    public static void tickEmberguard(class_3222 player) {
        if (carried(player, ArcaneAttribute.EMBERGUARD) > 0 && player.method_20802() > 40) player.method_20803(40);
    }

    /** Bulwark Stance's drawback: out of a crouch armour counts half standing, a fifth sprinting. */
    public static void tickBulwarkStance(class_3222 player) {
        double cut = 0;
        if (carried(player, ArcaneAttribute.BULWARK_STANCE) > 0 && !player.method_5715()) {
            cut = player.method_5624() ? -0.8 : -0.5;
        }
        modifier(player, class_5134.field_23724, STANCE_ID, cut, class_1322.class_1323.field_6331);
    }

    /**
     * The rest of a player's tick: whether they stand still (Kinetic Plating, Rooted), Rooted's
     * heal, the Weakness after an Adrenal Surge, and the stat attributes (speed, reach, armour,
     * health, knockback) as modifiers on the player.
     */
    public static void tickPlayer(class_3218 world, class_3222 player) {
        UUID id = player.method_5667();
        class_243 pos = new class_243(player.method_23317(), player.method_23318(), player.method_23321());
        class_243 last = LAST_POS.put(id, pos);
        if (last != null && last.method_1020(pos).method_1027() < 1.0e-6) STILL.add(id);
        else STILL.remove(id);
        int rooted = carried(player, ArcaneAttribute.ROOTED);
        if (rooted > 0 && STILL.contains(id) && every(player, "rooted", Math.max(1, 6 - rooted) * 20)) ownHeal(player, 1f);
        Long surgeEnd = SURGE_ENDS.get(id);
        if (surgeEnd != null && world.method_75260() >= surgeEnd) {
            SURGE_ENDS.remove(id);
            effect(player, class_1294.field_5911, 10, 0);
        }
        class_1799 hand = player.method_6047();
        double attackSpeed = 0.1 * levelOf(hand, ArcaneAttribute.SWIFTNESS);
        if (hasAttribute(hand, ArcaneAttribute.OVERREACH)) attackSpeed -= 0.1;
        if (hasAttribute(hand, ArcaneAttribute.SHOCKWAVE)) attackSpeed -= 0.1;
        int sturdy = levelOf(hand, ArcaneAttribute.STURDY);
        if (sturdy > 0) attackSpeed -= sturdy >= 3 ? 0.05 : sturdy == 2 ? 0.1 : 0.2;
        modifier(player, class_5134.field_23723, STATS_ID, attackSpeed, class_1322.class_1323.field_6331);
        int skewer = levelOf(hand, ArcaneAttribute.SKEWER);
        modifier(player, class_5134.field_23723, SKEWER_ID, skewer > 0 ? -0.1 * (4 - Math.min(3, skewer)) : 0,
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_47759, STATS_ID, 0.5 * levelOf(hand, ArcaneAttribute.OVERREACH),
                class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_47758, STATS_ID, 0.5 * levelOf(hand, ArcaneAttribute.REACH),
                class_1322.class_1323.field_6328);
        double speed = 0.05 * carried(player, ArcaneAttribute.FLEET);
        for (ArcaneAttribute slow : new ArcaneAttribute[]{ArcaneAttribute.TOUGH, ArcaneAttribute.BULWARK, ArcaneAttribute.STOUTHEART}) {
            if (carried(player, slow) > 0) speed -= 0.05;
        }
        if (carried(player, ArcaneAttribute.ROOTED) > 0) speed -= 0.1;
        modifier(player, class_5134.field_23719, STATS_ID, speed, class_1322.class_1323.field_6331);
        int armorCut = 0;
        for (class_1304 slot : ARMOR) {
            class_1799 piece = player.method_6118(slot);
            if (hasAttribute(piece, ArcaneAttribute.FLEET)) armorCut++;
            if (hasAttribute(piece, ArcaneAttribute.CUSHIONED)) armorCut++;
        }
        modifier(player, class_5134.field_23724, STATS_ID, -armorCut, class_1322.class_1323.field_6328);
        double health = 2.0 * carried(player, ArcaneAttribute.STOUTHEART);
        for (class_1304 slot : class_1304.values()) {
            int wind = levelOf(player.method_6118(slot), ArcaneAttribute.SECOND_WIND);
            if (wind > 0) health -= wind >= 3 ? 2 : wind == 2 ? 3 : 4;
        }
        modifier(player, class_5134.field_23716, STATS_ID, health, class_1322.class_1323.field_6328);
        modifier(player, class_5134.field_23718, STATS_ID, 0.25 * carried(player, ArcaneAttribute.BRACING),
                class_1322.class_1323.field_6328);
    }

    // ── Heavy swing (HeavySwingItemMixin, ClientPlayerEntityMixin) ─────────────────────────────

    /** True for a stack with Heavy Swing (false for an empty one). */
    public static boolean isHeavySwing(class_1799 stack) {
        return hasAttribute(stack, ArcaneAttribute.HEAVY_SWING);
    }

    /** Heavy Swing's drawback: Slowness II while winding up. */
    public static void tickHeavySwing(class_3218 world, class_3222 player) {
        if (player.method_6115() && isHeavySwing(player.method_6030())) effect(player, class_1294.field_5909, 1, 1);
    }

    /**
     * A wound-up blow let go: the mob the player faces within 3 blocks takes 1 damage per 10 ticks
     * held, at most 4 + 2 per level.
     */
    public static void releaseHeavySwing(class_3222 player, class_1799 stack, int heldTicks) {
        float damage = Math.min(heldTicks / 10, 4 + 2 * levelOf(stack, ArcaneAttribute.HEAVY_SWING));
        if (damage < 1) return;
        class_3218 world = player.method_51469();
        class_243 eyes = new class_243(player.method_23317(), player.method_23320(), player.method_23321());
        class_243 look = player.method_5828(1.0f);
        class_1309 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (class_1309 target : world.method_8390(class_1309.class, player.method_5829().method_1014(3),
                e -> e != player && e.method_5805())) {
            class_243 to = new class_243(target.method_23317(), target.method_23323(0.5), target.method_23321()).method_1020(eyes);
            double distance = to.method_1033();
            // Faced: within 3 blocks and no more than about 25 degrees off the look.
            if (distance <= 3 && distance < bestDistance && (distance < 0.5 || to.method_1029().method_1026(look) > 0.9)) {
                best = target;
                bestDistance = distance;
            }
        }
        if (best != null) best.method_64397(world, world.method_48963().method_48802(player), damage);
    }

    // ── Bow, crossbow and trident (BowItemMixin, CrossbowItemMixin, Trident mixins) ───────────

    /** The extra wear of a bow or crossbow shot or a trident throw: Power 1, Piercing 1, Glass Edge 4. */
    public static void glassEdgeShotWear(class_1799 stack) {
        int wear = (hasAttribute(stack, ArcaneAttribute.POWER) ? 1 : 0) + (hasAttribute(stack, ArcaneAttribute.PIERCING) ? 1 : 0)
                + (hasAttribute(stack, ArcaneAttribute.GLASS_EDGE) ? 4 : 0);
        if (wear > 0 && stack.method_7963()) stack.method_7974(Math.min(stack.method_7936(), stack.method_7919() + wear));
    }

    /** Nock: a bow draws 10% faster per level, so each held tick counts that much more. */
    public static float nockDrawFactor(class_1799 stack) {
        return 1f + 0.1f * levelOf(stack, ArcaneAttribute.NOCK);
    }

    /** Nock: a crossbow reloads 10% faster per level. */
    public static int nockReloadTime(class_1799 stack, int original) {
        return Math.round(original / nockDrawFactor(stack));
    }

    /** Stormcall: a lightning bolt where the thrown trident hit, channelled by its thrower. */
    public static void stormcall(class_3218 world, double x, double y, double z, class_1309 owner) {
        class_1538 bolt = class_1299.field_6112.method_5883(world, class_3730.field_16467);
        if (bolt == null) return;
        bolt.method_5808(x, y, z, 0.0f, 0.0f);
        if (owner instanceof class_3222 player) bolt.method_6961(player);
        world.method_8649(bolt);
    }

    /**
     * A trident let go. Riptide (charged at least 10 ticks): launches the player 1 block per tick
     * per level along the look, in any weather, for 1 hunger point and 2 durability, and the throw
     * is skipped (true). Otherwise the throw costs a shot's extra wear, Stormcall's 3 more, and goes on.
     */
    public static boolean tryRiptide(class_1937 world, class_1657 player, class_1799 stack, int remainingUseTicks) {
        int level = levelOf(stack, ArcaneAttribute.RIPTIDE);
        boolean charged = TRIDENT_USE_TIME - remainingUseTicks >= 10;
        if (level > 0 && charged) {
            if (!world.method_8608() && player instanceof class_3222 server) {
                server.method_18799(server.method_18798().method_1019(server.method_5828(1.0f).method_1021(level)));
                server.field_64356 = true;
                server.field_13987.method_14364(new class_2743(server));
                hunger(server, 1);
                stack.method_61653(2, server);
                world.method_8396(null, server.method_24515(), class_3417.field_14706, class_3419.field_15248, 1.0f, 1.0f);
            }
            return true;
        }
        if (charged && !world.method_8608() && hasAttribute(stack, ArcaneAttribute.STORMCALL)) stack.method_61653(3, player);
        if (charged && !world.method_8608()) glassEdgeShotWear(stack);
        return false;
    }

    private static boolean isTome(class_1799 stack) {
        return stack.method_31574(EnchantItems.ARCANE_TOME);
    }
}
