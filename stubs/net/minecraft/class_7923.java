// Stand-in for Minecraft's Registries: the game's static registries.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.field_41197);
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_7924.field_41254);
    public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.field_41266);

    private class_7923() {}
}
