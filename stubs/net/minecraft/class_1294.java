// Stand-in for Minecraft's StatusEffects: the vanilla effects the mod gives or checks.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed");
    public static final class_6880<class_1291> field_5909 = register("slowness");
    public static final class_6880<class_1291> field_5917 = register("haste");
    public static final class_6880<class_1291> field_5910 = register("strength");
    public static final class_6880<class_1291> field_5916 = register("nausea");
    public static final class_6880<class_1291> field_5923 = register("water_breathing");
    public static final class_6880<class_1291> field_5911 = register("weakness");
    public static final class_6880<class_1291> field_5920 = register("wither");
    public static final class_6880<class_1291> field_5900 = register("dolphins_grace");
    public static final class_6880<class_1291> field_5918 = register("fire_resistance");

    private class_1294() {}

    private static class_6880<class_1291> register(String path) {
        // Each effect is a bare placeholder with no category, colour or behaviour, unlike
        // Minecraft's effects.
        class_1291 effect = class_7923.field_41174.add(class_2960.method_60655("minecraft", path), new class_1291());
        return class_7923.field_41174.method_47983(effect);
    }
}
