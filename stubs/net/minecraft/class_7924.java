// Stand-in for Minecraft's RegistryKeys: the keys of the registries.
package net.minecraft;

/**
 * Holds nine of the game's many registry keys; the block entity and menu keys are absent, so
 * class_7923 builds those two inline.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "mob_effect"));
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "worldgen/biome"));
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "enchantment"));
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item"));
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "block"));
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "entity_type"));
    public static final class_5321<class_2378<class_9331<?>>> field_49659 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "data_component_type"));
    public static final class_5321<class_2378<class_1320>> field_41251 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "attribute"));
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.ofRegistry(class_2960.method_60655("minecraft", "item_group"));

    private class_7924() {}
}
