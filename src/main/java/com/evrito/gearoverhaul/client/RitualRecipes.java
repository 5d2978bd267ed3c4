/*
 * Maps each gear kind to its grid recipes for ritual blocks and items, with each grid written as
 * nine item arguments in row-major order. forKind() picks a list with a switch, and shaped() turns
 * each nine-item layout into a Recipe whose cells hold one-item stacks or the empty stack.
 * ReagentRecipes builds values of this same Recipe record through an identical helper.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.ritual.RitualBlocks;
import com.evrito.gearoverhaul.ritual.RitualItems;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

/**
 * The 3x3 recipes for the ritual blocks and items of each gear kind. Kinds without a ritual
 * recipe get an empty list.
 */
public final class RitualRecipes {

    /**
     * Only static members, so no instances are needed.
     */
    private RitualRecipes() {}

    /**
     * Cells are row-major, with index = row * 3 + column, and the accessor hands back the same
     * array, not a copy; record equality compares the array by reference.
     */
    public record Recipe(class_1799[] cells, class_1799 result) {}

    /**
     * The switch expression has no default branch, so every Kind constant needs its own case here;
     * a new constant means adding a case.
     */
    public static List<Recipe> forKind(UsageGate.Kind kind) {
        // Each case yields an immutable List.of, rebuilt with fresh stacks on each call.
        return switch (kind) {
            // Two SWORD recipes: a forge with one item on the top row and the sides, another item
            // in the centre and a third item across the bottom row, then a trough with that same
            // side item in the four corners around a different centre item.
            case SWORD -> List.of(
                    shaped(new class_1799(RitualBlocks.RITUAL_FORGE),
                            class_1802.field_8620, class_1802.field_8620, class_1802.field_8620,
                            class_1802.field_8620, class_1802.field_8732, class_1802.field_8620,
                            class_1802.field_23843, class_1802.field_23843, class_1802.field_23843),
                    shaped(new class_1799(RitualBlocks.QUENCHING_TROUGH),
                            class_1802.field_8620, null, class_1802.field_8620,
                            null, class_1802.field_8638, null,
                            class_1802.field_8620, null, class_1802.field_8620));
            // The two items sit in cells 1 and 4, one above the other in the middle column.
            case AXE -> List.of(
                    shaped(new class_1799(RitualBlocks.CHOPPING_STUMP),
                            null, class_1802.field_8620, null,
                            null, class_1802.field_8583, null,
                            null, null, null));
            // A ring of eight identical items in the outer cells around a different item in cell
            // 4.
            case SHOVEL -> List.of(
                    shaped(new class_1799(RitualBlocks.AVALANCHE_CAIRN),
                            class_1802.field_8110, class_1802.field_8110, class_1802.field_8110,
                            class_1802.field_8110, class_1802.field_8145, class_1802.field_8110,
                            class_1802.field_8110, class_1802.field_8110, class_1802.field_8110));
            // BOW has two outputs: the launcher, with items on the top two rows and one item under
            // the centre, and a clay pigeon from a single item in cell 0.
            case BOW -> List.of(
                    shaped(new class_1799(RitualBlocks.SKEET_LAUNCHER),
                            class_1802.field_8118, class_1802.field_8118, class_1802.field_8118,
                            class_1802.field_8118, class_1802.field_8357, class_1802.field_8118,
                            null, class_1802.field_8725, null),
                    shaped(new class_1799(RitualItems.CLAY_PIGEON),
                            class_1802.field_8696, null, null,
                            null, null, null,
                            null, null, null));
            // A plus shape, with the same item in cells 1, 3, 5 and 7, another item in the centre
            // and empty corners.
            case CROSSBOW -> List.of(
                    shaped(new class_1799(RitualBlocks.BULLSEYE_TARGET),
                            null, class_1802.field_8264, null,
                            class_1802.field_8264, class_1802.field_20402, class_1802.field_8264,
                            null, class_1802.field_8264, null));
            // A ring of one item, except cell 7 below the centre holds a different item.
            case MACE -> List.of(
                    shaped(new class_1799(RitualItems.STRIKING_PLATE),
                            class_1802.field_8620, class_1802.field_8620, class_1802.field_8620,
                            class_1802.field_8620, class_1802.field_8828, class_1802.field_8620,
                            class_1802.field_8620, class_1802.field_49098, class_1802.field_8620));
            // Eight identical items surround a single different centre item.
            case HELMET -> List.of(
                    shaped(new class_1799(RitualBlocks.PRESSURE_SEAL),
                            class_1802.field_20405, class_1802.field_20405, class_1802.field_20405,
                            class_1802.field_20405, class_1802.field_27071, class_1802.field_20405,
                            class_1802.field_20405, class_1802.field_20405, class_1802.field_20405));
            // Corners share one item and edge cells share another, both around a third centre
            // item.
            case CHESTPLATE -> List.of(
                    shaped(new class_1799(RitualItems.SUICIDE_CHARGE),
                            class_1802.field_8745, class_1802.field_8054, class_1802.field_8745,
                            class_1802.field_8054, class_1802.field_8626, class_1802.field_8054,
                            class_1802.field_8745, class_1802.field_8054, class_1802.field_8745));
            // Same corner, edge and centre layout as CHESTPLATE, but with different items.
            case LEGGINGS -> List.of(
                    shaped(new class_1799(RitualBlocks.FREEZE_MACHINE),
                            class_1802.field_8620, class_1802.field_8178, class_1802.field_8620,
                            class_1802.field_8178, class_1802.field_8793, class_1802.field_8178,
                            class_1802.field_8620, class_1802.field_8178, class_1802.field_8620));
            // The only ritual recipe whose result is a stack of more than one, 4 heatbeds, made
            // from two items in cells 0 and 1.
            case BOOTS -> List.of(
                    shaped(new class_1799(RitualBlocks.HEATBED, 4),
                            class_1802.field_8354, class_1802.field_23843, null,
                            null, null, null,
                            null, null, null));
            // The top row holds two identical items in cells 0 and 1; the middle row holds another
            // item on both sides of a third centre item.
            case SPEAR -> List.of(
                    shaped(new class_1799(RitualBlocks.PELL),
                            class_1802.field_17528, class_1802.field_17528, null,
                            class_1802.field_8583, class_1802.field_22420, class_1802.field_8583,
                            null, null, null));
            // These kinds get an empty list, so callers find no ritual recipes for them.
            case PICKAXE, TRIDENT -> List.of();
        };
    }

    /**
     * Slots past the ninth are ignored, and fewer than nine, or null slots, give empty cells.
     */
    private static Recipe shaped(class_1799 result, class_1792... slots) {
        // The grid always has exactly nine cells, whatever the length of slots.
        class_1799[] cells = new class_1799[9];
        // Missing or null slots become empty stacks.
        for (int i = 0; i < 9; i++) {
            // The length check comes before slots[i], so a short argument list never goes out of
            // bounds.
            cells[i] = i < slots.length && slots[i] != null ? new class_1799(slots[i]) : class_1799.field_8037;
        }
        // The result stack is stored as given, with its count set by the caller.
        return new Recipe(cells, result);
    }
}
