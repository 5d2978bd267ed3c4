// Stand-in for Minecraft's DamageTypeTags: the kinds of damage the mod tells apart.
package net.minecraft;

/**
 * Holds only five of the game's damage type tags.
 */
public final class class_8103 {
    public static final class_6862<class_8110> field_42246 = of("is_fire");
    public static final class_6862<class_8110> field_42247 = of("is_projectile");
    public static final class_6862<class_8110> field_42250 = of("is_fall");
    public static final class_6862<class_8110> field_42251 = of("is_drowning");
    public static final class_6862<class_8110> field_42252 = of("is_freezing");

    private class_8103() {}

    private static class_6862<class_8110> of(String path) {
        return class_6862.method_40092(class_5321.ofRegistry(class_2960.method_60655("minecraft", "damage_type")), class_2960.method_60655("minecraft", path));
    }
}
