/*
 * Tests TemperTableLoader: the shipped table it loads, its parser for material lists written as a
 * count and an id or #tag, and how saved overrides in HeirloomConfig.temperMaterials change
 * TemperTable.get. A well-formed override keeps the shipped buffs and swaps only the materials,
 * while a malformed one leaves get returning the shipped entry itself.
 */
package com.evrito.gearoverhaul.temper.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.List;

import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/** The shipped temper tables, the material format and the saved overrides. */
class TemperTableLoaderTest {
    private static final class_2960 SWORD = class_2960.method_60655("minecraft", "iron_sword");

    @Test
    void shippedTablesLoadEveryKindAndEveryLevelButTwenty() {
        ModFixture.start();
        TemperTable table = TemperTableLoader.getTable();
        // 13 item kinds with 24 entries each makes 312 entries; level 20 has no entry, while 25
        // does.
        assertEquals(13, table.itemCount());
        assertEquals(13 * 24, table.entryCount());
        assertTrue(table.hasItem(SWORD));
        assertNull(table.get(SWORD, 20));
        assertEquals(1, table.get(SWORD, 25).buffs().size());
    }

    @Test
    void parsesItemsAndTagsAndRefusesMalformedText() {
        ModFixture.start();
        // Entries are separated by a comma and space, and a leading # marks a tag, matched here by
        // oak planks.
        List<TemperLevel.MaterialCost> costs = TemperTableLoader.parseMaterialList("2 minecraft:iron_ingot, 1 #minecraft:planks");
        assertEquals(2, costs.size());
        assertEquals(2, costs.get(0).count());
        assertTrue(costs.get(0).matches(ModFixture.stack("iron_ingot", 1)));
        assertTrue(costs.get(1).matches(ModFixture.stack("oak_planks", 1)));

        // Each malformed form gives null rather than a partial list: empty text, a worded count, a
        // zero count, an unknown item, a trailing comma, no space after the count, and capitals in
        // the id.
        for (String bad : new String[] {"", "two minecraft:iron_ingot", "0 minecraft:iron_ingot", "2 minecraft:no_such_item",
                "2 minecraft:iron_ingot,", "2minecraft:iron_ingot", "2 Minecraft:Iron"}) {
            assertNull(TemperTableLoader.parseMaterialList(bad), bad);
        }
    }

    @Test
    void savedOverrideReplacesLevelMaterialsAndMalformedOneKeepsShipped() {
        ModFixture.start();
        TemperTable table = TemperTableLoader.getTable();
        // The shipped entry is read before any override is saved, so its buffs can be compared
        // later.
        TemperLevel shipped = table.getShipped(SWORD, 3);
        // temperKey builds the config key from the item id and the level.
        HeirloomConfig.get().temperMaterials.put(HeirloomConfig.temperKey(SWORD.toString(), 3), "4 minecraft:diamond");
        HeirloomConfig.get().temperMaterials.put(HeirloomConfig.temperKey(SWORD.toString(), 4), "4 diamonds please");

        TemperLevel overridden = table.get(SWORD, 3);
        assertEquals(1, overridden.materials().size());
        assertEquals(4, overridden.materials().get(0).count());
        assertTrue(overridden.materials().get(0).matches(ModFixture.stack("diamond", 1)));
        assertEquals(shipped.buffs(), overridden.buffs());
        // assertSame shows that the malformed override at level 4 falls back to the very shipped
        // object.
        assertSame(table.getShipped(SWORD, 4), table.get(SWORD, 4));
    }
}
