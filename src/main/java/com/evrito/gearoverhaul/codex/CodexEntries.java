package com.evrito.gearoverhaul.codex;

import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Every entry the codex can hold, by index. Index 0 is the overview of a track and no entry has
 * it. The ranges, lowest first: the smith's basics, the usage milestones and the rites (one per
 * usage kind), the reagents, the arcane index, tomes and guides, the direction primes, the arcane
 * attributes, and last the temper chapters (five level bands per gear item).
 */
public final class CodexEntries {
    /** The three tracks, in the order of the book's ribbons. */
    public enum Track {
        TEMPERING("Tempering"),
        RITUAL("Ritual"),
        ARCANE("Arcane");

        public final String label;

        Track(String label) {
            this.label = label;
        }
    }

    /** How hard a gear item is to come by; the tempering chapters are revealed one rarity at a time. */
    public enum Rarity {
        COMMON("Common"),
        UNCOMMON("Uncommon"),
        RARE("Rare");

        public final String label;

        Rarity(String label) {
            this.label = label;
        }
    }

    /** A temperable gear item: its id in the temper tables, its name, its rarity and its usage kind. */
    public record Gear(class_2960 id, String name, Rarity rarity, UsageGate.Kind kind) {}

    /** The temperable gear, one item per usage kind, as in the shipped temper tables; the index is the gear ordinal. */
    public static final List<Gear> ITEMS = List.of(
            gear("iron_sword", "Iron Sword", Rarity.COMMON, UsageGate.Kind.SWORD),
            gear("iron_axe", "Iron Axe", Rarity.COMMON, UsageGate.Kind.AXE),
            gear("iron_shovel", "Iron Shovel", Rarity.COMMON, UsageGate.Kind.SHOVEL),
            gear("bow", "Bow", Rarity.UNCOMMON, UsageGate.Kind.BOW),
            gear("crossbow", "Crossbow", Rarity.UNCOMMON, UsageGate.Kind.CROSSBOW),
            gear("mace", "Mace", Rarity.RARE, UsageGate.Kind.MACE),
            gear("iron_helmet", "Iron Helmet", Rarity.COMMON, UsageGate.Kind.HELMET),
            gear("iron_chestplate", "Iron Chestplate", Rarity.COMMON, UsageGate.Kind.CHESTPLATE),
            gear("iron_leggings", "Iron Leggings", Rarity.COMMON, UsageGate.Kind.LEGGINGS),
            gear("iron_boots", "Iron Boots", Rarity.COMMON, UsageGate.Kind.BOOTS),
            gear("iron_spear", "Iron Spear", Rarity.UNCOMMON, UsageGate.Kind.SPEAR),
            gear("iron_pickaxe", "Iron Pickaxe", Rarity.COMMON, UsageGate.Kind.PICKAXE),
            gear("trident", "Trident", Rarity.RARE, UsageGate.Kind.TRIDENT));

    /** The five level bands of a gear item's chapters; level 20 is the rite's, not the station's. */
    public static final String[] BAND_LABELS = {"Levels 1-5", "Levels 6-10", "Levels 11-15", "Levels 16-19", "Levels 21-25"};

    /** The arcane guides beside the index and the tomes page. */
    public static final String[] ARCANE_GUIDES = {"The Advanced Table", "The Scrivener's Anvil"};

    /** The enchanting directions, as ArcaneAttribute names them. */
    public static final String[] DIRECTIONS = {"Onslaught", "Hunter", "Cruelty", "Momentum", "Persistence", "Bite", "Bounty",
            "Gale", "Storm", "Ward", "Stride", "Vigor", "Phalanx"};

    private static final int BANDS = 5;
    private static final int BASICS = 1;
    private static final int MILESTONE_BASE = 10;
    private static final int RITUAL_BASE = 30;
    private static final int REAGENTS = 50;
    private static final int ARCANE_INDEX = 51;
    private static final int ARCANE_TOMES = 52;
    private static final int GUIDE_BASE = 53;
    private static final int PRIME_BASE = 60;
    private static final int ATTRIBUTE_BASE = 100;
    private static final int ATTRIBUTES = ArcaneAttribute.values().length;
    private static final int CHAPTER_BASE = 1000;

    private CodexEntries() {}

    private static Gear gear(String path, String name, Rarity rarity, UsageGate.Kind kind) {
        return new Gear(class_2960.method_60655("minecraft", path), name, rarity, kind);
    }

    public static class_2561 gearName(Gear gear) {
        return class_2561.method_43470(gear.name());
    }

    public static int basicsIndex() { return BASICS; }

    public static int reagentsIndex() { return REAGENTS; }

    public static int arcaneBase() { return ARCANE_INDEX; }

    public static int arcaneTomesIndex() { return ARCANE_TOMES; }

    public static int arcaneGuideIndex(int guide) { return GUIDE_BASE + guide; }

    public static int arcanePrimeIndex(int direction) { return PRIME_BASE + direction; }

    public static int arcaneAttributeIndex(int attribute) { return ATTRIBUTE_BASE + attribute; }

    /** The chapter of one gear item's level band (0 to 4). */
    public static int chapterIndex(int ordinal, int band) {
        return CHAPTER_BASE + ordinal * BANDS + band;
    }

    /** The chapter that teaches an item's temper level, or -1 when the item or level has none. */
    public static int tempEntryFor(class_2960 itemId, int level) {
        if (level < 1 || level > 25) return -1;
        for (int ordinal = 0; ordinal < ITEMS.size(); ordinal++) {
            if (ITEMS.get(ordinal).id().equals(itemId)) return chapterIndex(ordinal, (level - 1) / BANDS);
        }
        return -1;
    }

    public static List<Integer> allMilestones() { return range(MILESTONE_BASE, UsageGate.Kind.values().length); }

    public static List<Integer> allRituals() { return range(RITUAL_BASE, UsageGate.Kind.values().length); }

    public static boolean isBasics(int index) { return index == BASICS; }

    public static boolean isMilestone(int index) { return in(index, MILESTONE_BASE, UsageGate.Kind.values().length); }

    public static boolean isRitual(int index) { return in(index, RITUAL_BASE, UsageGate.Kind.values().length); }

    public static boolean isReagents(int index) { return index == REAGENTS; }

    public static boolean isArcaneTomes(int index) { return index == ARCANE_TOMES; }

    /** The index, tomes and guide pages, the direction primes and the attributes. */
    public static boolean isArcane(int index) {
        return in(index, ARCANE_INDEX, GUIDE_BASE - ARCANE_INDEX + ARCANE_GUIDES.length)
                || in(index, PRIME_BASE, DIRECTIONS.length) || in(index, ATTRIBUTE_BASE, ATTRIBUTES);
    }

    private static boolean isChapter(int index) { return in(index, CHAPTER_BASE, ITEMS.size() * BANDS); }

    public static UsageGate.Kind milestoneKindOf(int index) { return UsageGate.Kind.values()[index - MILESTONE_BASE]; }

    public static UsageGate.Kind ritualKindOf(int index) { return UsageGate.Kind.values()[index - RITUAL_BASE]; }

    /** The rarity of a temper chapter's gear; null for any other entry. */
    public static Rarity rarityOf(int index) {
        return isChapter(index) ? ITEMS.get((index - CHAPTER_BASE) / BANDS).rarity() : null;
    }

    /** An entry's title, as the contents and the choices show it. */
    public static class_2561 title(int index) {
        if (isBasics(index)) return class_2561.method_43470("The Smith's Basics");
        if (isMilestone(index)) return class_2561.method_43470(milestoneKindOf(index).gearName + " Milestone");
        if (isRitual(index)) return class_2561.method_43470(ritualKindOf(index).gearName + " Rite");
        if (isReagents(index)) return class_2561.method_43470("Reagents");
        if (index == ARCANE_INDEX) return class_2561.method_43470("The Directions");
        if (index == ARCANE_TOMES) return class_2561.method_43470("Arcane Tomes");
        if (in(index, GUIDE_BASE, ARCANE_GUIDES.length)) return class_2561.method_43470(ARCANE_GUIDES[index - GUIDE_BASE]);
        if (in(index, PRIME_BASE, DIRECTIONS.length)) return class_2561.method_43470("Priming " + DIRECTIONS[index - PRIME_BASE]);
        if (in(index, ATTRIBUTE_BASE, ATTRIBUTES)) return class_2561.method_43470(ArcaneAttribute.values()[index - ATTRIBUTE_BASE].displayName);
        Gear gear = ITEMS.get((index - CHAPTER_BASE) / BANDS);
        return gearName(gear).method_27661().method_10852(class_2561.method_43470(", " + BAND_LABELS[(index - CHAPTER_BASE) % BANDS]));
    }

    /**
     * The locked entries a tempering reveal of this rarity draws from: the band chapters of its
     * gear and the milestones of those gear kinds.
     */
    public static List<Integer> revealPool(Rarity rarity, List<Integer> unlocked) {
        List<Integer> out = new ArrayList<>();
        for (int ordinal = 0; ordinal < ITEMS.size(); ordinal++) {
            Gear gear = ITEMS.get(ordinal);
            if (gear.rarity() != rarity) continue;
            for (int band = 0; band < BANDS; band++) out.add(chapterIndex(ordinal, band));
            out.add(MILESTONE_BASE + gear.kind().ordinal());
        }
        out.removeAll(unlocked);
        return out;
    }

    /** The locked entries of a track; the basics and the reagents are always written and never drawn. */
    public static List<Integer> lockedInTrack(Track track, List<Integer> unlocked) {
        List<Integer> out = new ArrayList<>();
        switch (track) {
            case TEMPERING -> {
                for (Rarity rarity : Rarity.values()) out.addAll(revealPool(rarity, List.of()));
            }
            case RITUAL -> out.addAll(allRituals());
            case ARCANE -> {
                out.addAll(range(ARCANE_INDEX, GUIDE_BASE - ARCANE_INDEX + ARCANE_GUIDES.length));
                out.addAll(range(PRIME_BASE, DIRECTIONS.length));
                out.addAll(range(ATTRIBUTE_BASE, ATTRIBUTES));
            }
        }
        out.removeAll(unlocked);
        return out;
    }

    /** Every entry of every track, for a codex that is always fully written. */
    public static List<Integer> all() {
        List<Integer> out = new ArrayList<>(List.of(BASICS, REAGENTS));
        for (Track track : Track.values()) out.addAll(lockedInTrack(track, List.of()));
        return out;
    }

    private static boolean in(int index, int base, int count) {
        return index >= base && index < base + count;
    }

    private static List<Integer> range(int base, int count) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < count; i++) out.add(base + i);
        return out;
    }
}
