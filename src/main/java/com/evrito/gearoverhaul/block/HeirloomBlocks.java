package com.evrito.gearoverhaul.block;

import com.evrito.gearoverhaul.temper.TemperItems;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * The tempering blocks and their items. These initializers run when the class is first loaded, so
 * the block entity types can name the blocks whatever order the register calls run in.
 */
public final class HeirloomBlocks {
    public static final class_2248 TEMPERING_STATION = register("tempering_station", TemperingStationBlock::new);

    private HeirloomBlocks() {}

    /** Registers a block under heirloom:path, with its block item of the same id. */
    public static class_2248 register(String path, Function<class_4970.class_2251, class_2248> factory) {
        class_2960 id = class_2960.method_60655("heirloom", path);
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, id);
        class_2248 block = class_2378.method_39197(class_7923.field_41175, blockKey,
                factory.apply(class_4970.class_2251.method_9637().method_63500(blockKey)));
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, id);
        class_2378.method_39197(class_7923.field_41178, itemKey,
                new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685()));
        return block;
    }

    /** Lists the station in the mod's item group. */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(TemperItems.GROUP_KEY).register(entries -> entries.method_45421(TEMPERING_STATION));
    }
}
