/*
 * Uses a Tome Bookcase through its use handler, with and without a tome in inventory slot 0, and
 * checks the shelf count, the slot and the message after each use. Two stores bring the count to
 * 2, and one take hands a tome back. A second take while a tome is carried elsewhere is refused.
 * capTomes then drops the extra tome from slot 9, leaving one item entity in the world.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The Tome Bookcase keeps tomes, and a player carries one at most. */
class TomeBookcaseBlockTest {
    @Test
    void storesAndHandsBackTomesOneAtATime() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Librarian");
        class_1661 inv = player.method_31548();
        class_2338 pos = new class_2338(0, 64, 0);
        world.setBlockState(pos, EnchantBlocks.TOME_BOOKCASE.getDefaultState());
        TomeBookcaseBlock block = (TomeBookcaseBlock) EnchantBlocks.TOME_BOOKCASE;
        TomeBookcaseBlockEntity shelf = (TomeBookcaseBlockEntity) world.method_8321(pos);

        // Each pass puts a fresh tome in slot 0 and uses the block, which stores the tome and
        // empties the slot.
        for (int i = 0; i < 2; i++) {
            inv.method_5447(0, new class_1799(EnchantItems.ARCANE_TOME));
            block.method_55766(world.method_8320(pos), world, pos, player, null);
        }
        assertEquals(2, shelf.count());
        assertTrue(inv.method_5438(0).method_7960());

        block.method_55766(world.method_8320(pos), world, pos, player, null);
        assertTrue(inv.method_5438(0).method_31574(EnchantItems.ARCANE_TOME));
        // The tome moves from slot 0 to slot 5, so the refusal rests on carrying a tome anywhere,
        // not on slot 0 being full.
        inv.method_5447(5, inv.method_5441(0));
        block.method_55766(world.method_8320(pos), world, pos, player, null);
        assertEquals(1, shelf.count());
        assertEquals("You can carry only one tome at a time.", player.lastMessage().getString());

        // A tome picked up off the floor is dropped again at the next tick's cap.
        inv.method_5447(9, new class_1799(EnchantItems.ARCANE_TOME));
        // capTomes is called directly instead of waiting for a tick. With tomes in slots 5 and 9,
        // slot 9 is emptied and its tome becomes the one entity.
        EnchantEffects.capTomes(player);
        assertTrue(inv.method_5438(9).method_7960());
        assertEquals(1, world.getEntities().size());
    }
}
