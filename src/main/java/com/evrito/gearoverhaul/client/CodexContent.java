/*
 * Builds the codex's page text as lists of literal text lines, one list per page, keyed by the
 * entry indexes of CodexEntries. Fixed strings describe each track, the basics and the reagents;
 * milestone and rite pages map their index to a usage kind through CodexEntries, chapter pages
 * read costs from the loaded temper table, and arcane pages go to ArcaneText or to inline guides.
 * The active settings are read on each call, so their toggles and the manuscript cost show the
 * next time a page is built. An empty string in any list marks a paragraph break.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.temper.data.TemperLevel;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * The text of the codex's pages, built from what the mod holds: the temper tables, the usage
 * milestones, the rites and, for the arcane pages, ArcaneText.
 */
public final class CodexContent {
    private CodexContent() {}

    /** The title of a track's overview page. */
    public static String overviewTitle(CodexEntries.Track track) {
        return switch (track) {
            case TEMPERING -> "Tempering";
            case RITUAL -> "Rites";
            case ARCANE -> "Arcane Enchanting";
        };
    }

    /**
     * The track's own paragraph comes first, and the shared inscribe paragraph is appended through
     * the array-plus-varargs overload of lines.
     */
    public static List<class_2561> overviewLines(CodexEntries.Track track) {
        return lines(switch (track) {
            case TEMPERING -> new String[] {
                    "The chapters of every temperable piece, five levels to a chapter, with what each level costs, and the usage milestones.",
                    "",
                    "Reveal them with Tempering Manuscripts, which hostile mobs drop when you kill them."};
            case RITUAL -> new String[] {
                    "The rite of each kind of gear, which raises a piece from temper 19 to 20, and the apparatus it needs.",
                    "",
                    "Reveal them with Ritual Manuscripts."};
            case ARCANE -> new String[] {
                    "Directions, attributes, tomes, and the reagents that fuel the Advanced Enchanting Table.",
                    "",
                    "Reveal them with Arcane Manuscripts."};
        }, "", "Inscribe (the I ribbon): spend " + HeirloomConfig.active().manuscriptCost
                + " manuscripts of the track to be offered three unwritten entries, and keep one.");
    }

    public static List<class_2561> basicsLines() {
        // Gear names are listed in the order of CodexEntries.ITEMS and joined with commas into the
        // last paragraph.
        List<String> gear = new ArrayList<>();
        for (CodexEntries.Gear g : CodexEntries.ITEMS) gear.add(g.name());
        return lines("A Tempering Station raises a piece of gear one temper level at a time, up to 25, for materials from your inventory. Each level adds to the piece's attributes.",
                "",
                "Click the next tier to temper it; \"Temper to here\" runs several levels at once if you can pay for all of them.",
                "",
                "Level 11 needs the piece's usage milestone. Level 20 is reached by the piece's rite, not the station.",
                "",
                "A tier shows its recipe at the station once its chapter is written in the Codex you carry.",
                "",
                "Temperable: " + String.join(", ", gear) + ".");
    }

    public static List<class_2561> reagentsLines() {
        return lines("The Advanced Enchanting Table burns a reagent as fuel for each brew:",
                "Arcane Dust: priming a direction.",
                "Glimmerdust: selecting an attribute.",
                "Stormglass Shard: raising an attribute to level 2.",
                "Voidpearl: raising an attribute to level 3.",
                "",
                "Craft them below.");
    }

    public static List<class_2561> milestoneLines(int index) {
        // The index must lie in the milestone range, since milestoneKindOf subtracts the milestone
        // base and indexes the kind array directly; an index outside it throws.
        UsageGate.Kind kind = CodexEntries.milestoneKindOf(index);
        List<class_2561> out = lines(MilestoneText.hint(kind) + ".",
                "",
                "The count is kept on the piece itself and rises as it does its work; its tooltip shows how far it is.");
        // The off note is appended after the hint, so the hint and its threshold still show while
        // milestones are disabled.
        if (!HeirloomConfig.active().milestonesEnabled) out.addAll(lines("", "Milestones are off in the settings: every piece may pass level 10."));
        return out;
    }

    public static List<class_2561> ritualLines(int index) {
        UsageGate.Kind kind = CodexEntries.ritualKindOf(index);
        List<class_2561> out = lines("A " + kind.gearName.toLowerCase() + " tempered to 19 is raised to 20 by its rite, never at the station.");
        // Kinds without a case in rite, such as AXE or HELMET, get only the opening sentence.
        String rite = rite(kind);
        if (rite != null) out.addAll(lines("", rite));
        if (!HeirloomConfig.active().ritualsEnabled) out.addAll(lines("", "Rites are off in the settings: level 19 goes straight to 20."));
        return out;
    }

    /** How each rite is done, where the mod says so; null for the rest. */
    private static String rite(UsageGate.Kind kind) {
        return switch (kind) {
            case SWORD -> "Heat the blade in a Ritual Forge, pull it and quench it in a Quenching Trough before it cools. Too hot and it melts, losing a temper.";
            case SHOVEL -> "Set off an Avalanche Cairn with the shovel in hand.";
            case LEGGINGS -> "Wear the leggings and brave a Freeze Machine.";
            case BOW -> "Load a Skeet Launcher with clay pigeons and power it; hit five in a row with the bow.";
            case SPEAR -> "Charge through a Pell with the spear.";
            case MACE -> "Strike a Striking Plate's stand with the mace.";
            case CHESTPLATE -> "Light a Suicide Charge while wearing the chestplate, and survive it.";
            case CROSSBOW -> "Land a long shot in a Bullseye Target.";
            case TRIDENT -> "Throw the trident in a thunderstorm, high above a lightning rod.";
            default -> null;
        };
    }

    /** The arcane pages: ArcaneText's index, tomes, primes and attributes, and the guides. */
    public static List<class_2561> arcaneLines(int index) {
        // Checks run in a fixed order: directions index, tomes, the two guides, then each
        // direction's prime and each attribute by linear search; an index matching none gives an
        // empty list. For example, index 62 equals arcanePrimeIndex(2), the prime page of Cruelty.
        if (index == CodexEntries.arcaneBase()) return ArcaneText.directionsIndexLines();
        if (CodexEntries.isArcaneTomes(index)) return ArcaneText.tomeLines();
        if (index == CodexEntries.arcaneGuideIndex(0)) {
            return lines("Ring an enchanting table with 15 Arcane Bookshelves and use it empty-handed: it becomes an Advanced Enchanting Table.",
                    "",
                    "Dock a piece, load the fuel and one material, and brew. Prime, Select and Upgrade each cost fuel, material and a little experience, and finish after the brew time.",
                    "",
                    "A broken ring leaves the table dormant.");
        }
        if (index == CodexEntries.arcaneGuideIndex(1)) {
            return lines("At a Scrivener's Anvil, inscribe a tool's slot into a tome, or transcribe a tome's entry onto a tool.",
                    "",
                    "Each costs a Sanguine Ink Sac.");
        }
        for (int d = 0; d < CodexEntries.DIRECTIONS.length; d++) {
            if (index == CodexEntries.arcanePrimeIndex(d)) return ArcaneText.primeLines(CodexEntries.DIRECTIONS[d]);
        }
        // Attributes follow enum order, so attribute k maps to arcaneAttributeIndex(k), and the
        // first attribute to index 100.
        ArcaneAttribute[] attributes = ArcaneAttribute.values();
        for (int k = 0; k < attributes.length; k++) {
            if (index == CodexEntries.arcaneAttributeIndex(k)) return ArcaneText.attributeLines(attributes[k]);
        }
        return List.of();
    }

    /** A temper chapter: the cost of each level of its band, from the temper tables (with the settings' overrides). */
    public static List<class_2561> chapterLines(int index) {
        // Tries every gear and band pair until its chapter index matches; chapterIndex is 1000
        // plus five per gear plus the band, so index 1007 is gear 1, the Iron Axe, band 2, levels
        // 11 to 15. Indexes outside the chapters give an empty list.
        for (int ordinal = 0; ordinal < CodexEntries.ITEMS.size(); ordinal++) {
            for (int band = 0; band < CodexEntries.BAND_LABELS.length; band++) {
                if (CodexEntries.chapterIndex(ordinal, band) == index) return band(CodexEntries.ITEMS.get(ordinal), band);
            }
        }
        return List.of();
    }

    private static List<class_2561> band(CodexEntries.Gear gear, int band) {
        List<class_2561> out = new ArrayList<>();
        // Band b covers levels 5b+1 to 5b+5, so band 3 runs 16 to 20 and band 4 runs 21 to 25;
        // level 20 gets a fixed rite line instead of a table lookup.
        for (int level = band * 5 + 1; level <= band * 5 + 5; level++) {
            if (level == 20) {
                out.add(class_2561.method_43470("Level 20: reached by the rite, not the station."));
                continue;
            }
            TemperLevel entry = TemperTableLoader.getTable().get(gear.id(), level);
            // A level with no table entry for this gear is skipped, so a band can show fewer than
            // five lines or none.
            if (entry == null) continue;
            List<String> costs = new ArrayList<>();
            // Each cost is written as its count, a space and the ingredient's name, and the costs
            // are joined with commas; a cost of 3 of one item reads "3 " followed by that item's
            // name.
            for (TemperLevel.MaterialCost cost : entry.materials()) costs.add(cost.count() + " " + name(cost.ingredient()));
            out.add(class_2561.method_43470("Level " + level + ": " + String.join(", ", costs)));
        }
        return out;
    }

    private static String name(TemperLevel.Ingredient ingredient) {
        // An item ingredient is named by a one-item stack's display name; any ingredient that is
        // not an item is taken to be a tag and shown as # followed by the tag's id.
        if (ingredient instanceof TemperLevel.Ingredient.OfItem item) return new class_1799(item.item()).method_7964().getString();
        return "#" + ((TemperLevel.Ingredient.OfTag) ingredient).tag().comp_327();
    }

    /** Plain lines; an empty string is a paragraph break. */
    private static List<class_2561> lines(String... text) {
        List<class_2561> out = new ArrayList<>();
        // Each string, empty ones included, becomes one literal text line, and the list is mutable
        // so callers can append notes.
        for (String line : text) out.add(class_2561.method_43470(line));
        return out;
    }

    private static List<class_2561> lines(String[] first, String... rest) {
        List<class_2561> out = lines(first);
        out.addAll(lines(rest));
        return out;
    }
}
