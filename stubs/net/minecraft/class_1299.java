// Stand-in for Minecraft's EntityType: the vanilla entity types the mod names, registered under their vanilla ids.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = register("item");
    public static final class_1299<class_1531> field_6131 = register("armor_stand");
    public static final class_1299<class_1642> field_6051 = register("zombie");
    public static final class_1299<class_1657> field_6097 = register("player");

    private class_1299() {}

    private static <T extends class_1297> class_1299<T> register(String path) {
        return class_7923.field_41177.add(class_2960.method_60655("minecraft", path), new class_1299<>());
    }
}
