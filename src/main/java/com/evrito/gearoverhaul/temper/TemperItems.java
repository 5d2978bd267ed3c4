package com.evrito.gearoverhaul.temper;

import com.evrito.gearoverhaul.block.HeirloomBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** The mod's item group, which every part of the mod lists its items in. */
public final class TemperItems {
    public static final class_5321<class_1761> GROUP_KEY =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("heirloom", "temper"));

    private TemperItems() {}

    public static void register() {
        // The icon is asked for only when the group is shown, after every block is registered.
        class_2378.method_39197(class_7923.field_44687, GROUP_KEY, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(HeirloomBlocks.TEMPERING_STATION))
                .method_47321(class_2561.method_43471("itemGroup.heirloom.temper"))
                .method_47324());
    }
}
