/*
 * Opens the anvil through its use handler, drives its menu with numbered button calls, and reads
 * the sword and tome back through EnchantComponents. A second test renders the client screen after
 * scrolling it. Inscribing and transcribing each take the ink sac in inventory slot 2. A call made
 * with no sac sends a message and changes nothing.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.client.ScrivenerAnvilScreen;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The Scrivener's Anvil moves a slot into a tome and back, a Sanguine Ink Sac each way. */
class ScrivenerAnvilTest {
    @Test
    void inscribeAndTranscribeEachSpendAnInkSac() {
        MinecraftServer server = ModFixture.start();
        class_3222 player = server.join("Scrivener");
        class_2338 pos = new class_2338(0, 64, 0);
        server.getOverworld().setBlockState(pos, EnchantBlocks.SCRIVENER_ANVIL.method_9564());
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        // The sword gets one slot holding Power under Onslaught. Its level is never set, yet both
        // the tome entry and the later read give 1.
        EnchantComponents.addDirection(sword, "Onslaught");
        EnchantComponents.primeSlot(sword, 0);
        EnchantComponents.setAttribute(sword, 0, "Power");
        class_1799 tome = new class_1799(EnchantItems.ARCANE_TOME);
        class_1661 inv = player.method_31548();
        inv.method_5447(0, sword);
        inv.method_5447(1, tome);
        inv.method_5447(2, new class_1799(EnchantItems.SANGUINE_INK_SAC));
        ((ScrivenerAnvilBlock) EnchantBlocks.SCRIVENER_ANVIL).method_55766(EnchantBlocks.SCRIVENER_ANVIL.method_9564(),
                server.getOverworld(), pos, player, new class_3965(pos, class_2350.field_11036));
        // Button calls go to the menu the use handler opened, and 300 and 401 must both be
        // accepted before the inscribe call.
        class_1703 anvil = player.field_7512;
        assertTrue(anvil.method_7604(player, 300) && anvil.method_7604(player, 401));

        // Call 500 moves the slot into the tome as the single entry Onslaught;Power;1, leaves the
        // sword with no slots and uses up the one sac.
        assertTrue(anvil.method_7604(player, 500));
        assertEquals(List.of("Onslaught;Power;1"), EnchantComponents.tomeEntries(tome));
        assertEquals(0, EnchantComponents.slotCount(sword));
        assertTrue(inv.method_5438(2).method_7960());

        // Call 510 with no sac only sends the message, and the tome keeps its one entry.
        anvil.method_7604(player, 510);
        assertEquals(List.of("You need a Sanguine Ink Sac."), player.getMessages());
        assertEquals(1, EnchantComponents.tomeEntries(tome).size());

        inv.method_5447(2, new class_1799(EnchantItems.SANGUINE_INK_SAC));
        // With a sac back in slot 2, call 510 puts Power at level 1 back into sword slot 0,
        // empties the tome and spends the sac.
        anvil.method_7604(player, 510);
        assertEquals("Power", EnchantComponents.attributeAt(sword, 0));
        assertEquals(1, EnchantComponents.levelAt(sword, 0));
        assertTrue(EnchantComponents.tomeEntries(tome).isEmpty());
        assertTrue(inv.method_5438(2).method_7960());
    }

    @Test
    void aStripScrolledPastItsEndStillShowsItsLastTool() {
        MinecraftServer server = ModFixture.start();
        class_310 client = class_310.method_1551();
        // Joining through the client lets the screen the anvil opens be read back as a
        // ScrivenerAnvilScreen.
        class_3222 player = client.join(server, "Scribe", true);
        class_2338 pos = new class_2338(0, 64, 0);
        server.getOverworld().setBlockState(pos, EnchantBlocks.SCRIVENER_ANVIL.method_9564());
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        EnchantComponents.addDirection(sword, "Onslaught");
        player.method_31548().method_5447(0, sword);
        ((ScrivenerAnvilBlock) EnchantBlocks.SCRIVENER_ANVIL).method_55766(EnchantBlocks.SCRIVENER_ANVIL.method_9564(),
                server.getOverworld(), pos, player, new class_3965(pos, class_2350.field_11036));
        ScrivenerAnvilScreen screen = (ScrivenerAnvilScreen) client.field_1755;

        // Three notches down over the one-tool strip, one back up; the pointer rests on its first cell.
        for (int i = 0; i < 3; i++) screen.method_25401(10, 25, 0, -1);
        screen.method_25401(10, 25, 0, 1);
        class_332 ctx = new class_332();
        screen.method_25394(ctx, 10, 25, 0);
        assertTrue(ctx.getDrawnText().contains(sword.method_7964().getString()));
    }
}
