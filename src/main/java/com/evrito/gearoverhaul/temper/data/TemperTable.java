package com.evrito.gearoverhaul.temper.data;

import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

/**
 * The loaded temper-progression table: item id → (temper level → {@link
 * TemperLevel}).
 *
 * <p><b>Config overlay:</b> {@link #get(class_2960, int)} and
 * {@link #getEffective(class_2960, int)} return the shipped table fused with
 * any {@code temperMaterials} overrides from the active
 * {@link com.evrito.gearoverhaul.config.HeirloomConfig}; {@link #getShipped}
 * returns the shipped table only.
 */
public final class TemperTable {

    public static final TemperTable EMPTY = new TemperTable(Map.of());

    private final Map<class_2960, Map<Integer, TemperLevel>> byItem;

    public TemperTable(Map<class_2960, Map<Integer, TemperLevel>> byItem) {
        this.byItem = byItem;
    }

    /** The EFFECTIVE requirement for {@code item}'s {@code level}: the
     *  shipped table, fused with any {@code temperMaterials} override. */
    @Nullable
    public TemperLevel get(class_2960 item, int level) {
        Map<Integer, TemperLevel> levels = byItem.get(item);
        // Null when the item or that exact level is absent; unlike getEffective, there is no
        // fallback to a lower level.
        return levels == null ? null : withOverride(item, level, levels.get(level));
    }

    /** The SHIPPED-only read, without the config overlay. */
    @Nullable
    public TemperLevel getShipped(class_2960 item, int level) {
        Map<Integer, TemperLevel> levels = byItem.get(item);
        return levels == null ? null : levels.get(level);
    }

    /**
     * Effective requirement for {@code item} at a level that may have no
     * entry of its own: the highest defined level {@code <= level} answers
     * (shipped, then overlay-fused using the asked level's key). Null when
     * no level {@code <=} the asked one exists.
     */
    @Nullable
    public TemperLevel getEffective(class_2960 item, int level) {
        Map<Integer, TemperLevel> levels = byItem.get(item);
        if (levels == null) return null;
        // Starting at -1 means keys below zero never answer, and asking below every defined key
        // yields null.
        int best = -1;
        for (int defined : levels.keySet()) {
            if (defined <= level && defined > best) best = defined;
        }
        // The overlay key uses the asked level, not best: with levels {1,3,5}, asking 4 returns
        // level 3's entry but looks up the override for level 4.
        return best < 0 ? null : withOverride(item, level, levels.get(best));
    }

    /** Applies the {@code temperMaterials} overlay: when an override line
     *  exists for {@code (item, level)}, its parsed ingredients replace the
     *  shipped materials (buffs kept as-is). Malformed lines fall back to
     *  shipped. */
    private static TemperLevel withOverride(class_2960 item, int level, TemperLevel shipped) {
        Map<String, String> overrides = HeirloomConfig.active().temperMaterials;
        // A null shipped entry stays null, so an override can never create a level the shipped
        // table lacks.
        if (overrides.isEmpty() || shipped == null) {
            return shipped;
        }
        String line = overrides.get(HeirloomConfig.temperKey(item.toString(), level));
        if (line == null) return shipped;
        List<TemperLevel.MaterialCost> materials = TemperTableLoader.parseMaterialList(line);
        // Only materials are replaced and buffs always come from the shipped entry; a null parse
        // result keeps the shipped entry unchanged.
        return materials == null ? shipped : new TemperLevel(materials, shipped.buffs());
    }

    /** True when this item has any defined temper table. */
    public boolean hasItem(class_2960 item) {
        return byItem.containsKey(item);
    }

    /** The defined temper levels for one item (empty when none). */
    public Set<Integer> levelsFor(class_2960 item) {
        Map<Integer, TemperLevel> levels = byItem.get(item);
        // A read-only view of the live key set, not a copy.
        return levels == null ? Set.of() : Collections.unmodifiableSet(levels.keySet());
    }

    /** Every temperable item id. */
    public Set<class_2960> items() {
        return Collections.unmodifiableSet(byItem.keySet());
    }

    public int itemCount() {
        return byItem.size();
    }

    public int entryCount() {
        // Sums levels across all items: two items with 3 and 2 levels give 5.
        return byItem.values().stream().mapToInt(Map::size).sum();
    }
}
