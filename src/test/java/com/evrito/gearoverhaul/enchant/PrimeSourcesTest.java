/*
 * Earns three tokens through the events that grant them and checks that each lands in the
 * inventory. holds finds each token by scanning every slot. The kill token needs the right mix of
 * kills, the gust token needs the item used high enough, and the sprint token needs a set number
 * of ticks sprinting on a Velocity Pad.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The Hunter, Gale and Momentum tokens through their events. */
class PrimeSourcesTest {
    private static boolean holds(class_1661 inv, class_1792 item) {
        for (int i = 0; i < inv.method_5439(); i++) if (inv.method_5438(i).method_31574(item)) return true;
        return false;
    }

    @Test
    void huntGustAndSprintEarnTheirTokens() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Ranger");
        class_1661 inv = player.method_31548();
        class_2338 at = new class_2338(3, 64, 3);

        // Each mob is spawned at the same spot and killed at once with 100 damage from the player.
        // Two kills of one type and one of another earn nothing.
        class_1299.field_6051.method_47821(world, at, class_3730.field_16467).method_64397(world, player.attackSource(), 100);
        class_1299.field_6051.method_47821(world, at, class_3730.field_16467).method_64397(world, player.attackSource(), 100);
        class_1299.field_6137.method_47821(world, at, class_3730.field_16467).method_64397(world, player.attackSource(), 100);
        assertTrue(!holds(inv, EnchantItems.QUARRY_MARK));
        // A kill of a third type is the one that grants the Quarry Mark.
        class_1299.field_6079.method_47821(world, at, class_3730.field_16467).method_64397(world, player.attackSource(), 100);
        assertTrue(holds(inv, EnchantItems.QUARRY_MARK));

        inv.method_5447(0, new net.minecraft.class_1799(class_1802.field_8469, 2));
        // The same use gives different results at y 100 and at y 130. Only the higher use grants
        // the gust and takes one of the two items from slot 0.
        player.method_5808(0, 100, 0, 0, 0);
        assertEquals(class_1269.field_5811, UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808));
        player.method_5808(0, 130, 0, 0, 0);
        assertEquals(class_1269.field_5812, UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5808));
        assertTrue(holds(inv, EnchantItems.BOTTLED_GUST));
        assertEquals(1, inv.method_5438(0).method_7947());

        // The player stands just above the pad at y 10 with the second flag set. 119 ticks grant
        // no shard and the 120th does, which pins the count at exactly 120.
        player.method_5808(0.5, 11, 0.5, 0, 0);
        world.setBlockState(new class_2338(0, 10, 0), EnchantBlocks.VELOCITY_PAD.getDefaultState());
        player.setFlags(false, true, false, false);
        for (int t = 0; t < 119; t++) server.tick();
        assertTrue(!holds(inv, EnchantItems.MOMENTUM_SHARD));
        server.tick();
        assertTrue(holds(inv, EnchantItems.MOMENTUM_SHARD));
    }
}
