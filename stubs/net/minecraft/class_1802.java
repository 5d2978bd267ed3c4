// Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under their vanilla ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_22021 = register("netherite_scrap");
    public static final class_1792 field_20417 = register("honey_bottle");
    public static final class_1792 field_27063 = register("amethyst_shard");
    public static final class_1792 field_27070 = register("spyglass");
    public static final class_1792 field_28410 = register("glow_ink_sac");
    public static final class_1792 field_50140 = register("ominous_bottle");
    public static final class_1792 field_55044 = register("resin_clump");
    public static final class_1792 field_56556 = register("cactus_flower");
    public static final class_1792 field_61348 = register("copper_horse_armor");
    public static final class_1792 field_8071 = register("golden_carrot");
    public static final class_1792 field_8073 = register("rabbit_foot");
    public static final class_1792 field_8161 = register("iron_bars");
    public static final class_1792 field_8236 = register("spectral_arrow");
    public static final class_1792 field_8449 = register("ender_eye");
    public static final class_1792 field_8529 = register("book");
    public static final class_1792 field_8601 = register("glowstone_dust");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8882 = register("popped_chorus_fruit");
    public static final class_1792 field_8550 = register("bucket");
    public static final class_1792 field_8469 = register("glass_bottle");
    public static final class_1792 field_8861 = register("wheat");
    public static final class_1792 field_8179 = register("carrot");
    public static final class_1792 field_8567 = register("potato");
    public static final class_1792 field_8186 = register("beetroot");
    public static final class_1792 field_8497 = register("melon_slice");
    public static final class_1792 field_17518 = register("pumpkin");
    public static final class_1792 field_17531 = register("sugar_cane");
    public static final class_1792 field_17520 = register("cactus");
    public static final class_1792 field_17532 = register("kelp");
    public static final class_1792 field_8648 = register("bamboo");
    public static final class_1792 field_16998 = register("sweet_berries");
    public static final class_1792 field_28659 = register("glow_berries");
    public static final class_1792 field_8116 = register("cocoa_beans");
    public static final class_1792 field_8790 = register("nether_wart");
    public static final class_1792 field_8233 = register("chorus_fruit");
    public static final class_1792 field_8279 = register("apple");
    public static final class_1792 field_8317 = register("wheat_seeds");
    public static final class_1792 field_8309 = register("beetroot_seeds");
    public static final class_1792 field_46249 = register("pumpkin_seeds");
    public static final class_1792 field_46250 = register("melon_seeds");
    public static final class_1792 field_42711 = register("torchflower_seeds");
    public static final class_1792 field_43195 = register("pitcher_pod");
    public static final class_1792 field_8894 = register("blaze_rod");
    public static final class_1792 field_28042 = register("pointed_dripstone");
    public static final class_1792 field_49813 = register("heavy_core");
    public static final class_1792 field_27019 = register("tinted_glass");
    public static final class_1792 field_8070 = register("ghast_tear");
    public static final class_1792 field_8711 = register("fermented_spider_eye");
    public static final class_1792 field_22016 = register("soul_lantern");
    public static final class_1792 field_8614 = register("phantom_membrane");
    public static final class_1792 field_21087 = register("honeycomb_block");
    public static final class_1792 field_22019 = register("ancient_debris");
    public static final class_1792 field_17515 = register("wither_rose");
    public static final class_1792 field_8786 = register("cobweb");
    public static final class_1792 field_8828 = register("slime_block");
    public static final class_1792 field_8597 = register("glistering_melon_slice");
    public static final class_1792 field_8183 = register("blaze_powder");
    public static final class_1792 field_8105 = register("sticky_piston");
    public static final class_1792 field_8182 = register("nether_wart_block");
    public static final class_1792 field_22421 = register("crying_obsidian");
    public static final class_1792 field_49821 = register("breeze_rod");
    public static final class_1792 field_23843 = register("blackstone");
    public static final class_1792 field_27069 = register("amethyst_cluster");
    public static final class_1792 field_8287 = register("experience_bottle");
    public static final class_1792 field_42699 = register("decorated_pot");
    public static final class_1792 field_8782 = register("anvil");
    public static final class_1792 field_8603 = register("diamond_block");
    public static final class_1792 field_8793 = register("redstone_block");
    public static final class_1792 field_27064 = register("amethyst_block");
    public static final class_1792 field_37523 = register("sculk");
    public static final class_1792 field_8626 = register("tnt");
    public static final class_1792 field_8354 = register("magma_block");
    public static final class_1792 field_37525 = register("sculk_catalyst");
    public static final class_1792 field_38746 = register("echo_shard");
    public static final class_1792 field_8759 = register("lapis_lazuli");
    public static final class_1792 field_49098 = register("wind_charge");
    public static final class_1792 field_37538 = register("sculk_shrieker");
    public static final class_1792 field_27071 = register("copper_block");
    public static final class_1792 field_8864 = register("nautilus_shell");
    public static final class_1792 field_8662 = register("prismarine_shard");
    public static final class_1792 field_8434 = register("prismarine_crystals");
    public static final class_1792 field_8135 = register("magma_cream");
    public static final class_1792 field_21086 = register("honey_block");
    public static final class_1792 field_8081 = register("packed_ice");
    public static final class_1792 field_17528 = register("hay_block");
    public static final class_1792 field_8178 = register("blue_ice");
    public static final class_1792 field_54610 = register("pale_moss_block");
    public static final class_1792 field_8207 = register("heart_of_the_sea");
    public static final class_1792 field_8249 = register("piston");
    public static final class_1792 field_8305 = register("sea_lantern");
    public static final class_1792 field_8463 = register("golden_apple");
    public static final class_1792 field_54609 = register("pale_hanging_moss");
    public static final class_1792 field_8288 = register("totem_of_undying");
    public static final class_1792 field_8175 = register("saddle");
    /**
     * Air is registered after the named items here, so its index in registration order is not 0,
     * unlike Minecraft, where air is the item registry's first entry and its default.
     */
    public static final class_1792 field_8162 = register("air");

    static {
        // Named only by the shipped temper tables, so they stand in the registry without a field.
        for (String path : new String[] {"iron_sword", "iron_axe", "iron_shovel", "iron_pickaxe", "iron_spear", "bow",
                "crossbow", "mace", "trident", "iron_helmet", "iron_chestplate", "iron_leggings", "iron_boots",
                "iron_ingot", "gold_ingot", "diamond", "string", "leather"}) {
            register(path);
        }
        // Only oak planks join the planks tag here, whereas Minecraft fills that tag from data
        // with every kind of plank.
        class_7923.field_41178.tag(new class_6862<>(class_7924.field_41197, class_2960.method_60655("minecraft", "planks")), register("oak_planks"));
    }

    private class_1802() {}

    /**
     * Every item made here is a plain item with default settings, unlike Minecraft, where block
     * items, tools and the like have their own classes, so a block's item here is named with an
     * item key rather than the block's.
     */
    private static class_1792 register(String path) {
        return class_7923.field_41178.add(class_2960.method_60655("minecraft", path), new class_1792(new class_1792.class_1793()));
    }

    // Named by the ritual recipes; those the temper tables name too are looked up, not registered twice.
    public static final class_1792 field_8620 = item("iron_ingot");
    public static final class_1792 field_8732 = item("furnace");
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
    public static final class_1792 field_20405 = item("prismarine_bricks");
    public static final class_1792 field_8745 = item("leather");
    public static final class_1792 field_8054 = item("gunpowder");
    public static final class_1792 field_22420 = item("target");

    public static final class_1792 field_8695 = item("gold_ingot");
    public static final class_1792 field_27022 = item("copper_ingot");
    public static final class_1792 field_33400 = item("raw_iron");
    public static final class_1792 field_33401 = item("raw_copper");
    public static final class_1792 field_33402 = item("raw_gold");
    public static final class_1792 field_8858 = item("sand");
    public static final class_1792 field_8200 = item("red_sand");
    public static final class_1792 field_8280 = item("glass");
    public static final class_1792 field_8665 = item("charcoal");
    public static final class_1792 field_8536 = item("bookshelf");
    public static final class_1792 field_8410 = item("black_stained_glass");
    public static final class_1792 field_8598 = item("enchanted_book");

    private static class_1792 item(String path) {
        class_2960 id = class_2960.method_60655("minecraft", path);
        return class_7923.field_41178.method_17966(id).orElseGet(() -> register(path));
    }
}
