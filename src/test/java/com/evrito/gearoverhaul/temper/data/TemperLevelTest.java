/*
 * Tests the refusing side of TemperLevel.MaterialCost.matches: an item cost rejects a stack of
 * another item even at full count, and a tag cost rejects an item outside its tag. Two fresh items
 * are built, and one is tagged into heirloom:test_planks through the item registry's tag method.
 */
package com.evrito.gearoverhaul.temper.data;

import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/** The ingredient rule of a temper cost. */
class TemperLevelTest {
    @Test
    void itemCostRefusesAnotherItemAndTagCostAnItemOutsideTheTag() {
        Launcher.startMod();
        class_1792 iron = new class_1792(new class_1792.class_1793());
        class_1792 plank = new class_1792(new class_1792.class_1793());
        class_6862<class_1792> planks = new class_6862<>(class_7924.field_41197, class_2960.method_60655("heirloom", "test_planks"));
        // Only plank joins the tag, so iron stays outside it.
        class_7923.field_41178.tag(planks, plank);

        TemperLevel.MaterialCost ironCost = new TemperLevel.MaterialCost(new TemperLevel.Ingredient.OfItem(iron), 3);
        // The stack holds 3, the cost's own count, so only the item mismatch can explain the
        // refusal.
        assertFalse(ironCost.matches(new class_1799(plank, 3)));

        TemperLevel.MaterialCost plankCost = new TemperLevel.MaterialCost(new TemperLevel.Ingredient.OfTag(planks), 1);
        assertFalse(plankCost.matches(new class_1799(iron, 1)));
    }
}
