// Stand-in for Minecraft's EntityAttributes: the vanilla attributes the mod's data names, registered under their vanilla ids.
package net.minecraft;

public final class class_5134 {
    /**
     * The game's default is 2, not 1.
     */
    public static final class_6880<class_1320> field_23721 = register("attack_damage", 1, 0, 2048);
    /**
     * The game gives armor default 0 within 0 to 30; here it gets no bounds.
     */
    public static final class_6880<class_1320> field_23724 = register("armor");

    public static final class_6880<class_1320> field_23716 = register("max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23718 = register("knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = register("movement_speed", 0.1, 0, 1024);
    public static final class_6880<class_1320> field_23723 = register("attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> field_47758 = register("block_interaction_range", 4.5, 0, 64);
    public static final class_6880<class_1320> field_47759 = register("entity_interaction_range", 3, 0, 64);

    private class_5134() {}

    private static class_6880<class_1320> register(String path) {
        class_1320 attribute = class_7923.field_41190.add(class_2960.method_60655("minecraft", path), new class_1320());
        return class_7923.field_41190.method_47983(attribute);
    }

    private static class_6880<class_1320> register(String path, double defaultValue, double min, double max) {
        class_1320 attribute = class_7923.field_41190.add(class_2960.method_60655("minecraft", path), new class_1320(defaultValue, min, max));
        return class_7923.field_41190.method_47983(attribute);
    }
}
