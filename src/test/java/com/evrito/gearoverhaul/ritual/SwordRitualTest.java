/*
 * Tests the sword rite. A level-19 iron sword is laid in a ritual forge by using the forge block,
 * heats for a number of ticks, is pulled out by a second use, and is quenched in a trough after a
 * wait. forgeAndQuench runs that sequence against one RiteWorld and returns the blade, so each
 * test can check its temper level and the last message. The cases pin the limits: 250 heat ticks
 * with a 100-tick wait succeeds, a 101-tick wait or only 150 heat ticks fails, and 301 heat ticks
 * melts the blade down a level. The last test covers a refused level-18 piece and a forge that
 * keeps its heat and blade through a save and load.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** The forge heats the blade; quenched white-hot in time it reaches 20, too late it fails, left too long it melts. */
class SwordRitualTest {
    private static final class_2338 FORGE = new class_2338(0, 64, 0);
    private static final class_2338 TROUGH = new class_2338(2, 64, 0);
    private final RiteWorld rw = new RiteWorld();

    /** Lays the sword in the forge, heats it this many ticks, pulls it and waits before the quench. */
    private class_1799 forgeAndQuench(int level, int heatTicks, int waitTicks) {
        rw.world.setBlockState(FORGE, RitualBlocks.RITUAL_FORGE.getDefaultState());
        rw.world.setBlockState(TROUGH, RitualBlocks.QUENCHING_TROUGH.getDefaultState());
        rw.player.method_6122(class_1268.field_5808, RiteWorld.piece("iron_sword", level));
        // The first use must succeed and leave the main hand empty, showing the sword has gone
        // into the forge.
        assertEquals(class_1269.field_5812, useForge());
        assertTrue(rw.player.method_6047().method_7960());
        rw.ticks(heatTicks);
        // The second use puts the blade back into the main hand; its result is not checked here.
        useForge();
        class_1799 blade = rw.player.method_6047();
        // Heat is kept on the stack as FORGE_HEAT, one per tick heated, so 250 ticks leaves 250;
        // the default 0 covers a stack without the component.
        assertEquals(heatTicks, blade.method_58695(RitualComponents.FORGE_HEAT, 0));
        // These ticks pass after the pull: a 100-tick wait still succeeds and 101 fails, so the
        // quench window after pulling is 100 ticks.
        rw.ticks(waitTicks);
        ((RitualTroughBlock) RitualBlocks.QUENCHING_TROUGH).method_55766(RitualBlocks.QUENCHING_TROUGH.getDefaultState(), rw.world, TROUGH, rw.player, RiteWorld.hit(TROUGH));
        // Every quench in these tests clears the heat component, whether the rite held, failed or
        // melted the blade.
        assertFalse(blade.method_57826(RitualComponents.FORGE_HEAT));
        return blade;
    }

    private class_1269 useForge() {
        return ((RitualForgeBlock) RitualBlocks.RITUAL_FORGE).method_55766(RitualBlocks.RITUAL_FORGE.getDefaultState(), rw.world, FORGE, rw.player, RiteWorld.hit(FORGE));
    }

    @Test
    void whiteHotBladeQuenchedInTimeReachesTwenty() {
        // 250 ticks of heat and a 100-tick wait are both in range, so level 19 becomes 20.
        assertEquals(20, Tempering.getLevel(forgeAndQuench(19, 250, 100)));
        assertEquals("The rite is complete \u2014 temper 20.", rw.lastMessage());
    }

    @Test
    void quenchTooLateOrTooColdFails() {
        // One tick past the window fails and leaves level 19.
        assertEquals(19, Tempering.getLevel(forgeAndQuench(19, 250, 101)));
        assertEquals("The blade hisses, but the rite does not hold. Begin again.", rw.lastMessage());
        // 150 ticks of heat is too cold even with no wait at all.
        assertEquals(19, Tempering.getLevel(forgeAndQuench(19, 150, 0)));
    }

    @Test
    void bladeLeftPastTheCapMeltsAndLosesATemper() {
        // 301 ticks is past the heat cap, so the blade melts and drops from 19 to 18.
        class_1799 blade = forgeAndQuench(19, 301, 0);
        assertEquals(18, Tempering.getLevel(blade));
        assertTrue(rw.lastMessage().startsWith("The molten blade slumps"));
    }

    @Test
    void forgeRefusesAPieceAtAnotherLevelAndKeepsItsBladeThroughASave() {
        rw.world.setBlockState(FORGE, RitualBlocks.RITUAL_FORGE.getDefaultState());
        rw.player.method_6122(class_1268.field_5808, RiteWorld.piece("iron_sword", 18));
        // A level-18 sword is refused with field_5811 and stays in hand at level 18, while level
        // 19 is accepted elsewhere in this file.
        assertEquals(class_1269.field_5811, useForge());
        assertEquals(18, Tempering.getLevel(rw.player.method_6047()));

        RitualForgeBlockEntity forge = (RitualForgeBlockEntity) rw.world.method_8321(FORGE);
        // start loads the forge entity directly, without a block use, so heating begins from the
        // block entity itself.
        forge.start(RiteWorld.piece("iron_sword", 19));
        rw.ticks(7);
        // Writes the forge into a fresh save, then reads that into a new entity at the same spot;
        // heating state, 7 ticks of heat and the level-19 blade must all come through.
        class_11372 saved = new class_11372();
        forge.method_11007(saved);
        RitualForgeBlockEntity loaded = new RitualForgeBlockEntity(FORGE, RitualBlocks.RITUAL_FORGE.getDefaultState());
        loaded.method_11014(saved.read());
        assertTrue(loaded.isHeating());
        assertEquals(7, loaded.heat());
        // pull hands back the blade and ends heating.
        assertEquals(19, Tempering.getLevel(loaded.pull()));
        assertFalse(loaded.isHeating());
    }
}
