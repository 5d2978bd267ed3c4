/*
 * Tests UsageGate progress counting: a pickaxe counts broken blocks, a sword counts kills, a
 * helmet counts damage taken, and a sword breaking blocks counts nothing. isComplete compares
 * progress with the threshold in force, which HeirloomConfig.setMilestoneThreshold can change.
 * Turning milestonesEnabled off makes even a fresh sword complete.
 */
package com.evrito.gearoverhaul.usage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Gear counts its work, and the milestone completes at the threshold in force. */
class UsageTrackingTest {
    @Test
    void pickaxeCountsBrokenBlocksUpToTheThresholdInForce() {
        MinecraftServer server = ModFixture.start();
        class_3222 player = server.join("Miner");
        class_1799 pickaxe = ModFixture.stack("iron_pickaxe", 1);
        player.method_31548().method_5447(0, pickaxe);
        for (int x = 0; x < 3; x++) {
            class_2338 pos = new class_2338(x, 10, 0);
            server.getOverworld().setBlockState(pos, class_2246.field_10340.getDefaultState());
            player.breakBlock(pos);
        }

        assertEquals(UsageGate.Kind.PICKAXE, UsageGate.kindOf(pickaxe));
        // Three broken blocks give progress 3, short of the default threshold.
        assertEquals(3, UsageGate.progress(pickaxe));
        assertFalse(UsageGate.isComplete(pickaxe));
        // Progress equal to the kind's default threshold completes the milestone.
        UsageGate.setProgress(pickaxe, UsageGate.Kind.PICKAXE.threshold);
        assertTrue(UsageGate.isComplete(pickaxe));

        UsageGate.setProgress(pickaxe, 3);
        // The threshold in force becomes 3, so progress 3 completes; at 4 it no longer does.
        HeirloomConfig.get().setMilestoneThreshold("PICKAXE", 3, UsageGate.Kind.PICKAXE.threshold);
        assertTrue(UsageGate.isComplete(pickaxe));
        HeirloomConfig.get().setMilestoneThreshold("PICKAXE", 4, UsageGate.Kind.PICKAXE.threshold);
        assertFalse(UsageGate.isComplete(pickaxe));

        HeirloomConfig.get().milestonesEnabled = false;
        assertTrue(UsageGate.isComplete(ModFixture.stack("iron_sword", 1)));
    }

    @Test
    void weaponsCountKillsArmourCountsDamageAndOtherWorkIsNotCounted() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Knight");
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        class_1799 helmet = ModFixture.stack("iron_helmet", 1);
        player.method_31548().method_5447(0, sword);
        // Slot 39 holds the helmet, so it is worn when the player takes damage.
        player.method_31548().method_5447(39, helmet);

        class_1531 target = new class_1531(class_1299.field_6131, world);
        // 8 damage leaves the target alive and adds nothing; the 30 that follows kills it and
        // counts one.
        target.method_64397(world, player.attackSource(), 8f);
        assertEquals(0, UsageGate.progress(sword));
        target.method_64397(world, player.attackSource(), 30f);
        assertEquals(1, UsageGate.progress(sword));

        player.method_64397(world, new class_1282(null, null), 3f);
        // One hit of 3 damage adds 3, so armour counts points of damage rather than hits.
        assertEquals(3, UsageGate.progress(helmet));

        // A sword breaking blocks is not doing its work.
        class_2338 pos = new class_2338(0, 10, 0);
        world.setBlockState(pos, class_2246.field_10340.getDefaultState());
        player.breakBlock(pos);
        // Progress stays at 1 from the earlier kill.
        assertEquals(1, UsageGate.progress(sword));
    }
}
