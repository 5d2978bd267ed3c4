// Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under their vanilla ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");

    private class_1802() {}

    private static class_1792 register(String path) {
        return class_7923.field_41178.add(class_2960.method_60655("minecraft", path), new class_1792(new class_1792.class_1793()));
    }
}
