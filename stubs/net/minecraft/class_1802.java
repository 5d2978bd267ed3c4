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

    // Named by the ritual recipes; those the temper tables name too are looked up, not registered twice.
    public static final class_1792 field_8620 = item("iron_ingot");
    public static final class_1792 field_8732 = item("furnace");
    public static final class_1792 field_23843 = item("blackstone");
    public static final class_1792 field_8638 = item("cauldron");
    public static final class_1792 field_8583 = item("oak_log");
    public static final class_1792 field_8110 = item("gravel");
    public static final class_1792 field_8145 = item("flint");
    public static final class_1792 field_8118 = item("oak_planks");
    public static final class_1792 field_8357 = item("dispenser");
    public static final class_1792 field_8725 = item("redstone");
    public static final class_1792 field_8696 = item("clay_ball");
    public static final class_1792 field_8264 = item("red_dye");
    public static final class_1792 field_20402 = item("quartz_block");
    public static final class_1792 field_8828 = item("slime_block");
    public static final class_1792 field_49098 = item("wind_charge");
    public static final class_1792 field_20405 = item("prismarine_bricks");
    public static final class_1792 field_27071 = item("copper_block");
    public static final class_1792 field_8745 = item("leather");
    public static final class_1792 field_8054 = item("gunpowder");
    public static final class_1792 field_8626 = item("tnt");
    public static final class_1792 field_8178 = item("blue_ice");
    public static final class_1792 field_8793 = item("redstone_block");
    public static final class_1792 field_8354 = item("magma_block");
    public static final class_1792 field_17528 = item("hay_block");
    public static final class_1792 field_22420 = item("target");

    private static class_1792 item(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_7923.field_41178.method_17966(id).orElseGet(() -> register(path));
    }
}
