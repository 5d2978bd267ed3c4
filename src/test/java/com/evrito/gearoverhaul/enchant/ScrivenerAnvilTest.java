package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J20: the Scrivener's Anvil moves a slot into a tome and back, a Sanguine Ink Sac each way. */
class ScrivenerAnvilTest {
    @Test
    void inscribeAndTranscribeEachSpendAnInkSac() {
        MinecraftServer server = ModFixture.start();
        class_3222 player = server.join("Scrivener");
        class_2338 pos = new class_2338(0, 64, 0);
        server.getOverworld().setBlockState(pos, EnchantBlocks.SCRIVENER_ANVIL.method_9564());
        class_1799 sword = ModFixture.stack("iron_sword", 1);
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
        class_1703 anvil = player.field_7512;
        assertTrue(anvil.method_7604(player, 300) && anvil.method_7604(player, 401));

        assertTrue(anvil.method_7604(player, 500));
        assertEquals(List.of("Onslaught;Power;1"), EnchantComponents.tomeEntries(tome));
        assertEquals(0, EnchantComponents.slotCount(sword));
        assertTrue(inv.method_5438(2).method_7960());

        anvil.method_7604(player, 510);
        assertEquals(List.of("You need a Sanguine Ink Sac."), player.getMessages());
        assertEquals(1, EnchantComponents.tomeEntries(tome).size());

        inv.method_5447(2, new class_1799(EnchantItems.SANGUINE_INK_SAC));
        anvil.method_7604(player, 510);
        assertEquals("Power", EnchantComponents.attributeAt(sword, 0));
        assertEquals(1, EnchantComponents.levelAt(sword, 0));
        assertTrue(EnchantComponents.tomeEntries(tome).isEmpty());
        assertTrue(inv.method_5438(2).method_7960());
    }
}
