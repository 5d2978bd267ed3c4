/*
 * Assembles the page text for the arcane guide: each public method builds and returns a new list
 * of class_2561 entries, one per page line, with empty strings serving as blank spacer lines. The
 * directions index groups ArcaneAttribute values by their direction field. The priming page looks
 * up a token name and an earning deed through two parallel string switches. The attribute page
 * combines the attribute's own fields with a selector source hint, optional per-level notes and
 * upgrade costs read from EnchantRecipes, whose material lists are turned into item names through
 * class_1799. The class keeps no state, so the methods can be called in any order and as often as
 * needed.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.enchant.EnchantRecipes;
import com.evrito.gearoverhaul.temper.data.TemperLevel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** Book copy for the arcane guide sections. */
public final class ArcaneText {
    /**
     * The private constructor keeps the class from being instantiated, since everything it offers
     * is static.
     */
    private ArcaneText() {}

    /**
     * Produces the fixed introductory prose, then one summary line per direction, built from the
     * attribute enum rather than written out by hand.
     */
    public static List<class_2561> directionsIndexLines() {
        List<class_2561> out = new ArrayList<>();
        out.add(class_2561.method_43470("Enchanting is remade. A piece no longer drinks raw power from a table — instead it takes up to three DIRECTIONS, and each direction is shaped into one ATTRIBUTE: a focused effect bound to a drawback."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("HOW. Choose a direction at an ordinary enchanting table (no special ring needed), then bring the piece to an Advanced Enchanting Table — a normal table ringed with 15 Arcane Bookshelves. It has two slots: a FUEL slot and a single MATERIAL slot. Load the right fuel, drop one material, press Brew. PRIME a direction with its prime token (fuel: Arcane Dust); SELECT an attribute by brewing its selector (fuel: Glimmerdust); then raise it with its Level-2 material (fuel: Stormglass Shard) and Level-3 material (fuel: Voidpearl). Each brew also spends a little experience, so come with levels to spare."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("MISFIRE. Both halves must fit the step. Brew a material that fits nothing the piece can do — or the wrong fuel for the work — and the rite sours: a slot is bricked (a random attributed one, if any). Think before you brew."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("CAUTION. Drawbacks stack straight off the top — pile two halvings of one stat and it hits zero. A careless loadout can cripple you; there is no safety net."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("THE DIRECTIONS:"));
        // Both trackers start as null, so the first attribute always fails the equality check
        // below and opens the first direction line.
        String dir = null;
        StringBuilder line = null;
        // Grouping depends on declaration order: only consecutive attributes that share a
        // direction are merged. For example, values ordered A (Gale), B (Gale), C (Storm) give
        // "Gale: A, B" and "Storm: C", but a Gale attribute declared after C would start a second
        // Gale line.
        for (ArcaneAttribute a : ArcaneAttribute.values()) {
            if (!a.direction.equals(dir)) {
                // When the direction changes, the finished line for the previous direction is
                // flushed before a new builder is started; on the first pass line is still null
                // and nothing is added.
                if (line != null) out.add(class_2561.method_43470(line.toString()));
                dir = a.direction;
                line = new StringBuilder(dir + ": " + a.displayName);
            } else {
                line.append(", ").append(a.displayName);
            }
        }
        // The last group is never flushed inside the loop, so it is added here; line stays null
        // only if the enum has no values, and then no direction lines appear.
        if (line != null) out.add(class_2561.method_43470(line.toString()));
        return out;
    }

    /**
     * The direction string is used as-is both in the page text and as the key for tokenName and
     * howEarned, so a name that matches no case still produces a full page showing "(unknown)" for
     * the token and the deed.
     */
    public static List<class_2561> primeLines(String direction) {
        List<class_2561> out = new ArrayList<>();
        out.add(class_2561.method_43470("Priming " + direction + "  —  Prime Material"));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("Before a " + direction
                + " slot will take an attribute, it must be primed. Priming is not bought with dust alone — it asks for this direction's own token, earned by a deliberate deed out in the world."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("Token: " + tokenName(direction)));
        out.add(class_2561.method_43470("Earned by: " + howEarned(direction)));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("Bring the token to an Advanced Enchanting Table and brew it with Arcane Dust to open the slot."));
        return out;
    }

    /**
     * Matches the direction exactly and case-sensitively against the thirteen known direction
     * names; any other string falls through to "(unknown)".
     */
    private static String tokenName(String direction) {
        return switch (direction) {
            case "Onslaught" -> "Honed Brand";
            case "Hunter" -> "Quarry Mark";
            case "Cruelty" -> "Creaking Splinter";
            case "Momentum" -> "Momentum Shard";
            case "Persistence" -> "Enduring Cinder";
            case "Bite" -> "Enchanted Stone Shard";
            case "Bounty" -> "Cornucopia Seed";
            case "Gale" -> "Bottled Gust";
            case "Storm" -> "Stormbrine Vial";
            case "Ward" -> "Aegis Sigil";
            case "Stride" -> "Wayfarer's Token";
            case "Vigor" -> "Lifebloom";
            case "Phalanx" -> "Vanguard Pennon";
            default -> "(unknown)";
        };
    }

    /**
     * Uses the same keys as tokenName; a direction added to only one of the two switches would
     * show a real value on one line and "(unknown)" on the other.
     */
    private static String howEarned(String direction) {
        return switch (direction) {
            case "Onslaught" -> "Hone a sword, axe, or mace at a Whetstone — it costs the blade a little of its edge.";
            case "Hunter" -> "Fell three different mob species within fifteen seconds — a real hunt, not idle grinding.";
            case "Cruelty" -> "Break a Creaking Heart in a Pale Garden.";
            case "Momentum" -> "Sprint unbroken for six seconds, then cross a Velocity Pad still at a full run.";
            case "Persistence" -> "Bathe in lava for ten seconds while Fire Resistance holds.";
            case "Bite" -> "Mine an Enchanted Glimmer — a violet shimmer that settles on deepslate, deep below the world.";
            case "Bounty" -> "Feed a Cornucopia a full stack of crops spanning at least five different kinds.";
            case "Gale" -> "Use a glass bottle high in the open sky, above Y 128.";
            case "Storm" -> "Use a glass bottle while in open water during a thunderstorm.";
            case "Ward" -> "Weather a heavy hit — three hearts in one blow — while sneaking beside an Aegis Stand.";
            case "Stride" -> "Stand in five distinct biomes within a single trek (about ten minutes).";
            case "Vigor" -> "Plant a Heartroot on Pale Moss, then heal yourself to full beside it.";
            case "Phalanx" -> "Raise a Muster Standard and hold its three waves: a press of zombies, then a mixed assault, then wither skeletons and piglins.";
            default -> "(unknown)";
        };
    }

    /**
     * Fixed text with no inputs, so every call returns the same lines.
     */
    public static List<class_2561> tomeLines() {
        List<class_2561> out = new ArrayList<>();
        out.add(class_2561.method_43470("An attribute, once shaped, need not die with its gear. An ARCANE TOME lifts enchants off a worn-out piece so they can be carried to a new one — but it MOVES them, never copies: what leaves the old gear is gone from it."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("APPLY MODE. At an Advanced Enchanting Table, press the mode button to switch from Brew to Apply. Set the tool in the left slot and a tome in the right."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("BINDING. With a blank tome, each enchant on the tool shows as a button. Tick the ones you want — one, two, or three — then press OK. They all move into the tome at once and the tome SEALS: it holds that set forever, and cannot be topped up later. Each enchant bound costs a little experience."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("APPLYING. With a filled tome and a fresh tool, press Apply. Every enchant that fits the tool — right gear type, a free slot, no duplicate direction — stamps on; the rest stay in the tome. Applying also spends experience."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("STORAGE. A tome is a stationary treasure, not travelling gear. It will not go in any chest or barrel, and you may carry only ONE at a time across your whole inventory. Its only true home is an ARCANE BOOKCASE — right-click to stash or draw a tome."));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("Craft both below."));
        return out;
    }

    /** Where a selector is found — a short "go here for it" line, keyed by its Level-1 material name. */
    private static String sourceHint(String selector) {
        // Several labels share one hint, such as Blaze Rod and Blaze Powder. Unlisted selectors
        // return null, which attributeLines reads as "no hint". A null selector would throw
        // NullPointerException, as any string switch without a null case does.
        return switch (selector) {
            case "Ominous Trial Key" -> "an ominous vault — a trial chamber run under Bad Omen";
            case "Trial Key" -> "a vault in a trial chamber";
            case "Heavy Core" -> "an ominous vault; the rarest prize a trial chamber holds";
            case "Breeze Rod" -> "a breeze, in a trial chamber";
            case "Wind Charge" -> "a breeze, or a trial chamber's vaults";
            case "Crafter" -> "a trial chamber's recipe — redstone, iron and a dropper";
            case "Gilded Blackstone" -> "a bastion remnant";
            case "Crying Obsidian" -> "a bastion, or bartered from a piglin";
            case "Wither Skeleton Skull" -> "a wither skeleton, deep in a fortress";
            case "Blaze Rod", "Blaze Powder" -> "a blaze, in a nether fortress";
            case "Ghast Tear" -> "a ghast, killed rather than merely popped";
            case "Dried Ghast" -> "a soul sand valley";
            case "Ancient Debris" -> "the nether, below the lava";
            case "Netherite Scrap" -> "ancient debris, smelted";
            case "Netherite Ingot" -> "ancient debris and gold";
            case "Magma Cream" -> "a slime and a blaze, in one bottle";
            case "Creaking Heart" -> "the heart of a creaking, in a pale garden";
            case "Pale Hanging Moss" -> "a pale garden";
            case "Pale Moss Block" -> "the floor of a pale garden";
            case "Sculk", "Sculk Catalyst", "Sculk Sensor" -> "the deep dark";
            case "Echo Shard" -> "an ancient city, in the deep dark";
            case "Cactus Flower" -> "a flowering cactus, in a desert or badlands";
            case "Firefly Bush" -> "a firefly bush, by water in a swamp or birch forest";
            case "Cobweb" -> "a mineshaft, cut down with shears";
            case "Slime Block" -> "a slime chunk, or a swamp by night";
            case "Honeycomb", "Honey Block" -> "a beehive, calmed with smoke first";
            case "Phantom Membrane" -> "a phantom, drawn by three sleepless nights";
            case "Totem of Undying" -> "an evoker — a raid, or a woodland mansion";
            case "Turtle Scute" -> "a turtle raised from an egg on its home beach";
            case "Miner Pottery Sherd", "Mourner Pottery Sherd" -> "brushed out of suspicious sand or gravel";
            case "Prismarine Crystals", "Prismarine Shard" -> "an ocean monument";
            case "Nautilus Shell" -> "a drowned, or a patient rod";
            case "Wither Rose" -> "anything a wither kills";
            case "Waxed Oxidized Lightning Rod" -> "a lightning rod left to oxidise fully, then waxed";
            case "Sticky Piston" -> "a piston and a slimeball";
            case "Copper Horse Armor" -> "copper, shaped as barding";
            case "Golden Apple" -> "eight gold ingots around an apple";
            case "Tinted Glass" -> "amethyst shards around glass";
            case "Popped Chorus Fruit" -> "chorus fruit, smelted — the End's outer islands";
            default -> null;
        };
    }

    /** A per-attribute guide page; upgrade costs are read from EnchantRecipes. */
    public static List<class_2561> attributeLines(ArcaneAttribute a) {
        List<class_2561> out = new ArrayList<>();
        out.add(class_2561.method_43470(a.displayName + "  —  " + a.direction));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("Select (Level 1): on a primed " + a.direction + " slot, brew " + a.selector
                + " — fuel: Glimmerdust."));
        // The "Found:" line is added only when sourceHint knows the selector; otherwise the page
        // moves straight on to the effect and drawback.
        String source = sourceHint(a.selector);
        if (source != null) out.add(class_2561.method_43470("  Found: " + source));
        out.add(class_2561.method_43470(""));
        out.add(class_2561.method_43470("Effect: " + a.effect));
        out.add(class_2561.method_43470("Drawback: " + a.drawback));
        // A null array means the attribute has no per-level notes, and the whole "By level" block,
        // including its spacer line, is skipped.
        String[] levels = levelNotes(a);
        if (levels != null) {
            out.add(class_2561.method_43470(""));
            out.add(class_2561.method_43470("By level:"));
            // Labels are numbered from the array index plus one, so a three-entry array becomes
            // L1, L2 and L3.
            for (int i = 0; i < levels.length; i++)
                out.add(class_2561.method_43470("  L" + (i + 1) + " — " + levels[i]));
        }
        out.add(class_2561.method_43470(""));
        // Level 2 and level 3 costs come from EnchantRecipes at the time the page is built, so the
        // page follows whatever the recipe table returns; an empty cost list prints "(nothing
        // more)" instead of ingredients.
        out.add(class_2561.method_43470("Upgrade to L2: brew " + materials(EnchantRecipes.upgradeCost(a, 2))
                + " — fuel: Stormglass Shard."));
        out.add(class_2561.method_43470("Upgrade to L3: brew " + materials(EnchantRecipes.upgradeCost(a, 3))
                + " — fuel: Voidpearl."));
        return out;
    }

    /**
     * Only twelve attributes have notes, each exactly three entries for levels 1 to 3; every other
     * attribute gets null. The LUNGE figures scale linearly: 0.458 × 2 = 0.916 and 0.458 × 3 =
     * 1.374.
     */
    private static String[] levelNotes(ArcaneAttribute a) {
        return switch (a) {
            case HEIRLOOM -> new String[]{"A death burns 3 temper levels", "A death burns 2", "A death burns 1"};
            case ANCESTRAL -> new String[]{"Repairs cost 90% of the material", "70% of the material", "Half the material"};
            case STURDY -> new String[]{"−20% attack speed", "−10% attack speed", "−5% attack speed"};
            case LUNGE -> new String[]{"0.458 blocks/tick of thrust", "0.916 — twice the reach of L1", "1.374 — far enough to set up a charge"};
            case CHARGE -> new String[]{"5 s of winding throws you far; 30 s winded after", "Same build, same throw", "Same build, same throw"};
            case BRACE -> new String[]{"A hard shove; 0.5 damage a bite either way", "Harder shove", "Hardest shove"};
            case SKEWER -> new String[]{"−0.3 attack speed (damage is set by temper, not level)", "−0.2 attack speed", "−0.1 attack speed"};
            case BULWARK_STANCE -> new String[]{"Out of a crouch: half your armour standing, a fifth sprinting", "Same guard, same cost", "Same guard, same cost"};
            case KINETIC_PLATING -> new String[]{"Nothing at all while standing still", "A quarter of the guard while still", "Half the guard while still"};
            case SECOND_WIND -> new String[]{"One dodge per piece; −2 hearts of max health", "−1.5 hearts", "−1 heart"};
            case GRAVE_WARD -> new String[]{"Needs 2 warded pieces; extra pieces add nothing", "Same", "Same"};
            case WITHERING -> new String[]{"5s of weak rot; heavy durability cost", "7s of rot; less wear", "9s of rot; least wear"};
            default -> null;
        };
    }

    /** Ingredients as a page list, e.g. "3 Gold Ingot, 3 Cobweb". */
    private static String materials(List<TemperLevel.MaterialCost> costs) {
        // An empty cost list returns early with a placeholder, so a level that needs no further
        // ingredients never renders as an empty string.
        if (costs.isEmpty()) return "(nothing more)";
        List<String> parts = new ArrayList<>();
        for (TemperLevel.MaterialCost cost : costs) {
            // Each entry is the count followed by the name with no plural form, so a cost of 3 of
            // the Cobweb item reads "3 Cobweb".
            parts.add(cost.count() + " " + ingredientName(cost.ingredient()));
        }
        // The entries are joined with a comma and a space in list order, e.g. "3 Gold Ingot, 3
        // Cobweb".
        return String.join(", ", parts);
    }

    private static String ingredientName(TemperLevel.Ingredient ingredient) {
        // Only item-backed ingredients get a real name, read from a one-item class_1799 built
        // around the item through method_7964 and getString.
        if (ingredient instanceof TemperLevel.Ingredient.OfItem ofItem) {
            return new class_1799(ofItem.item()).method_7964().getString();
        }
        // Any ingredient that is not an OfItem is shown with the generic word "materials", so two
        // such costs would read like "2 materials, 4 materials".
        return "materials";
    }
}
