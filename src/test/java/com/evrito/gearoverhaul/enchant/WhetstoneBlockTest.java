/*
 * Runs the Whetstone block's use handler directly on a started server, first with a pickaxe in
 * slot 0 and then with a sword. The pickaxe must give field_5811 and the hint message. The sword
 * must give field_5812, a field_49629 value of 16 and a Honed Brand in slot 1.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The Whetstone hones a blade into a Honed Brand at 16 durability. */
class WhetstoneBlockTest {
    @Test
    void honesBladesOnly() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Smith");
        class_1661 inv = player.method_31548();
        class_2338 pos = new class_2338(0, 64, 0);
        world.setBlockState(pos, EnchantBlocks.WHETSTONE.getDefaultState());
        WhetstoneBlock whetstone = (WhetstoneBlock) EnchantBlocks.WHETSTONE;

        // Slot 0 is where the handler is expected to find the stack it judges.
        inv.method_5447(0, ModFixture.stack("iron_pickaxe", 1));
        // Passes null as the last argument, so the refusal path must not rely on it.
        assertEquals(class_1269.field_5811, whetstone.method_55766(world.method_8320(pos), world, pos, player, null));
        assertEquals("Hold a blade against the Whetstone to hone a Brand.", player.lastMessage().getString());

        class_1799 sword = ModFixture.stack("iron_sword", 1);
        // The value set here, field_50072, is a different component from the field_49629 value
        // checked after the use.
        sword.method_57379(class_9334.field_50072, 250);
        inv.method_5447(0, sword);
        assertEquals(class_1269.field_5812, whetstone.method_55766(world.method_8320(pos), world, pos, player, null));
        // Reads the local sword reference. The handler therefore has to change the stack already
        // in slot 0 in place, not put a copy there.
        assertEquals(16, sword.method_58695(class_9334.field_49629, 0));
        // Slot 1 is the first slot after the blade.
        assertTrue(inv.method_5438(1).method_31574(EnchantItems.HONED_BRAND));
    }
}
