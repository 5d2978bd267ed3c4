/*
 * loaded places the launcher, gives the player pigeons in slot 9 and three string in slot 10, and
 * opens the launcher's screen through its block's use method. It quick-moves both slots, then
 * hands over a tempered bow and powers the block. nextPigeon ticks until a ClayPigeonEntity for
 * which method_5805 is true exists. hitNext spawns a player-owned arrow at it, and missNext calls
 * the pigeon's method_7488 with a hit on the launcher. The tests cover launch timing and stock,
 * streak messages with 20 after five hits, and a level-18 bow that gets no credit.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.screen.SkeetLauncherScreenHandler;
import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** Pigeons load through the launcher's screen; powered, it fires one every 40 ticks; five hits in a row by one eligible bow reach 20. */
class SkeetLauncherTest {
    private static final class_2338 LAUNCHER = new class_2338(0, 64, 0);
    private final RiteWorld rw = new RiteWorld();
    /**
     * Set by loaded. Each test has its own instance, so this is that test's bow.
     */
    private class_1799 bow;

    /** Places and loads the launcher through its screen, with the bow in hand, and powers it. */
    private SkeetLauncherBlockEntity loaded(int bowLevel, int pigeons) {
        rw.world.setBlockState(LAUNCHER, RitualBlocks.SKEET_LAUNCHER.getDefaultState());
        // Stands the player three blocks from the launcher's centre along z.
        rw.player.method_5808(0.5, 64, 3.5, 0f, 0f);
        rw.player.method_31548().method_5447(9, new class_1799(RitualItems.CLAY_PIGEON, pigeons));
        rw.player.method_31548().method_5447(10, ModFixture.stack("string", 3));
        ((SkeetLauncherBlock) RitualBlocks.SKEET_LAUNCHER).method_55766(RitualBlocks.SKEET_LAUNCHER.getDefaultState(), rw.world, LAUNCHER, rw.player, RiteWorld.hit(LAUNCHER));
        SkeetLauncherScreenHandler handler = (SkeetLauncherScreenHandler) rw.player.field_7512;
        // The player's main inventory starts at handler slot 9; its first row is inventory slot 9.
        handler.method_7601(rw.player, 9);
        // Slot 10 holds string. The check in the first test that 3 string remain means the
        // launcher takes only pigeons.
        handler.method_7601(rw.player, 10);
        bow = RiteWorld.piece("bow", bowLevel);
        rw.player.method_6122(class_1268.field_5808, bow);
        // Power comes last, so the 40-tick count in the first test starts here.
        rw.world.setPowered(LAUNCHER, true);
        // The block entity's slot 0 holds the loaded pigeons.
        return (SkeetLauncherBlockEntity) rw.world.method_8321(LAUNCHER);
    }

    /** Waits for the next launch and returns the pigeon in the air. */
    private ClayPigeonEntity nextPigeon() {
        // Checks 41 times with a tick after each check, so a launch up to 40 ticks away is found
        // before the error is thrown.
        for (int i = 0; i <= 40; i++) {
            for (class_1297 e : rw.world.getEntities()) if (e instanceof ClayPigeonEntity pigeon && pigeon.method_5805()) return pigeon;
            rw.ticks(1);
        }
        throw new AssertionError("no pigeon launched");
    }

    /** The player's arrow passes through the next pigeon. */
    private void hitNext() {
        ClayPigeonEntity pigeon = nextPigeon();
        class_1667 arrow = new class_1667(class_1299.field_6122, rw.world);
        arrow.method_7432(rw.player);
        // Half a block above the pigeon's position with velocity 0,1,0, then one tick. The hit
        // must register within that tick.
        arrow.method_5808(pigeon.method_23317(), pigeon.method_23318() + 0.5, pigeon.method_23321(), 0f, 0f);
        arrow.method_18800(0, 1, 0);
        rw.world.method_8649(arrow);
        rw.ticks(1);
    }

    private void missNext() {
        // The test expects this to end the streak and send the miss message.
        nextPigeon().method_7488(RiteWorld.hit(LAUNCHER));
    }

    @Test
    void loadsPigeonsAndFiresEveryFortyTicksWhilePowered() {
        SkeetLauncherBlockEntity launcher = loaded(19, 3);
        assertEquals(3, launcher.method_5438(0).method_7947());
        assertEquals(3, rw.player.method_31548().method_5438(10).method_7947());

        // After 39 ticks nothing is in the air. The 40th tick launches one pigeon and stock drops
        // from 3 to 2. After power is cut, 80 more ticks launch nothing.
        rw.ticks(39);
        assertTrue(rw.world.getEntities().isEmpty());
        rw.ticks(1);
        assertEquals(2, launcher.method_5438(0).method_7947());
        assertEquals(1, rw.world.getEntities().size());
        rw.world.setPowered(LAUNCHER, false);
        rw.ticks(80);
        assertEquals(2, launcher.method_5438(0).method_7947());
    }

    @Test
    void fiveHitsInARowReachTwentyAndAMissBreaksTheStreak() {
        loaded(19, 10);
        // Ten pigeons are exactly enough for 4 hits, 1 miss and 5 hits. After four more hits the
        // bow is still at 19, so the count restarted from zero after the miss.
        for (int i = 0; i < 4; i++) hitNext();
        assertEquals("4/5", rw.lastMessage());
        missNext();
        assertEquals("Missed \u2014 the streak breaks.", rw.lastMessage());
        for (int i = 0; i < 4; i++) hitNext();
        assertEquals(19, Tempering.getLevel(bow));
        hitNext();
        assertEquals(20, Tempering.getLevel(bow));
        assertEquals("The rite is complete \u2014 temper 20.", rw.lastMessage());
    }

    @Test
    void hitsWithABowAtAnotherLevelDoNotCount() {
        loaded(18, 5);
        // Five hits with no message at all, so hits from a level-18 bow are not counted toward a
        // streak.
        for (int i = 0; i < 5; i++) hitNext();
        assertEquals(18, Tempering.getLevel(bow));
        assertTrue(rw.player.getMessages().isEmpty());
    }
}
