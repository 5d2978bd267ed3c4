/*
 * Plays rites at the Advanced table from start to finish on a test server. A tool is docked, a
 * Prime is paid for in reagents and experience and completes after ticking, a slot is corrupted,
 * and an attribute selection brews across a save and reload of the block entity. Menu buttons are
 * clicked through method_7604 with numeric ids and time passes through server ticks, so each step
 * depends on the inventory and handler state left by the one before. The second test shows that
 * swapping in another tool while a rite brews leaves both tools unprimed.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.screen.AdvancedTableScreenHandler;

import java.util.List;

import net.minecraft.class_11372;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The Advanced table brews rites on a docked tool, for reagents and experience, across a save. */
class AdvancedTableTest {
    /**
     * Both tests build the table here and aim every use at its top face.
     */
    private static final class_2338 TABLE = new class_2338(0, 64, 0);

    /**
     * Set by placeTable, which must run before open or tick.
     */
    private MinecraftServer server;
    private class_3222 player;

    /** The player uses the table (its ring whole) and gets its menu. */
    private AdvancedTableScreenHandler open() {
        ((AdvancedEnchantingTableBlock) EnchantBlocks.ADVANCED_TABLE).method_55766(EnchantBlocks.ADVANCED_TABLE.method_9564(),
                server.getOverworld(), TABLE, player, new class_3965(TABLE, class_2350.field_11036));
        // The cast expects the use to have opened the table's menu; when nothing opened,
        // field_7512 is not this handler and the cast fails.
        return (AdvancedTableScreenHandler) player.field_7512;
    }

    private void tick(int ticks) {
        // Each iteration advances the server by one tick, which is how brewing time passes.
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** A table ringed by its bookshelves, and the player beside it. */
    private class_3218 placeTable() {
        server = ModFixture.start();
        class_3218 world = server.getOverworld();
        player = server.join("Enchanter");
        // The player stands at (1, 64, 1), beside the table.
        player.method_5808(1, 64, 1, 0F, 0F);
        world.setBlockState(TABLE, EnchantBlocks.ADVANCED_TABLE.method_9564());
        // The loop covers the 5 by 5 square around the table and keeps only its border, where |dx|
        // or |dz| is 2, giving 16 shelves on the table's level.
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (Math.abs(dx) == 2 || Math.abs(dz) == 2) world.setBlockState(TABLE.method_10069(dx, 0, dz), EnchantBlocks.ARCANE_BOOKSHELF.method_9564());
            }
        }
        return world;
    }

    @Test
    void ritesBrewForTheirCostsBrickOnCorruptSurviveASaveAndHandTheToolBack() {
        class_3218 world = placeTable();
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        EnchantComponents.addDirection(sword, "Onslaught");
        EnchantComponents.addDirection(sword, "Hunter");
        class_1661 inv = player.method_31548();
        inv.method_5447(0, sword);
        inv.method_5447(1, new class_1799(EnchantItems.HONED_BRAND));
        AdvancedTableScreenHandler handler = open();

        // Id 100 docks the stack from inventory slot 0, as the emptied slot shows, and gear() then
        // reads the docked stack.
        assertTrue(handler.method_7604(player, 100));
        assertTrue(inv.method_5438(0).method_7960());
        class_1799 gear = handler.gear();

        // Prime slot 0: no Arcane Dust, then no experience; each refusal says why and takes nothing.
        handler.method_7604(player, 200);
        inv.method_5447(2, new class_1799(EnchantItems.ARCANE_DUST));
        handler.method_7604(player, 200);
        assertEquals(List.of("You lack the reagents for this rite.", "Not enough experience."), player.getMessages());
        assertEquals(1, inv.method_5438(1).method_7947());

        // With the levels from method_7316(10), the paid Prime empties both reagent slots and
        // leaves field_7520 at 9.
        player.method_7316(10);
        handler.method_7604(player, 200);
        assertTrue(inv.method_5438(1).method_7960() && inv.method_5438(2).method_7960());
        assertEquals(9, player.field_7520);
        // The Prime brews instead of finishing at once, and it reads as primed only after 320
        // ticks.
        assertFalse(EnchantComponents.isPrimed(gear, 0));
        tick(320);
        assertTrue(EnchantComponents.isPrimed(gear, 0));

        // Corrupt slot 1 (code 7) bricks it at once.
        handler.method_7604(player, 200 + 8 + 7);
        assertTrue(EnchantComponents.isLocked(gear, 1));

        // Select the first attribute of slot 0, and save and load the world halfway.
        String first = EnchantDirections.attributesFor("Onslaught", gear).get(0);
        // The first attribute offered for Onslaught on this gear is chosen. Glimmerdust and that
        // attribute's selector item fill slots 1 and 2 before id 202 starts the rite.
        inv.method_5447(1, new class_1799(EnchantItems.GLIMMERDUST));
        inv.method_5447(2, new class_1799(EnchantDirections.selectorItemOf(ArcaneAttribute.fromDisplay(first))));
        handler.method_7604(player, 202);
        // After 50 ticks the block entity is written out, the block state is set again, and the
        // saved data is read into the new block entity. The remaining 270 ticks finish the rite,
        // 320 in all.
        tick(50);
        class_11372 saved = new class_11372();
        ((AdvancedTableBlockEntity) world.method_8321(TABLE)).method_11007(saved);
        world.setBlockState(TABLE, EnchantBlocks.ADVANCED_TABLE.method_9564());
        ((AdvancedTableBlockEntity) world.method_8321(TABLE)).method_11014(saved.read());
        tick(270);
        // Reopening builds a new handler that reads the tool from the reloaded block entity, which
        // now carries the chosen attribute at level 1.
        AdvancedTableScreenHandler reopened = open();
        assertEquals(first, EnchantComponents.attributeAt(reopened.gear(), 0));
        assertEquals(1, EnchantComponents.levelAt(reopened.gear(), 0));

        // Closing with method_7595 returns the tool, attribute and all, to inventory slot 0 and
        // leaves the table's gear slot empty.
        reopened.method_7595(player);
        assertEquals(first, EnchantComponents.attributeAt(inv.method_5438(0), 0));
        assertTrue(reopened.gear().method_7960());
    }

    @Test
    void aToolSwappedInWhileARiteBrewsIsLeftAsItWas() {
        placeTable();
        class_1661 inv = player.method_31548();
        // Two identical Onslaught swords fill inventory slots 0 and 1.
        for (int i = 0; i < 2; i++) {
            class_1799 sword = ModFixture.stack("iron_sword", 1);
            EnchantComponents.addDirection(sword, "Onslaught");
            inv.method_5447(i, sword);
        }
        inv.method_5447(2, new class_1799(EnchantItems.HONED_BRAND));
        inv.method_5447(3, new class_1799(EnchantItems.ARCANE_DUST));
        player.method_7316(10);
        AdvancedTableScreenHandler handler = open();
        // Id 100 docks the sword from slot 0 and id 200 starts its Prime; the used-up Honed Brand
        // shows that the rite began.
        handler.method_7604(player, 100);
        handler.method_7604(player, 200);
        assertTrue(inv.method_5438(2).method_7960());

        // One click docks the second sword while the first one's Prime brews.
        handler.method_7604(player, 101);
        // After id 101 swaps in the sword from slot 1, a full 320 ticks pass, and neither the
        // docked sword nor the stack now in inventory slot 1 is primed.
        tick(320);
        assertFalse(EnchantComponents.isPrimed(handler.gear(), 0));
        assertFalse(EnchantComponents.isPrimed(inv.method_5438(1), 0));
    }
}
