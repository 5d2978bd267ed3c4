/*
 * Tests TridentRitual's steps one by one rather than through a real throw. rodTopBelow looks
 * straight down a column for a rod, and spawnBolt and finish end the rite on a level-19 trident
 * stack. finish needs the trident to have a thrower set through method_7432; it succeeds once,
 * raising the stack to 20, after which the stack is no longer eligible.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** The rod found under a thrown trident, and the rite's end on the trident's own stack. */
class TridentRitualTest {
    private static final class_2338 ABOVE = new class_2338(0, 80, 0);
    private final RiteWorld rw = new RiteWorld();

    @Test
    void rodTopBelowLooksStraightDownThroughOpenAir() {
        // With nothing below, rodTopBelow gives Integer.MIN_VALUE instead of a height.
        assertEquals(Integer.MIN_VALUE, TridentRitual.rodTopBelow(rw.world, ABOVE));
        rw.world.setBlockState(new class_2338(0, 64, 0), class_2246.field_27171.getDefaultState());
        // A field_27171 block at y 64 under (0, 80, 0) is found, and its y is returned.
        assertEquals(64, TridentRitual.rodTopBelow(rw.world, ABOVE));
        rw.world.setBlockState(new class_2338(0, 70, 0), class_2246.field_10340.getDefaultState());
        // A field_10340 block at y 70, between the start and the rod, blocks the view, so the
        // result is MIN_VALUE again.
        assertEquals(Integer.MIN_VALUE, TridentRitual.rodTopBelow(rw.world, ABOVE));
    }

    @Test
    void finishRaisesTheThrownStackAndTellsTheThrower() {
        class_1685 trident = new class_1685(class_1299.field_6127, rw.world);
        trident.method_5808(0.5, 80, 0.5, 0f, 0f);
        class_1799 stack = RiteWorld.piece("trident", 19);
        assertTrue(TridentRitual.isEligible(stack));
        // Without a player to throw it, the rite cannot end.
        assertFalse(TridentRitual.finish(rw.world, trident, stack));

        trident.method_7432(rw.player);
        TridentRitual.spawnBolt(rw.world, trident);
        // The bolt is the first entity in the world and stands at the trident's height of 80.
        assertTrue(rw.world.getEntities().get(0) instanceof class_1538 bolt && bolt.method_23318() == 80);
        assertTrue(TridentRitual.finish(rw.world, trident, stack));
        assertEquals(20, Tempering.getLevel(stack));
        // A second finish on the now level-20 stack fails, so the rite cannot raise the same stack
        // twice.
        assertFalse(TridentRitual.finish(rw.world, trident, stack));
        assertFalse(TridentRitual.isEligible(stack));
    }
}
