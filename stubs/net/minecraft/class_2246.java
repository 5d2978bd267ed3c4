// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and its data name, registered under their vanilla ids.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_28888 = register("deepslate");
    public static final class_2248 field_54717 = register("creaking_heart");
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_54731 = register("pale_moss_block");

    private class_2246() {}

    /**
     * Every block here is a plain block with default settings, not one of Minecraft's own block
     * classes such as air's.
     */
    private static class_2248 register(String path) {
        return class_7923.field_41175.add(class_2960.method_60655("minecraft", path), new class_2248(new class_4970.class_2251()));
    }

    public static final class_2248 field_10491 = register("snow_block");
    public static final class_2248 field_10485 = class_7923.field_41175.add(class_2960.method_60655("minecraft", "enchanting_table"), new class_2331(new class_4970.class_2251()));

    public static final class_2248 field_27171 = register("lightning_rod");
}
