package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.Heirloom;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * <b>Bite</b>: glowing seeds in exposed underground blocks near players.
 * Breaking a seed's block drops an Enchanted Stone Shard.
 *
 * <p>A seed is tracked by its block position and kept only while that block
 * is still the seed block and a player is within view distance of it.
 * Periodically a new seed may spawn near a random player below y 0.</p>
 *
 * <p>State is in memory only and is lost on restart.</p>
 */
public final class EnchantedGlimmer {
    private EnchantedGlimmer() {}

    /** Cap on seeds tracked at once. */
    private static final int MAX_GLOWS = 2;
    /** Ticks between spawn attempts (7 s). */
    private static final int SPAWN_INTERVAL = 140;
    /** Spawn search half-radius in blocks. */
    private static final int SPAWN_SCAN_RADIUS = 10;

    /**
     * Record equality is on world and position. This lets the break handler find a seed with a
     * freshly built Glow.
     */
    private record Glow(class_3218 world, class_2338 pos) {}

    /**
     * Static and shared by all worlds. The set is at most MAX_GLOWS large, because trySpawn stops
     * adding at the cap.
     */
    private static final Set<Glow> seeds = new HashSet<>();
    private static int spawnClock = 0;

    public static void register() {
        // Breaking a tracked seed drops an Enchanted Stone Shard with a particle burst.
        PlayerBlockBreakEvents.AFTER
                .register((world, player, pos, state, blockEntity) -> {
                    if (!(world instanceof class_3218 sw)) return;
                    // remove is true only for a tracked seed. Breaking an untracked seed block
                    // drops nothing extra, and a seed drops its shard only once.
                    if (seeds.remove(new Glow(sw, pos))) {
                        class_2248.method_9577(sw, pos,
                                new class_1799(EnchantItems.ENCHANTED_STONE_SHARD));
                        sw.method_65096(class_2398.field_11249, pos.method_10263() + 0.5,
                                pos.method_10264() + 0.5, pos.method_10260() + 0.5, 18, 0.4, 0.4, 0.4, 0.05);
                    }
                });

        ServerTickEvents.END_SERVER_TICK.register(EnchantedGlimmer::tick);
        Heirloom.LOGGER.info("[Enchant] Enchanted Glimmer (Bite) registered.");
    }

    private static void tick(MinecraftServer server) {
        // Example: a view distance of 10 chunks gives 10 * 16 + 16 = 176 blocks.
        int viewBlocks = server.method_3760().method_14568() * 16 + 16; // view distance in blocks, plus one chunk

        // Drop seeds whose block changed or that no player is near; the rest glow.
        Iterator<Glow> it = seeds.iterator();
        while (it.hasNext()) {
            Glow s = it.next();
            // A seed survives only while its block is still the seed block and some player is
            // near. Removal goes through the iterator because removing from the set directly while
            // looping would throw.
            if (s.world().method_8320(s.pos()).method_27852(class_2246.field_28888)
                    && !noPlayerNear(s, viewBlocks)) {
                glow(s.world(), s.pos());
            } else {
                it.remove();
            }
        }

        // The clock advances every tick whether or not anyone is online, giving one spawn attempt
        // every 140 ticks.
        if (++spawnClock >= SPAWN_INTERVAL) {
            spawnClock = 0;
            trySpawn(server);
        }
    }

    /** True when no player in the seed's world is within {@code blocks} of it. */
    private static boolean noPlayerNear(Glow s, int blocks) {
        // Compares squared distances to avoid a square root, measured to the block centre.
        // Example: 176 blocks gives 30976.
        double r2 = (double) blocks * blocks;
        for (class_3222 p : s.world().method_18456())
            if (p.method_5707(class_243.method_24953(s.pos())) <= r2) return false;
        return true;
    }

    private static void trySpawn(MinecraftServer server) {
        if (seeds.size() >= MAX_GLOWS) return;
        List<class_3222> players = server.method_3760().method_14571();
        if (players.isEmpty()) return;
        // Only one random player is tried per attempt. If that player is at or above y 0, the
        // whole attempt is skipped even when others are below.
        class_3222 player = players.get(server.method_30002().method_8409().method_43048(players.size()));
        if (player.method_31478() >= 0) return; // only below y 0

        class_3218 world = player.method_51469();
        class_2338 origin = player.method_24515();
        // Tries up to 24 random positions. Each offset is nextInt(21) - 10, so in [-10, 10],
        // within a 21×21×21 cube around the player.
        for (int attempt = 0; attempt < 24; attempt++) {
            int radius = SPAWN_SCAN_RADIUS;
            class_2338 p = origin.method_10069(
                    world.method_8409().method_43048(radius * 2 + 1) - radius,
                    world.method_8409().method_43048(radius * 2 + 1) - radius,
                    world.method_8409().method_43048(radius * 2 + 1) - radius);
            // The candidate itself must be below y 0, since a positive offset can lift it above
            // the player's level.
            if (p.method_10264() < 0 && world.method_8320(p).method_27852(class_2246.field_28888)
                    && isExposed(world, p)) {
                // Adding a position already tracked leaves the set unchanged.
                seeds.add(new Glow(world, p));
                return;
            }
        }
    }

    private static boolean isExposed(class_3218 world, class_2338 pos) {
        // Exposed means at least one of the six neighbours is air.
        for (class_2350 d : class_2350.values())
            if (world.method_8320(pos.method_10093(d)).method_26215()) return true;
        return false;
    }

    private static void glow(class_3218 world, class_2338 pos) {
        class_243 c = class_243.method_24953(pos);
        // This runs every tick for each live seed, so the particle counts here are per tick.
        world.method_65096(class_2398.field_11249, c.field_1352, c.field_1351, c.field_1350, 2, 0.3, 0.3, 0.3, 0.0);
        world.method_65096(class_2398.field_11215, c.field_1352, c.field_1351, c.field_1350, 4, 0.4, 0.4, 0.4, 0.02);
    }
}
