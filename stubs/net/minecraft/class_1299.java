// Stand-in for Minecraft's EntityType: the vanilla entity types the mod names, registered under their vanilla ids.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1542> field_6052 = register("item");
    public static final class_1299<class_1531> field_6131 = register("armor_stand");
    public static final class_1299<class_1642> field_6051 = register("zombie");
    public static final class_1299<class_1657> field_6097 = register("player");
    public static final class_1299<class_1303> field_6044 = register("experience_orb");

    /** Its size: the width of its box and the height from its feet. */
    final float width;
    final float height;
    /** Makes a fresh entity of the type; null for types the stand-in cannot make. */
    private class_4049<T> factory;

    public T method_5883(class_1937 world, class_3730 reason) { return factory == null ? null : factory.create(this, world); }

    public boolean method_20210(class_6862<class_1299<?>> tag) { return class_7923.field_41177.isIn(this, tag); }

    private class_1299() {
        this(0f, 0f);
    }

    private class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String path) {
        return class_7923.field_41177.add(class_2960.method_60655("minecraft", path), new class_1299<>());
    }

    public static final class_1299<class_1538> field_6112 = register("lightning_bolt");
    static {
        field_6112.factory = class_1538::new;
    }
    public static final class_1299<class_1667> field_6122 = register("arrow");
    public static final class_1299<class_1685> field_6127 = register("trident");

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder: a type's factory and size. */
    public static final class class_1300<T extends class_1297> {
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300() {}

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>();
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(width, height);
        }
    }
}
