/*
 * Kills newly built mobs with 1000 damage and counts the Tempering Manuscript item entities in the
 * overworld. The count covers every manuscript lying in the world, not only this kill's. In the
 * first test, the expected 1, 1, 2 therefore means the second kill inside the cooldown dropped
 * nothing and the kill after the cooldown's ticks added one. The second test expects no manuscript
 * from a class_1531 killed by the player, or from a class_1642 killed with a class_1282 built from
 * two nulls.
 */
package com.evrito.gearoverhaul.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** A hostile mob killed by a player drops a Tempering Manuscript, once per cooldown. */
class ManuscriptDropsTest {
    /**
     * Each test sets these before calling kill, which reads world.
     */
    private MinecraftServer server;
    private class_3218 world;

    /** Kills the mob with this source and gives the number of manuscripts lying in the world. */
    private long kill(class_1309 mob, class_1282 source) {
        mob.method_64397(world, source, 1000F);
        // Counts only class_1542 entities whose stack matches TEMPERING_MANUSCRIPT, so other drops
        // never affect the number.
        return world.getEntities().stream()
                .filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(CodexItems.TEMPERING_MANUSCRIPT)).count();
    }

    @Test
    void hostileKillsDropOncePerCooldown() {
        server = ModFixture.start();
        world = server.getOverworld();
        class_3222 player = server.join("Hunter");

        assertEquals(1, kill(new class_1642(class_1299.field_6051, world), player.attackSource()));
        assertEquals(1, kill(new class_1642(class_1299.field_6051, world), player.attackSource()));
        // Runs exactly manuscriptDropCooldown ticks from the live config, so the cooldown has to
        // be over by the last of them.
        for (int i = 0; i < HeirloomConfig.get().manuscriptDropCooldown; i++) server.tick();
        assertEquals(2, kill(new class_1642(class_1299.field_6051, world), player.attackSource()));
    }

    @Test
    void onlyHostileMobsKilledByAPlayerDrop() {
        server = ModFixture.start();
        world = server.getOverworld();
        class_3222 player = server.join("Hunter");

        assertEquals(0, kill(new class_1531(class_1299.field_6131, world), player.attackSource()));
        // Same mob type as in the first test, so only the damage source differs from a kill that
        // drops.
        assertEquals(0, kill(new class_1642(class_1299.field_6051, world), new class_1282(null, null)));
    }
}
