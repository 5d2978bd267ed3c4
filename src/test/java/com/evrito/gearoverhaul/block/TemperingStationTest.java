/*
 * Drives the tempering station's screen handler for a server-side player. Each button id asks for
 * a target level and an inventory slot. The handler then either pays for the whole run from the
 * inventory and raises the piece's level, or refuses and changes nothing. The cases cover a single
 * tier, a multi-level run, refusals for cost, item, level and slot, and the gates at levels 11 and
 * 20.
 */
package com.evrito.gearoverhaul.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.screen.TemperingStationScreenHandler;
import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The station tempers the gear in the player's inventory for materials from it. */
class TemperingStationTest {
    private static final class_2338 STATION = new class_2338(0, 64, 0);

    private class_3222 player;
    private class_1661 inventory;
    private TemperingStationScreenHandler handler;

    /** A player next to a station, with the gear in slot 0 and these stacks after it; the station opened. */
    private void openWith(class_1799... stacks) {
        MinecraftServer server = ModFixture.start();
        server.getOverworld().setBlockState(STATION, HeirloomBlocks.TEMPERING_STATION.getDefaultState());
        player = server.join("Smith");
        // Stands the player a block from the station so the handler's reach check passes.
        player.method_5808(1, 64, 1, 0F, 0F);
        inventory = player.method_31548();
        for (int i = 0; i < stacks.length; i++) inventory.method_5447(i, stacks[i]);
        ((TemperingStationBlock) HeirloomBlocks.TEMPERING_STATION).method_55766(HeirloomBlocks.TEMPERING_STATION.getDefaultState(),
                server.getOverworld(), STATION, player, new class_3965(STATION, class_2350.field_11036));
        // Using the block opened the station's handler for the player, so the test drives that
        // handler directly.
        handler = (TemperingStationScreenHandler) player.field_7512;
    }

    private static int button(int targetLevel, int slot) {
        // Packs the target level and inventory slot into one button id, 64 per level: level 3,
        // slot 0 gives 192; level 1, slot 36 gives 100.
        return 64 * targetLevel + slot;
    }

    @Test
    void nextTierTakesItsMaterialsAndRaisesTheLevel() {
        openWith(ModFixture.stack("iron_sword", 1), ModFixture.stack("iron_ingot", 3), ModFixture.stack("oak_planks", 5));
        assertTrue(handler.method_7597(player));

        assertTrue(handler.method_7604(player, button(1, 0)));

        assertEquals(1, Tempering.getLevel(inventory.method_5438(0)));
        // Level 1 costs one ingot and two planks: 3 ingots leave 2, and 5 planks leave 3.
        assertEquals(2, inventory.method_5438(1).method_7947());
        assertEquals(3, inventory.method_5438(2).method_7947());
    }

    @Test
    void temperToHereRunsSeveralLevelsAtOnce() {
        openWith(ModFixture.stack("iron_sword", 1), ModFixture.stack("iron_ingot", 6), ModFixture.stack("oak_planks", 6));

        assertTrue(handler.method_7604(player, button(3, 0)));

        assertEquals(3, Tempering.getLevel(inventory.method_5438(0)));
        // Levels 1 to 3 take 1+2+3 = 6 ingots and 2+2+2 = 6 planks, so both stacks are used up
        // exactly.
        assertTrue(inventory.method_5438(1).method_7960());
        assertTrue(inventory.method_5438(2).method_7960());
    }

    @Test
    void refusalsLeaveEverythingUnchanged() {
        // The run to level 3 needs 6 ingots; 5 cannot pay for the whole run.
        openWith(ModFixture.stack("iron_sword", 1), ModFixture.stack("iron_ingot", 5), ModFixture.stack("oak_planks", 6));
        assertFalse(handler.method_7604(player, button(3, 0)));
        assertEquals(0, Tempering.getLevel(inventory.method_5438(0)));
        assertEquals(5, inventory.method_5438(1).method_7947());

        // Not in the table; past 25; outside the main inventory.
        openWith(ModFixture.stack("iron_ingot", 64), ModFixture.stack("oak_planks", 64));
        // Slot 0 now holds iron ingots, which are not a temperable piece.
        assertFalse(handler.method_7604(player, button(1, 0)));
        assertFalse(handler.method_7604(player, button(26, 0)));
        assertFalse(handler.method_7604(player, button(1, 36)));
        // None of the three refusals took any ingots.
        assertEquals(64, inventory.method_5438(0).method_7947());
    }

    @Test
    void levelElevenWaitsForTheMilestoneAndTwentyForTheRite() {
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        // The assertions read this same sword object, which openWith puts in slot 0, so its level
        // changes show up here.
        Tempering.setLevel(sword, 10);
        openWith(sword, ModFixture.stack("gold_ingot", 64), ModFixture.stack("diamond", 64));

        assertFalse(handler.method_7604(player, button(11, 0)));
        assertEquals(10, Tempering.getLevel(sword));
        // The refused step took none of the gold.
        assertEquals(64, inventory.method_5438(1).method_7947());

        UsageGate.setProgress(sword, UsageGate.Kind.SWORD.threshold);
        assertTrue(handler.method_7604(player, button(11, 0)));
        assertEquals(11, Tempering.getLevel(sword));

        // A run towards 20 stops at 19: the rite alone raises 19 to 20.
        assertTrue(handler.method_7604(player, button(20, 0)));
        assertEquals(19, Tempering.getLevel(sword));
        assertFalse(handler.method_7604(player, button(20, 0)));
        assertEquals(19, Tempering.getLevel(sword));
    }
}
