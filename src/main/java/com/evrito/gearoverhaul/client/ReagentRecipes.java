/*
 * Builds four fixed grid recipes for the enchanting reagents as RitualRecipes.Recipe values,
 * passing items top-left first to shaped(), which pads the grid to nine cells. The recipes form a
 * chain: GLIMMERDUST is an input to STORMGLASS_SHARD, and STORMGLASS_SHARD is an input to
 * VOIDPEARL.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.enchant.EnchantItems;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * 3x3 recipes for the enchanting reagents, in the same form as {@link RitualRecipes}.
 */
public final class ReagentRecipes {

    /**
     * Only static members, so no instances are needed.
     */
    private ReagentRecipes() {}

    /**
     * Returns an immutable List.of in a fixed order and builds new stacks on every call; each
     * recipe fills only cells 0 to 2, the top row.
     */
    public static List<RitualRecipes.Recipe> all() {
        return List.of(
                shaped(new class_1799(EnchantItems.ARCANE_DUST, 2),
                        class_1802.field_27063, class_1802.field_8759,
                        null, null, null, null, null, null, null),
                shaped(new class_1799(EnchantItems.GLIMMERDUST, 2),
                        class_1802.field_27063, class_1802.field_8601,
                        class_1802.field_8434, null, null, null, null, null, null),
                shaped(new class_1799(EnchantItems.STORMGLASS_SHARD, 1),
                        class_1802.field_27064, EnchantItems.GLIMMERDUST,
                        class_1802.field_8410, null, null, null, null, null, null),
                shaped(new class_1799(EnchantItems.VOIDPEARL, 1),
                        EnchantItems.STORMGLASS_SHARD, class_1802.field_8598,
                        class_1802.field_8449, null, null, null, null, null, null));
    }

    /**
     * Same padding rule as RitualRecipes.shaped, so these grids line up cell for cell with the
     * ritual ones.
     */
    private static RitualRecipes.Recipe shaped(class_1799 result, class_1792... slots) {
        class_1799[] cells = new class_1799[9];
        // Missing or null slots become empty stacks.
        for (int i = 0; i < 9; i++) {
            // For ARCANE_DUST, cells 0 and 1 get one-item stacks and cells 2 to 8 all point at the
            // single static empty stack.
            cells[i] = i < slots.length && slots[i] != null ? new class_1799(slots[i]) : class_1799.field_8037;
        }
        return new RitualRecipes.Recipe(cells, result);
    }
}
