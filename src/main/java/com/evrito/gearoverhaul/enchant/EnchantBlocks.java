package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.block.HeirloomBlocks;
import com.evrito.gearoverhaul.temper.TemperItems;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2248;

/**
 * The arcane enchanting blocks and their items. Created when the class loads, because the block
 * entity types that name them are registered before EnchantBlocks.register runs.
 */
public final class EnchantBlocks {
    public static final class_2248 ADVANCED_TABLE = HeirloomBlocks.register("advanced_enchanting_table", AdvancedEnchantingTableBlock::new);
    public static final class_2248 SCRIVENER_ANVIL = HeirloomBlocks.register("scrivener_anvil", ScrivenerAnvilBlock::new);
    /** Plain block: fifteen of them around an enchanting table make the Advanced table's ring. */
    public static final class_2248 ARCANE_BOOKSHELF = HeirloomBlocks.register("arcane_bookshelf", class_2248::new);

    private EnchantBlocks() {}

    /** Lists the blocks in the mod's item group. */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(TemperItems.GROUP_KEY).register(entries -> {
            entries.method_45421(ADVANCED_TABLE);
            entries.method_45421(SCRIVENER_ANVIL);
            entries.method_45421(ARCANE_BOOKSHELF);
        });
    }
}
