/*
 * Supplies two fixed ritual-grid recipes, one for the Arcane Tome and one for the Tome Bookcase.
 * Each is laid out as nine cells filled in argument order, with the rest left empty.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.enchant.EnchantBlocks;
import com.evrito.gearoverhaul.enchant.EnchantItems;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;

// Ritual-grid recipes for the Arcane Tome and the Tome Bookcase; unlisted cells stay empty.
public final class TomeRecipes {

    private TomeRecipes() {}

    /**
     * The tome fills cells 0–2 and the bookcase cells 0–4; cells past those stay empty.
     */
    public static List<RitualRecipes.Recipe> all() {
        return List.of(
                shaped(new class_1799(EnchantItems.ARCANE_TOME),
                        class_1802.field_8529, class_1802.field_27063, class_1802.field_8759),
                shaped(new class_1799(EnchantBlocks.TOME_BOOKCASE),
                        class_1802.field_8536, class_1802.field_27063,
                        class_1802.field_27063, class_1802.field_27063, class_1802.field_27063));
    }

    /**
     * Pads the layout to nine cells: null or missing arguments become empty stacks, and any
     * argument beyond the ninth is ignored.
     */
    private static RitualRecipes.Recipe shaped(class_1799 result, class_1935... slots) {
        class_1799[] cells = new class_1799[9];
        for (int i = 0; i < 9; i++) {
            cells[i] = (i < slots.length && slots[i] != null) ? new class_1799(slots[i]) : class_1799.field_8037;
        }
        return new RitualRecipes.Recipe(cells, result);
    }
}
