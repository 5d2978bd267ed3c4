// Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under their vanilla ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");

    static {
        // Named only by the shipped temper tables, so they stand in the registry without a field.
        for (String path : new String[] {"iron_sword", "iron_axe", "iron_shovel", "iron_pickaxe", "iron_spear", "bow",
                "crossbow", "mace", "trident", "iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots",
                "iron_ingot", "gold_ingot", "diamond", "emerald", "netherite_scrap", "string", "leather"}) {
            register(path);
        }
        class_7923.field_41178.tag(new class_6862<>(class_7924.field_41197, class_2960.method_60655("minecraft", "planks")), register("oak_planks"));
    }

    private class_1802() {}

    private static class_1792 register(String path) {
        return class_7923.field_41178.add(class_2960.method_60655("minecraft", path), new class_1792(new class_1792.class_1793()));
    }
}
