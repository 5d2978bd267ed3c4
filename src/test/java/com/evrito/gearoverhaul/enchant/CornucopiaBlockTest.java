/*
 * Feeds crops to a Cornucopia block on a test server and checks its replies. A stack that is not a
 * crop gets a hint, and the 64th crop across five kinds yields a Cornucopia Seed in the hand slot.
 * Between the 63rd and the 64th crop the block entity is saved and loaded into a new one, so the
 * count has to survive method_11007 and method_11014.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import net.minecraft.class_11372;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** 64 crops of 5 kinds give a Cornucopia Seed; the count survives save and load. */
class CornucopiaBlockTest {
    @Test
    void overflowsAfterSixtyFourCropsOfFiveKinds() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Farmer");
        class_1661 inv = player.method_31548();
        class_2338 pos = new class_2338(0, 64, 0);
        world.setBlockState(pos, EnchantBlocks.CORNUCOPIA.getDefaultState());
        CornucopiaBlock block = (CornucopiaBlock) EnchantBlocks.CORNUCOPIA;

        // An iron ingot only draws the hint, so this use is not one of the 64.
        inv.method_5447(0, ModFixture.stack("iron_ingot", 1));
        // The hit result is passed as null on every use here.
        block.method_55766(world.method_8320(pos), world, pos, player, null);
        assertEquals("The Cornucopia hungers for crops — the more varied, the better.", player.lastMessage().getString());

        String[] crops = {"wheat", "carrot", "potato", "beetroot", "apple"};
        // The 63 uses cycle through the kinds by i % 5, so wheat, carrot and potato go in 13 times
        // each and beetroot and apple 12 times each.
        for (int i = 0; i < 63; i++) {
            inv.method_5447(0, ModFixture.stack(crops[i % 5], 1));
            block.method_55766(world.method_8320(pos), world, pos, player, null);
        }
        // Saved and loaded into a fresh block entity, as a chunk reload would.
        class_11372 saved = new class_11372();
        ((CornucopiaBlockEntity) world.method_8321(pos)).method_11007(saved);
        world.setBlockState(pos, EnchantBlocks.CORNUCOPIA.getDefaultState());
        ((CornucopiaBlockEntity) world.method_8321(pos)).method_11014(saved.read());

        // The 64th crop, fed after the reload, makes it overflow, and the seed ends up in
        // inventory slot 0.
        inv.method_5447(0, ModFixture.stack("wheat", 1));
        block.method_55766(world.method_8320(pos), world, pos, player, null);
        assertEquals("The Cornucopia overflows — a Seed buds forth.", player.lastMessage().getString());
        assertTrue(inv.method_5438(0).method_31574(EnchantItems.CORNUCOPIA_SEED));
    }
}
