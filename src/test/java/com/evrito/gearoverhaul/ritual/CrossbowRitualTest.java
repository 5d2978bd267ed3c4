/*
 * Calls CrossbowRitual.tryLongShot directly with a bolt owned by the player, who stands a set
 * distance along z from the Bullseye Target holding a tempered crossbow. The bolt is never spawned
 * or moved; only its owner and the block it is said to land in are given. A shot from exactly
 * LONG_SHOT must reach 20. One block closer, the block below the target, or a level-18 crossbow
 * must change nothing.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** A bolt from a crossbow at 19 into a Bullseye Target from far enough away reaches 20. */
class CrossbowRitualTest {
    private static final class_2338 TARGET = new class_2338(0, 64, 0);
    private final RiteWorld rw = new RiteWorld();

    /** The player, this far off, shoots a bolt that lands in the block. */
    private class_1799 shoot(int level, double distance, class_2338 landsIn) {
        // Placed again on every call, since one test calls shoot three times in the same world.
        rw.world.setBlockState(TARGET, RitualBlocks.BULLSEYE_TARGET.getDefaultState());
        class_1799 crossbow = RiteWorld.piece("crossbow", level);
        rw.player.method_6122(class_1268.field_5808, crossbow);
        // Same x and y as the target's centre, offset by distance along z, so distance is the
        // whole gap. At LONG_SHOT - 1 the gap is one block short.
        rw.player.method_5808(0.5, 64.5, 0.5 + distance, 0f, 0f);
        class_1667 bolt = new class_1667(class_1299.field_6122, rw.world);
        bolt.method_7432(rw.player);
        // landsIn can differ from TARGET, so the ritual must judge the block it is given.
        CrossbowRitual.tryLongShot(rw.world, bolt, landsIn);
        return crossbow;
    }

    @Test
    void longShotIntoTheBullseyeReachesTwenty() {
        assertEquals(20, Tempering.getLevel(shoot(19, CrossbowRitual.LONG_SHOT, TARGET)));
    }

    @Test
    void tooCloseAnotherBlockOrAnotherLevelDoesNothing() {
        assertEquals(19, Tempering.getLevel(shoot(19, CrossbowRitual.LONG_SHOT - 1, TARGET)));
        // 60 apart, but the landing block is the one under the target.
        assertEquals(19, Tempering.getLevel(shoot(19, 60, new class_2338(0, 63, 0))));
        assertEquals(18, Tempering.getLevel(shoot(18, 60, TARGET)));
    }
}
