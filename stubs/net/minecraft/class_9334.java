// Stand-in for Minecraft's DataComponentTypes: the vanilla data components the mod uses.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9304> field_49633 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "enchantments"), class_9331.<class_9304>method_57873().method_57880());
    /** Durability; tests set it on gear, as the game's item settings would. */
    public static final class_9331<Integer> field_50072 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "max_damage"), class_9331.<Integer>method_57873().method_57880());
    public static final class_9331<Integer> field_49629 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "damage"), class_9331.<Integer>method_57873().method_57880());
    public static final class_9331<class_9285> field_49636 = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("minecraft", "attribute_modifiers"), class_9331.<class_9285>method_57873().method_57880());

    private class_9334() {}
}
