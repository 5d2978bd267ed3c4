/*
 * Walks an Heirloom sword through the death path. HeirloomKeep.rescue pulls it out of the
 * inventory before everything else drops, and the COPY_FROM respawn event hands it to the new
 * player. The sword starts at temper 10 with Heirloom level 2 and comes back at 8, while the plain
 * axe is the only item left in the world.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.temper.Tempering;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** An Heirloom piece survives death at its temper cost and returns on respawn. */
class HeirloomKeepTest {
    @Test
    void keepsHeirloomsThroughDeath() {
        MinecraftServer server = ModFixture.start();
        class_3222 player = server.join("Heir");
        class_1661 inv = player.method_31548();
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        // Direction, primed slot, attribute and level are set in that order to make slot 0 a level
        // 2 Heirloom.
        EnchantComponents.addDirection(sword, "Persistence");
        EnchantComponents.primeSlot(sword, 0);
        EnchantComponents.setAttribute(sword, 0, "Heirloom");
        EnchantComponents.setLevel(sword, 0, 2);
        Tempering.setLevel(sword, 10);
        inv.method_5447(3, sword);
        inv.method_5447(4, ModFixture.stack("iron_axe", 1));

        // What PlayerInventoryMixin runs at the head of dropAll.
        HeirloomKeep.rescue(inv);
        inv.method_7388();
        // Only the axe drops; the rescued sword is held back and not spawned.
        assertEquals(1, server.getOverworld().getEntities().size());

        class_3222 respawned = server.join("Heir");
        // The false argument marks this copy as following a death.
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(player, respawned, false);
        class_1799 back = respawned.method_31548().method_5438(0);
        assertTrue(back.method_31574(ModFixture.item("iron_sword")));
        // The sword went into slot 3 but is read back from slot 0, with its temper at 10 − 2 = 8.
        assertEquals(8, Tempering.getLevel(back));
    }
}
