/*
 * Builds a HeartrootBlock with default settings and checks whether it can stand at two spots in
 * one world. The spot above pale moss passes and the spot above stone does not.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/** Heartroot only stands on pale moss. */
class HeartrootBlockTest {
    @Test
    void standsOnPaleMossOnly() {
        // Launcher.startMod runs before a new server is made; the block is built directly here
        // rather than taken from a registry.
        Launcher.startMod();
        class_3218 world = Launcher.newServer().getOverworld();
        HeartrootBlock heartroot = new HeartrootBlock(new class_4970.class_2251());
        class_2338 onMoss = new class_2338(0, 64, 0);
        class_2338 onStone = new class_2338(5, 64, 0);
        // Each ground block goes one below the spot tested, and the spots are five blocks apart so
        // the two checks do not share ground.
        world.setBlockState(onMoss.method_10074(), class_2246.field_54731.getDefaultState());
        world.setBlockState(onStone.method_10074(), class_2246.field_10340.getDefaultState());

        assertTrue(heartroot.getDefaultState().canPlaceAt(world, onMoss));
        assertFalse(heartroot.getDefaultState().canPlaceAt(world, onStone));
    }
}
