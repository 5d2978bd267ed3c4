// Stand-in for Minecraft's StatusEffects: the vanilla effects the mod checks.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5918 = register("fire_resistance");

    private class_1294() {}

    private static class_6880<class_1291> register(String path) {
        class_1291 effect = class_7923.field_41174.add(class_2960.method_60655("minecraft", path), new class_1291());
        return class_7923.field_41174.method_47983(effect);
    }
}
