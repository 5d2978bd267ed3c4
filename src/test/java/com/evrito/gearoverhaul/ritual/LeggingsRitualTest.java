package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** Wearing leggings at 19, a player who braves the Freeze Machine's full freeze reaches 20. */
class LeggingsRitualTest {
    /**
     * Puts tempered leggings in slot 37, places the Freeze Machine at 1,64,0 and uses it through
     * its block's use method. With level-19 leggings the player is held fully frozen through
     * FREEZE_TICKS, and only the last tick raises the leggings to 20. Emptying slot 37 mid-freeze
     * leaves 19 with a failure message. Level-20 leggings are refused without any freezing.
     */
    private static final class_2338 MACHINE = new class_2338(1, 64, 0);
    private final RiteWorld rw = new RiteWorld();

    private class_1799 wearAndUse(int level) {
        class_1799 legs = RiteWorld.piece("iron_leggings", level);
        // Slot 37 is the slot these tests treat as the worn leggings.
        rw.player.method_31548().method_5447(37, legs);
        rw.world.setBlockState(MACHINE, RitualBlocks.FREEZE_MACHINE.getDefaultState());
        ((FreezeMachineBlock) RitualBlocks.FREEZE_MACHINE).method_55766(RitualBlocks.FREEZE_MACHINE.getDefaultState(), rw.world, MACHINE, rw.player, RiteWorld.hit(MACHINE));
        return legs;
    }

    @Test
    void bravingTheWholeFreezeReachesTwenty() {
        class_1799 legs = wearAndUse(19);
        // Sets method_32317 to 0 first, so the frozen value checked below comes from the machine.
        rw.player.method_32317(0);
        rw.ticks(LeggingsRitual.FREEZE_TICKS - 1);
        // Held frozen while the machine runs.
        assertEquals(rw.player.method_32315(), rw.player.method_32312());
        // Still 19 one tick before the end.
        assertEquals(19, Tempering.getLevel(legs));
        rw.ticks(1);
        // The level changes exactly on the FREEZE_TICKS-th tick.
        assertEquals(20, Tempering.getLevel(legs));
    }

    @Test
    void takingTheLeggingsOffMidFreezeFails() {
        class_1799 legs = wearAndUse(19);
        // Empties slot 37 while the freeze runs. legs still refers to the removed stack, which
        // must stay at 19.
        rw.player.method_31548().method_5441(37);
        rw.ticks(LeggingsRitual.FREEZE_TICKS);
        assertEquals(19, Tempering.getLevel(legs));
        assertEquals("The cold passes, but the rite does not hold.", rw.lastMessage());
    }

    @Test
    void leggingsAtAnotherLevelAreNotFrozen() {
        wearAndUse(20);
        // 0 right after the use, so no freezing began.
        assertEquals(0, rw.player.method_32312());
        assertEquals("Wear leggings tempered to 19 to brave the freeze.", rw.lastMessage());
    }
}
