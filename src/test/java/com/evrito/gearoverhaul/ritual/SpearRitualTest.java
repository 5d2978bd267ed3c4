package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** A charge fast enough past a Pell with a spear at 19 reaches 20 and breaks the Pell. */
class SpearRitualTest {
    private static final class_2338 PELL = new class_2338(2, 64, 1);
    private final RiteWorld rw = new RiteWorld();

    /** The player charges past a Pell at this horizontal speed for one server tick. */
    private class_1799 charge(int level, double speed) {
        class_1799 spear = RiteWorld.piece("iron_spear", level);
        rw.world.setBlockState(PELL, RitualBlocks.PELL.getDefaultState());
        rw.player.method_5808(0.5, 64, 0.5, 0f, 0f);
        rw.player.method_6122(class_1268.field_5808, spear);
        rw.player.method_18800(speed, 0, speed);
        rw.ticks(1);
        return spear;
    }

    @Test
    void fastChargePastAPellReachesTwentyAndBreaksIt() {
        assertEquals(20, Tempering.getLevel(charge(19, 0.6)));
        assertTrue(rw.world.method_8320(PELL).method_26215());
        assertEquals("The rite is complete \u2014 temper 20.", rw.lastMessage());
    }

    @Test
    void spearAtAnotherLevelOrATooSlowChargeLeavesThePell() {
        assertEquals(18, Tempering.getLevel(charge(18, 0.6)));
        assertEquals(19, Tempering.getLevel(charge(19, 0.5)));
        assertTrue(rw.world.method_8320(PELL).method_27852(RitualBlocks.PELL));
    }
}
