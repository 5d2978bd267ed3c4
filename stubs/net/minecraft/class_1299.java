// Stand-in for Minecraft's EntityType: the vanilla entity types the mod names, registered under their vanilla ids.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1308> field_6051 = register("zombie", class_1308::new);
    public static final class_1299<class_1308> field_6079 = register("spider", class_1308::new);
    public static final class_1299<class_1308> field_6137 = register("skeleton", class_1308::new);
    public static final class_1299<class_1308> field_6076 = register("wither_skeleton", class_1308::new);
    public static final class_1299<class_5418> field_25751 = register("piglin_brute", class_5418::new);
    public static final class_1299<class_5418> field_22281 = register("piglin", class_5418::new);
    public static final class_1299<class_1542> field_6052 = register("item");
    public static final class_1299<class_1531> field_6131 = register("armor_stand");
    public static final class_1299<class_1657> field_6097 = register("player");

    private final java.util.function.BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(java.util.function.BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    private static <T extends class_1297> class_1299<T> register(String path) {
        return register(path, null);
    }

    private static <T extends class_1297> class_1299<T> register(String path, java.util.function.BiFunction<class_1299<T>, class_1937, T> factory) {
        return class_7923.field_41177.add(class_2960.method_60655("minecraft", path), new class_1299<>(factory));
    }

    /** Makes an entity of this type standing on pos and adds it to the world; null for types the stand-in cannot make. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        if (factory == null) return null;
        T entity = factory.apply(this, world);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        world.method_8649(entity);
        return entity;
    }
}
