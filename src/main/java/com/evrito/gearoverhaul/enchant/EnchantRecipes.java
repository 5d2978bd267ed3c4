/*
 * Builds fixed material-cost tables for the three enchanting steps and answers lookups against
 * them. A static initializer fills a direction-name map for priming and an attribute map of
 * target-tier cost lists for upgrading, the latter through up(). Selecting always yields one
 * shared Glimmerdust list, whatever the attribute. Each cost lookup returns an empty list rather
 * than null for null or unknown keys. The item helpers reduce a cost list to its first item, and
 * isSystemMaterial checks the fixed reagents before scanning every table entry.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.temper.data.TemperLevel;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;

/**
 * Material costs for the arcane enchanting steps:
 *
 * <ul>
 *   <li><b>Prime</b> consumes the direction's keystone token.</li>
 *   <li><b>Select</b> consumes a shared reagent of <b>Glimmerdust</b>.</li>
 *   <li><b>Upgrade</b> consumes the attribute's own items for the step to
 *       tier 2 or tier 3.</li>
 * </ul>
 *
 * <p>The upgrade <i>reagents</i> (Stormglass Shard / Voidpearl for tier 2 /
 * tier 3) are looked up separately via {@link #upgradeReagent(int)}.</p>
 */
public final class EnchantRecipes {

    private EnchantRecipes() {}

    /**
     * Wraps one item as an OfItem ingredient with the given count. Every table entry is built
     * through this helper, and SELECT_REAGENT also uses OfItem, so each ingredient held here is an
     * OfItem, which is what firstItem and listHas match on.
     */
    private static TemperLevel.MaterialCost c(class_1792 item, int count) {
        return new TemperLevel.MaterialCost(new TemperLevel.Ingredient.OfItem(item), count);
    }

    /** The shared select-phase reagent: one Glimmerdust. */
    private static final List<TemperLevel.MaterialCost> SELECT_REAGENT =
            List.of(new TemperLevel.MaterialCost(new TemperLevel.Ingredient.OfItem(EnchantItems.GLIMMERDUST), 1));

    /**
     * Keyed by exact, case-sensitive direction names: "Gale" finds its token, but "gale" misses
     * and primeCost returns an empty list.
     */
    private static final Map<String, List<TemperLevel.MaterialCost>> PRIME = new HashMap<>();
    /**
     * Outer key is the attribute; the inner key is the target tier, 2 or 3, as filled by up().
     * Both maps must stay declared above the static block, because static initializers run in
     * textual order and the block writes into them.
     */
    private static final Map<ArcaneAttribute, Map<Integer, List<TemperLevel.MaterialCost>>> UPGRADE =
            new EnumMap<>(ArcaneAttribute.class);

    static {
        // ── Directions: each direction's keystone token (1×). ──
        PRIME.put("Onslaught",    List.of(c(EnchantItems.HONED_BRAND, 1)));
        // Each put replaces any earlier value for the same key, so a direction listed twice would
        // keep only its last token; thirteen directions are registered in all.
        PRIME.put("Hunter",       List.of(c(EnchantItems.QUARRY_MARK, 1)));
        PRIME.put("Cruelty",      List.of(c(EnchantItems.CREAKING_SPLINTER, 1)));
        PRIME.put("Momentum",     List.of(c(EnchantItems.MOMENTUM_SHARD, 1)));
        PRIME.put("Persistence",  List.of(c(EnchantItems.ENDURING_CINDER, 1)));
        PRIME.put("Bite",         List.of(c(EnchantItems.ENCHANTED_STONE_SHARD, 1)));
        PRIME.put("Bounty",       List.of(c(EnchantItems.CORNUCOPIA_SEED, 1)));
        PRIME.put("Gale",         List.of(c(EnchantItems.BOTTLED_GUST, 1)));
        PRIME.put("Storm",        List.of(c(EnchantItems.STORMBRINE_VIAL, 1)));
        PRIME.put("Ward",         List.of(c(EnchantItems.AEGIS_SIGIL, 1)));
        PRIME.put("Stride",       List.of(c(EnchantItems.WAYFARERS_TOKEN, 1)));
        PRIME.put("Vigor",        List.of(c(EnchantItems.LIFEBLOOM, 1)));
        PRIME.put("Phalanx",      List.of(c(EnchantItems.VANGUARD_PENNON, 1)));

        // ── Upgrades: items per tier. key = target tier. ──
        up(ArcaneAttribute.POWER,          List.of(c(class_1802.field_8354,2)),               List.of(c(class_1802.field_22021,1)));
        // Each up() call takes the tier-2 list and then the tier-3 list. A second call for the
        // same attribute would replace its whole tier map, not merge into it.
        up(ArcaneAttribute.PIERCING,       List.of(c(class_1802.field_28042,3)),              List.of(c(class_1802.field_49821,1)));
        up(ArcaneAttribute.HEAVY_SWING,    List.of(c(class_1802.field_8782,1)),               List.of(c(class_1802.field_49813,1)));
        up(ArcaneAttribute.GLASS_EDGE,     List.of(c(class_1802.field_27019,3)),              List.of(c(class_1802.field_27069,1)));
        up(ArcaneAttribute.SLAYER,         List.of(c(class_1802.field_22016,1)),              List.of(c(class_1802.field_17515,1)));
        up(ArcaneAttribute.BANE,           List.of(c(class_1802.field_8786,3)),               List.of(c(class_1802.field_8711,1)));
        up(ArcaneAttribute.EXECUTIONER,    List.of(c(class_1802.field_22421,1)),              List.of(c(class_1802.field_38746,1)));
        up(ArcaneAttribute.MARKED_PREY,    List.of(c(class_1802.field_8236,3)),               List.of(c(class_1802.field_28410,1)));
        up(ArcaneAttribute.RIPOSTE,        List.of(c(class_1802.field_49098,1)),              List.of(c(class_1802.field_49813,1)));
        up(ArcaneAttribute.SUNDERING,      List.of(c(class_1802.field_37525,1)),              List.of(c(class_1802.field_37538,1)));
        up(ArcaneAttribute.WITHERING,      List.of(c(class_1802.field_8182,2)),               List.of(c(class_1802.field_17515,1)));
        up(ArcaneAttribute.CRIPPLING_BLOW, List.of(c(class_1802.field_20417,2)),              List.of(c(class_1802.field_21087,1)));
        up(ArcaneAttribute.CONCUSSION,     List.of(c(class_1802.field_8828,2)),               List.of(c(class_1802.field_8249,1)));
        // When a tier lists two costs, as here for tier 3, the step needs both of them, but
        // upgradeMaterialItem reports only the first.
        up(ArcaneAttribute.LIFEDRINK,      List.of(c(class_1802.field_8597,1)),               List.of(c(class_1802.field_8070,1),
                                                                                                      c(class_1802.field_17515,1)));
        up(ArcaneAttribute.SWIFTNESS,      List.of(c(class_1802.field_56556,3)),              List.of(c(class_1802.field_49098,1)));
        up(ArcaneAttribute.NOCK,           List.of(c(class_1802.field_8614,2)),               List.of(c(class_1802.field_49821,1)));
        up(ArcaneAttribute.BLOODLUST,      List.of(c(class_1802.field_8183,2)),               List.of(c(class_1802.field_8135,1)));
        up(ArcaneAttribute.BLOODBATH,      List.of(c(class_1802.field_8626,2)),               List.of(c(class_1802.field_22421,1)));
        up(ArcaneAttribute.OVERREACH,      List.of(c(class_1802.field_54609,3)),              List.of(c(class_1802.field_55044,1)));
        up(ArcaneAttribute.TOUGH,          List.of(c(class_1802.field_22021,1)),              List.of(c(class_1802.field_22020,1)));
        up(ArcaneAttribute.REACH,          List.of(c(class_1802.field_27070,1)),              List.of(c(class_1802.field_27069,1)));
        up(ArcaneAttribute.MEND,           List.of(c(class_1802.field_21086,1)),              List.of(c(class_1802.field_8287,1)));
        up(ArcaneAttribute.HASTE,          List.of(c(class_1802.field_27063,3)),              List.of(c(class_1802.field_27069,1)));
        up(ArcaneAttribute.SPECIALIST,     List.of(c(class_1802.field_42699,1)),              List.of(c(class_1802.field_8603,1)));
        up(ArcaneAttribute.DEEPCUT,        List.of(c(class_1802.field_37523,2)),              List.of(c(class_1802.field_38746,1)));
        up(ArcaneAttribute.OVERCLOCK,      List.of(c(class_1802.field_8105,1)),               List.of(c(class_1802.field_8894,1)));
        up(ArcaneAttribute.KINDLING,       List.of(c(class_1802.field_8183,2)),               List.of(c(class_1802.field_8354,1)));
        up(ArcaneAttribute.SCHOLAR,        List.of(c(class_1802.field_8287,2)),               List.of(c(class_1802.field_8529,1),
                                                                                                      c(class_1802.field_8687,1)));
        up(ArcaneAttribute.TELEKINESIS,    List.of(c(class_1802.field_8449,1)),               List.of(c(class_1802.field_8882,1)));
        up(ArcaneAttribute.VEIN_BREAKER,   List.of(c(class_1802.field_8626,2)),               List.of(c(class_1802.field_22421,1)));
        up(ArcaneAttribute.WINDBURST,      List.of(c(class_1802.field_49098,2)),              List.of(c(class_1802.field_49821,1)));
        up(ArcaneAttribute.SHOCKWAVE,      List.of(c(class_1802.field_49813,1)),              List.of(c(class_1802.field_49821,1),
                                                                                                      c(class_1802.field_49098,1)));
        up(ArcaneAttribute.UPDRAFT,        List.of(c(class_1802.field_8614,2)),               List.of(c(class_1802.field_49821,1)));
        up(ArcaneAttribute.STORMCALL,      List.of(c(class_1802.field_27071,1)),              List.of(c(class_1802.field_8207,1)));
        up(ArcaneAttribute.RIPTIDE,        List.of(c(class_1802.field_8434,3)),               List.of(c(class_1802.field_8305,1)));
        up(ArcaneAttribute.TIDEBORN,       List.of(c(class_1802.field_8864,2)),               List.of(c(class_1802.field_8207,1)));
        up(ArcaneAttribute.BULWARK,        List.of(c(class_1802.field_22421,2)),              List.of(c(class_1802.field_22021,1)));
        up(ArcaneAttribute.EMBERGUARD,     List.of(c(class_1802.field_8354,1)),               List.of(c(class_1802.field_8894,1)));
        up(ArcaneAttribute.BRACING,        List.of(c(class_1802.field_8828,2)),               List.of(c(class_1802.field_21086,1)));
        up(ArcaneAttribute.DEFLECTION,     List.of(c(class_1802.field_49098,2)),              List.of(c(class_1802.field_49821,1),
                                                                                                      c(class_1802.field_27071,1)));
        up(ArcaneAttribute.BULWARK_STANCE, List.of(c(class_1802.field_37523,1)),              List.of(c(class_1802.field_38746,1)));
        up(ArcaneAttribute.FLEET,          List.of(c(class_1802.field_8081,1)),               List.of(c(class_1802.field_8178,1)));
        up(ArcaneAttribute.CUSHIONED,      List.of(c(class_1802.field_8828,2)),               List.of(c(class_1802.field_17528,1)));
        up(ArcaneAttribute.CURRENT,        List.of(c(class_1802.field_8662,3)),               List.of(c(class_1802.field_8864,1)));
        up(ArcaneAttribute.KINETIC_PLATING,  List.of(c(class_1802.field_8828,2)),             List.of(c(class_1802.field_8793,1),
                                                                                                      c(class_1802.field_8828,1)));
        up(ArcaneAttribute.ADRENAL_SURGE,    List.of(c(class_1802.field_8183,2)),             List.of(c(class_1802.field_8135,1)));
        up(ArcaneAttribute.STOUTHEART,       List.of(c(class_1802.field_8071,2)),             List.of(c(class_1802.field_8463,1)));
        up(ArcaneAttribute.ROOTED,           List.of(c(class_1802.field_54610,1)),            List.of(c(class_1802.field_55044,1),
                                                                                                      c(class_1802.field_8759,1)));
        up(ArcaneAttribute.SECOND_WIND,      List.of(c(class_1802.field_8597,2)),             List.of(c(class_1802.field_8463,1)));
        // The tier-2 item is also the first tier-3 item, so upgradeMaterialItem returns the same
        // item for target tiers 2 and 3, even though tier 3 needs an extra cost.
        up(ArcaneAttribute.GRAVE_WARD,       List.of(c(class_1802.field_8288,1)),             List.of(c(class_1802.field_8288,1),
                                                                                                      c(class_1802.field_38746,1)));
        up(ArcaneAttribute.BERSERKERS_HIDE,  List.of(c(class_1802.field_17515,1)),            List.of(c(class_1802.field_50140,1)));
        up(ArcaneAttribute.LUNGE,            List.of(c(class_1802.field_8828,2)),             List.of(c(class_1802.field_49821,1),
                                                                                                      c(class_1802.field_8073,1)));
        up(ArcaneAttribute.CHARGE,           List.of(c(class_1802.field_8175,1)),             List.of(c(class_1802.field_8073,1),
                                                                                                      c(class_1802.field_61348,1)));
        up(ArcaneAttribute.BRACE,            List.of(c(class_1802.field_8161,2)),             List.of(c(class_1802.field_22021,1)));
        // One item can appear in both tiers and under other attributes, each time with its own
        // count: here three units for tier 2 and two units, plus another item, for tier 3.
        up(ArcaneAttribute.SKEWER,           List.of(c(class_1802.field_28042,3)),            List.of(c(class_1802.field_49821,1),
                                                                                                      c(class_1802.field_28042,2)));
        up(ArcaneAttribute.HEIRLOOM,         List.of(c(class_1802.field_38746,2)),            List.of(c(class_1802.field_8288,1),
                                                                                                      c(class_1802.field_38746,1)));
        up(ArcaneAttribute.ANCESTRAL,        List.of(c(class_1802.field_42699,2)),            List.of(c(class_1802.field_22021,1),
                                                                                                      c(class_1802.field_8782,1)));
        up(ArcaneAttribute.STURDY,           List.of(c(class_1802.field_22021,1)),            List.of(c(class_1802.field_22020,1),
                                                                                                      c(class_1802.field_22019,1)));
    }

    /**
     * Creates a fresh tier map for each attribute with keys 2 and 3 only. Tier 1 or any tier above
     * 3 has no entry, so upgradeCost(attribute, 1) returns an empty list.
     */
    private static void up(ArcaneAttribute attribute, List<TemperLevel.MaterialCost> tier2,
            List<TemperLevel.MaterialCost> tier3) {
        Map<Integer, List<TemperLevel.MaterialCost>> m = new HashMap<>();
        m.put(2, tier2);
        m.put(3, tier3);
        UPGRADE.put(attribute, m);
    }

    // ── Lookups ──

    public static List<TemperLevel.MaterialCost> primeCost(String direction) {
        // Both fallbacks return an unmodifiable empty List.of, so callers can iterate without a
        // null check. For example, "Gale" yields one cost of BOTTLED_GUST with count 1, while null
        // or "Unknown" yields an empty list.
        return direction == null ? List.of() : PRIME.getOrDefault(direction, List.of());
    }

    public static List<TemperLevel.MaterialCost> selectCost(ArcaneAttribute attribute) {
        // Only checks that the attribute is non-null; every attribute gets the same list instance.
        // Because that list is unmodifiable, no caller can alter the cost others see.
        return attribute == null ? List.of() : SELECT_REAGENT;
    }

    public static List<TemperLevel.MaterialCost> upgradeCost(ArcaneAttribute attribute, int targetTier) {
        // Two-level lookup: a null attribute, or one never passed to up(), leaves m null.
        Map<Integer, List<TemperLevel.MaterialCost>> m = attribute == null ? null : UPGRADE.get(attribute);
        // For example, POWER with target 2 yields one cost with count 2, and POWER with target 4
        // falls back to an empty list.
        return m == null ? List.of() : m.getOrDefault(targetTier, List.of());
    }

    /** First concrete item of a material list, else null. */
    public static class_1792 primeTokenItem(String direction) {
        // Goes through primeCost, so a null or unknown direction becomes an empty list and then a
        // null item.
        return firstItem(primeCost(direction));
    }

    public static class_1792 upgradeMaterialItem(ArcaneAttribute attribute, int targetTier) {
        // With LIFEDRINK and target 3, this returns the first of its two items; the second is
        // never reported here.
        return firstItem(upgradeCost(attribute, targetTier));
    }

    private static class_1792 firstItem(List<TemperLevel.MaterialCost> cost) {
        // An empty list, which covers every unknown key, returns null, so callers of both item
        // helpers must handle null.
        if (cost.isEmpty()) return null;
        TemperLevel.Ingredient first = cost.get(0).ingredient();
        // Pattern-matches on the ingredient type; any ingredient other than OfItem would give null
        // rather than an item.
        return first instanceof TemperLevel.Ingredient.OfItem it ? it.item() : null;
    }

    /** Upgrade reagent for a target tier, or null for any other tier. */
    public static class_1792 upgradeReagent(int targetTier) {
        // Independent of the attribute: each target tier of 2 or 3 maps to one reagent for all
        // attributes. Tier 1 or any other value falls to null.
        return switch (targetTier) {
            case 2 -> EnchantItems.STORMGLASS_SHARD;
            case 3 -> EnchantItems.VOIDPEARL;
            default -> null;
        };
    }

    /**
     * Whether an item is an enchanting material: one of the fixed reagents or
     * any item that appears in a prime or upgrade cost.
     */
    public static boolean isSystemMaterial(class_1792 item) {
        // Compares items by reference, checking fixed reagents that need no table scan:
        // ARCANE_DUST, one vanilla item that appears in no table here, and the select and upgrade
        // reagents.
        if (item == EnchantItems.ARCANE_DUST
                || item == class_1802.field_8601
                || item == EnchantItems.GLIMMERDUST
                || item == EnchantItems.STORMGLASS_SHARD
                || item == EnchantItems.VOIDPEARL) return true;
        // Linear scan over all prime lists and then every tier list, repeated on each call,
        // stopping at the first match.
        for (List<TemperLevel.MaterialCost> cost : PRIME.values()) if (listHas(cost, item)) return true;
        for (Map<Integer, List<TemperLevel.MaterialCost>> m : UPGRADE.values()) {
            for (List<TemperLevel.MaterialCost> cost : m.values()) if (listHas(cost, item)) return true;
        }
        return false;
    }

    /**
     * Matches OfItem ingredients by identity and ignores counts, so an item needed three times
     * counts the same as one needed once. A null item matches nothing, because every stored
     * ingredient holds an item.
     */
    private static boolean listHas(List<TemperLevel.MaterialCost> cost, class_1792 item) {
        for (TemperLevel.MaterialCost mc : cost) {
            if (mc.ingredient() instanceof TemperLevel.Ingredient.OfItem it && it.item() == item) return true;
        }
        return false;
    }
}
