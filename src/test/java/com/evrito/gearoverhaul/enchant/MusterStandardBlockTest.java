/*
 * Runs a Muster Standard from raising to both of its endings. raise places the block and calls its
 * use handler for the player, which starts the waves. mobs collects every class_1308 entity in the
 * world. reload saves the block entity and reads that data into the entity at the same spot. The
 * main test clears three waves, reloading partway, to earn the pennon, then raises a second
 * standard and lets it run out unattended.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import java.util.List;

import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Three waves under a boss bar, kept across a reload; holding the line gives a Vanguard Pennon, abandoning it fails. */
class MusterStandardBlockTest {
    private static List<class_1308> mobs(class_3218 world) {
        return world.getEntities().stream().filter(e -> e instanceof class_1308).map(e -> (class_1308) e).toList();
    }

    /**
     * The use handler is given a null hit result.
     */
    private static void raise(class_3218 world, class_2338 pos, class_3222 player) {
        world.setBlockState(pos, EnchantBlocks.MUSTER_STANDARD.getDefaultState());
        ((MusterStandardBlock) EnchantBlocks.MUSTER_STANDARD).method_55766(world.method_8320(pos), world, pos, player, null);
    }

    /** The chunk unloads and loads again: the standard's state is saved, and a new entity reads it back. */
    private static void reload(class_3218 world, class_2338 pos) {
        class_11372 saved = new class_11372();
        ((MusterStandardBlockEntity) world.method_8321(pos)).method_11007(saved);
        world.setBlockState(pos, EnchantBlocks.MUSTER_STANDARD.getDefaultState());
        ((MusterStandardBlockEntity) world.method_8321(pos)).method_11014(saved.read());
    }

    @Test
    void wavesClearIntoAPennonAndAnAbandonedMusterFails() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Captain");
        player.method_5808(0, 64, 0, 0, 0);
        raise(world, new class_2338(0, 64, 0), player);

        // Expected wave sizes. Each wave is counted before any tick, and every mob in it must
        // target the player.
        int[] sizes = {5, 12, 5};
        for (int wave = 1; wave <= 3; wave++) {
            assertEquals(sizes[wave - 1], mobs(world).size());
            assertTrue(mobs(world).stream().allMatch(m -> m.method_5968() == player));
            // The reload falls in wave 1, before the tick that shows the bar, so the bar title and
            // the later waves must come from the saved state.
            if (wave == 1) reload(world, new class_2338(0, 64, 0));
            server.tick();
            assertEquals("Muster — Wave " + wave + " / 3", player.bossBars().get(0).method_5414().getString());
            // All mobs are removed at once to clear the wave. After waves 1 and 2, 50 ticks let
            // the next wave start; after wave 3, one tick is enough for the reward.
            mobs(world).forEach(class_1297::method_31472);
            for (int t = 0; t < (wave < 3 ? 50 : 1); t++) server.tick();
        }
        assertTrue(player.method_31548().method_5438(0).method_31574(EnchantItems.VANGUARD_PENNON));
        assertTrue(player.bossBars().isEmpty());

        // A second standard 100 blocks away, with the player left at the origin, runs for 201
        // ticks and ends with the scatter message and no mobs left.
        raise(world, new class_2338(100, 64, 0), player);
        for (int t = 0; t < 201; t++) server.tick();
        assertEquals("The muster scatters — no one held the line.", player.lastMessage().getString());
        assertTrue(mobs(world).isEmpty());
    }
}
