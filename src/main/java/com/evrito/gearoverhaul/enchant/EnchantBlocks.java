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
    public static final class_2248 WHETSTONE = HeirloomBlocks.register("whetstone", WhetstoneBlock::new);
    public static final class_2248 CORNUCOPIA = HeirloomBlocks.register("cornucopia", CornucopiaBlock::new);
    public static final class_2248 MUSTER_STANDARD = HeirloomBlocks.register("muster_standard", MusterStandardBlock::new);
    public static final class_2248 TOME_BOOKCASE = HeirloomBlocks.register("tome_bookcase", TomeBookcaseBlock::new);
    public static final class_2248 HEARTROOT = HeirloomBlocks.register("heartroot", HeartrootBlock::new);
    /** Plain block: crossing it at a full run earns the Momentum token. */
    public static final class_2248 VELOCITY_PAD = HeirloomBlocks.register("velocity_pad", class_2248::new);
    /** Plain block: a heavy hit taken sneaking beside it earns the Ward token. */
    public static final class_2248 AEGIS_STAND = HeirloomBlocks.register("aegis_stand", class_2248::new);
    public static final class_2248 ADVANCED_TABLE = HeirloomBlocks.register("advanced_enchanting_table", AdvancedEnchantingTableBlock::new);
    public static final class_2248 SCRIVENER_ANVIL = HeirloomBlocks.register("scrivener_anvil", ScrivenerAnvilBlock::new);
    /** Plain block: fifteen of them around an enchanting table make the Advanced table's ring. */
    public static final class_2248 ARCANE_BOOKSHELF = HeirloomBlocks.register("arcane_bookshelf", class_2248::new);

    private EnchantBlocks() {}

    /** Lists the blocks in the mod's item group. */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(TemperItems.GROUP_KEY).register(entries -> {
            entries.method_45421(WHETSTONE);
            entries.method_45421(CORNUCOPIA);
            entries.method_45421(MUSTER_STANDARD);
            entries.method_45421(TOME_BOOKCASE);
            entries.method_45421(HEARTROOT);
            entries.method_45421(VELOCITY_PAD);
            entries.method_45421(AEGIS_STAND);
            entries.method_45421(ADVANCED_TABLE);
            entries.method_45421(SCRIVENER_ANVIL);
            entries.method_45421(ARCANE_BOOKSHELF);
        });
    }
}
