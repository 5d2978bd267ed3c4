// Stand-in for Minecraft's EntityType: the vanilla entity types the mod names, registered under their vanilla ids.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1642> field_6051 = register("zombie", class_1642::new);
    public static final class_1299<class_1308> field_6079 = register("spider", class_1308::new);
    public static final class_1299<class_1308> field_6137 = register("skeleton", class_1308::new);
    public static final class_1299<class_1308> field_6076 = register("wither_skeleton", class_1308::new);
    public static final class_1299<class_5418> field_25751 = register("piglin_brute", class_5418::new);
    public static final class_1299<class_5418> field_22281 = register("piglin", class_5418::new);
    public static final class_1299<class_1542> field_6052 = register("item", null);
    public static final class_1299<class_1531> field_6131 = register("armor_stand", null);
    public static final class_1299<class_1657> field_6097 = register("player", null);
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt", null);
    public static final class_1299<class_1667> field_6122 = register("arrow", null);
    public static final class_1299<class_1685> field_6127 = register("trident", null);

    /** Makes an entity of this type, or null for types the stand-in cannot make. */
    private final class_4049<T> factory;
    /** Its size: the width of its box and the height from its feet. */
    final float width;
    final float height;

    private class_1299(class_4049<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String path, class_4049<T> factory) {
        return class_7923.field_41177.add(class_2960.method_60655("minecraft", path), new class_1299<>(factory, 0f, 0f));
    }

    /** Makes an entity of this type standing on pos and adds it to the world; null for types the stand-in cannot make. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        if (factory == null) return null;
        T entity = factory.create(this, world);
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
        world.method_8649(entity);
        return entity;
    }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** Stand-in for EntityType.Builder: a type's factory and size. */
    public static final class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f;
        private float height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height);
        }
    }
}
