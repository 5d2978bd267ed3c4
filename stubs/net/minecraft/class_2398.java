// Stand-in for Minecraft's ParticleTypes: the vanilla particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11249 = of("glow");
    public static final class_2400 field_11201 = of("heart");
    public static final class_2400 field_11204 = of("cloud");
    public static final class_2400 field_11205 = of("crit");
    public static final class_2400 field_11211 = of("composter");
    public static final class_2400 field_11220 = of("happy_villager");
    public static final class_2400 field_11231 = of("angry_villager");
    public static final class_2400 field_11240 = of("flame");
    public static final class_2400 field_11251 = of("smoke");
    public static final class_2400 field_11215 = of("enchant");

    private class_2398() {}

    /**
     * Unlike the game, which registers each particle type and takes its id from the registry, here
     * the type just holds its id.
     */
    private static class_2400 of(String path) {
        return new class_2400(class_2960.method_60655("minecraft", path));
    }

    public static final class_2400 field_11203 = of("poof");
    public static final class_2400 field_11207 = of("end_rod");

    public static final class_2400 field_11237 = of("large_smoke");

    public static final class_2400 field_11208 = of("enchanted_hit");
    public static final class_2400 field_11227 = of("sweep_attack");
    public static final class_2400 field_47494 = of("gust");
}
