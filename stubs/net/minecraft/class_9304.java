// Stand-in for Minecraft's ItemEnchantmentsComponent: the enchantments on a stack, by id and level.
package net.minecraft;

import java.util.Map;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    private final Map<class_2960, Integer> levels;

    public class_9304(Map<class_2960, Integer> levels) {
        this.levels = Map.copyOf(levels);
    }

    public boolean method_57543() { return levels.isEmpty(); }
}
