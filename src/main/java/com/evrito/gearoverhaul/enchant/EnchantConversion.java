package com.evrito.gearoverhaul.enchant;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

/**
 * Turns an enchanting table ringed by Arcane Bookshelves into an Advanced Enchanting Table, and
 * tells whether that ring is whole.
 */
public final class EnchantConversion {
    /** The guide's count: "a normal table ringed with 15 Arcane Bookshelves". */
    private static final int SHELVES = 15;

    private EnchantConversion() {}

    /** Nothing says what the conversion registers; it registers nothing. */
    public static void register() {
    }

    /**
     * True when at least 15 Arcane Bookshelves stand at the vanilla bookshelf positions: the edge
     * of the 5x5 square around the table, on its level and the one above.
     */
    public static boolean ringComplete(class_1937 world, class_2338 pos) {
        int shelves = 0;
        for (int dy = 0; dy <= 1; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    // As at a vanilla table, a shelf counts only across an empty gap.
                    if ((Math.abs(dx) == 2 || Math.abs(dz) == 2)
                            && world.method_8320(pos.method_10069(dx, dy, dz)).method_27852(EnchantBlocks.ARCANE_BOOKSHELF)
                            && world.method_8320(pos.method_10069(dx / 2, dy, dz / 2)).method_26215()) {
                        shelves++;
                    }
                }
            }
        }
        return shelves >= SHELVES;
    }

    /** The enchanting table at pos becomes an Advanced Enchanting Table. */
    public static void convert(class_3218 world, class_2338 pos) {
        world.method_8501(pos, EnchantBlocks.ADVANCED_TABLE.method_9564());
    }
}
