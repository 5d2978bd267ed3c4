package com.evrito.gearoverhaul.temper.data;

import java.util.List;

import net.minecraft.class_1320;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_6880;

/**
 * One {@code temper} level of one heirloom: what it costs (as a list of
 * item ingredients with counts) and what it buffs.
 */
public record TemperLevel(List<TemperLevel.MaterialCost> materials, List<TemperLevel.StatBuff> buffs) {

    /** {@code count} of whatever {@code ingredient} matches. */
    public record MaterialCost(Ingredient ingredient, int count) {
        /**
         * Compares only what the stack is, not how many; the count is not checked here.
         */
        public boolean matches(class_1799 stack) {
            return ingredient.matches(stack);
        }
    }

    /** Exact item match or tag match. */
    public sealed interface Ingredient permits Ingredient.OfItem, Ingredient.OfTag {
        boolean matches(class_1799 stack);

        /**
         * One of only two permitted kinds, so a switch over Ingredient that covers OfItem and
         * OfTag is exhaustive.
         */
        record OfItem(class_1792 item) implements Ingredient {
            @Override public boolean matches(class_1799 stack) {
                return stack.method_31574(item);
            }
        }
        record OfTag(class_6862<class_1792> tag) implements Ingredient {
            @Override public boolean matches(class_1799 stack) {
                return stack.method_31573(tag);
            }
        }
    }

    /**
     * One attribute buff granted by a temper level: the attribute holder,
     * the modifier id to apply it under, and the modifier value.
     */
    public record StatBuff(
            class_6880<class_1320> attribute,
            class_2960 modifierId,
            double value
    ) {}
}
