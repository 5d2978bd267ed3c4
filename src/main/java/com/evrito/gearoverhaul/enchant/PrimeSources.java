/*
 * Turns certain player activities into item rewards by registering server event listeners once
 * through register. Kills, block breaks, item use and damage are handled as they happen, while
 * sprinting, lava time, biome visits and health are watched every server tick. Progress is kept
 * per player UUID in static maps, and each counter or window is cleared once it pays out. Rewards
 * go to the player's inventory, or are dropped at a broken block, usually with a sound.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.Heirloom;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Sources that turn ambient play into prime materials: Quarry Mark, Creaking
 * Splinter, Momentum Shard, Enduring Cinder, Bottled Gust, Stormbrine Vial,
 * Aegis Sigil, Wayfarer's Token and Lifebloom.
 */
public final class PrimeSources {

    private PrimeSources() {}

    /**
     * Each kill stamps its entity type with the current tick, and types whose last kill is older
     * than 300 ticks are dropped after each new kill.
     */
    private static final long HUNT_WINDOW = 300;       // kills within this many ticks = one hunt
    /**
     * Counts distinct entity types, not kills: killing one type repeatedly only refreshes its
     * timestamp.
     */
    private static final int HUNT_SPECIES = 3;
    /**
     * The sprint count keeps rising past 120, so any pad reached after six seconds of unbroken
     * sprinting pays out.
     */
    private static final int SPRINT_REQUIRED = 120;    // ~6s sustained sprint, ending on a pad
    private static final int LAVA_REQUIRED = 200;      // ~10s in lava with Fire Resistance
    private static final int GUST_MIN_Y = 128;
    /**
     * Compared with damage actually taken, not the incoming base damage.
     */
    private static final float WARD_HEAVY_HIT = 6.0f;
    /**
     * Searches a cube with sides of 2 × 2 + 1 = 5 blocks, 125 positions, around the player's
     * block.
     */
    private static final int WARD_RADIUS = 2;
    /**
     * A second heavy hit within 100 ticks of the last award gives nothing.
     */
    private static final long WARD_COOLDOWN = 100;
    private static final int STRIDE_BIOMES = 5;
    /**
     * A biome drops out of the tally once it was last seen more than 12000 ticks ago.
     */
    private static final long STRIDE_WINDOW = 12000;   // ten minutes
    /**
     * Searches a 7 × 7 × 7 cube, 343 positions, around the player's block.
     */
    private static final int VIGOR_RADIUS = 3;

    /**
     * Per killer: entity type mapped to the tick of its latest kill.
     */
    private static final Map<UUID, Map<class_1299<?>, Long>> RECENT_KILLS = new HashMap<>();
    private static final Map<UUID, Integer> SPRINT = new HashMap<>();
    private static final Map<UUID, Integer> LAVA = new HashMap<>();
    private static final Map<UUID, Long> WARD_LAST = new HashMap<>();
    /**
     * Per player: biome id string mapped to the tick it was last seen.
     */
    private static final Map<UUID, Map<String, Long>> BIOMES = new HashMap<>();
    /**
     * Whether health was full on the previous tick; used to catch the tick on which health becomes
     * full.
     */
    private static final Map<UUID, Boolean> WAS_FULL = new HashMap<>();

    public static void register() {
        // Hunt memory: distinct mob types killed within the window.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Deaths of players never count toward a hunt.
            if (entity instanceof class_1657) {
                return;
            }
            // Only kills whose damage source credits a server player count.
            if (!(source.method_5529() instanceof class_3222 killer)) {
                return;
            }
            if (!(killer.method_51469() instanceof class_3218 world)) {
                return;
            }
            long now = world.method_75260();
            var kills = RECENT_KILLS.computeIfAbsent(killer.method_5667(), k -> new HashMap<>());
            // The new kill is stored before pruning, so it is never pruned itself. Kills of three
            // types at ticks 0, 100 and 250 pay out; if the third came at 350, the first is pruned
            // (350 − 0 > 300) and only two remain.
            kills.put(entity.method_5864(), now);
            kills.values().removeIf(t -> now - t > HUNT_WINDOW);
            if (kills.size() >= HUNT_SPECIES) {
                // Clearing means the next Quarry Mark needs three fresh types.
                kills.clear();
                killer.method_31548().method_7398(new class_1799(EnchantItems.QUARRY_MARK));
                world.method_8396(null, killer.method_24515(), class_3417.field_14627,
                        class_3419.field_15248, 0.7f, 1.4f);
            }
        });

        // Breaking the source block drops a Creaking Splinter.
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (!(world instanceof class_3218 serverWorld)) {
                return;
            }
            // Only one block type drops a Splinter, spawned at the broken block's position.
            if (state.method_27852(class_2246.field_54717)) {
                class_2248.method_9577(serverWorld, pos,
                        new class_1799(EnchantItems.CREAKING_SPLINTER));
            }
        });

        // Bottling under open sky: storm water or high-altitude air.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Client-side calls and non-server players pass through untouched.
            if (world.method_8608() || !(world instanceof class_3218 serverWorld)
                    || !(player instanceof class_3222 serverPlayer)) {
                return class_1269.field_5811;
            }
            class_1799 held = player.method_5998(hand);
            // Any other held item passes, leaving its normal use alone.
            if (!held.method_31574(class_1802.field_8469)) {
                return class_1269.field_5811;
            }
            class_2338 at = serverPlayer.method_24515();
            // Open sky is tested at the player's feet block.
            boolean openSky = serverWorld.method_8311(at);
            // The storm check runs first, so a player who meets it gets a Stormbrine Vial even
            // when also at or above Y 128.
            if (openSky && serverWorld.method_8546() && serverPlayer.method_5799()) {
                bottleInto(serverPlayer, serverWorld, held, EnchantItems.STORMBRINE_VIAL,
                        class_3417.field_14865, 1.4f);
                return class_1269.field_5812;
            }
            // Gust needs only open sky and a block Y of at least 128; the weather check plays no
            // part here.
            if (openSky && serverPlayer.method_31478() >= GUST_MIN_Y) {
                bottleInto(serverPlayer, serverWorld, held, EnchantItems.BOTTLED_GUST,
                        class_3417.field_47192, 1.0f);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });

        // A heavy hit taken while sneaking near an Aegis Stand.
        ServerLivingEntityEvents.AFTER_DAMAGE.register(
                (entity, source, baseDamage, damageTaken, blocked) -> {
                    if (!(entity instanceof class_3222 player)) {
                        return;
                    }
                    // The cheap checks come first: the hit must deal at least 6.0 and the player
                    // must be sneaking before the 125-block scan runs.
                    if (damageTaken < WARD_HEAVY_HIT || !player.method_5715()) {
                        return;
                    }
                    if (!(player.method_51469() instanceof class_3218 world)
                            || !aegisNear(world, player.method_24515())) {
                        return;
                    }
                    long now = world.method_75260();
                    Long last = WARD_LAST.get(player.method_5667());
                    // An award at tick 1000 blocks hits up to 1099, and a hit at 1100 qualifies
                    // again. Only awards update the timestamp.
                    if (last != null && now - last < WARD_COOLDOWN) {
                        return;
                    }
                    WARD_LAST.put(player.method_5667(), now);
                    player.method_31548().method_7398(new class_1799(EnchantItems.AEGIS_SIGIL));
                    world.method_8396(null, player.method_24515(), class_3417.field_14833,
                            class_3419.field_15248, 0.6f, 1.5f);
                });

        // Watches: sprint grind, lava soak, biome wandering, the Bloom.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Each player in the player list is checked once per server tick.
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!(player.method_51469() instanceof class_3218 world)) {
                    continue;
                }
                var uuid = player.method_5667();
                // Any tick without sprinting resets the count, so the 120 ticks must be
                // continuous.
                if (player.method_5624()) {
                    int sprint = SPRINT.merge(uuid, 1, Integer::sum);
                    // The pad must be the block directly below the player's feet block.
                    if (sprint >= SPRINT_REQUIRED
                            && world.method_8320(player.method_24515().method_10074())
                                    .method_27852(EnchantBlocks.VELOCITY_PAD)) {
                        // Reset to 0 instead of removed, so the next shard needs another 120
                        // sprint ticks.
                        SPRINT.put(uuid, 0);
                        player.method_31548().method_7398(new class_1799(EnchantItems.MOMENTUM_SHARD));
                        world.method_8396(null, player.method_24515(), class_3417.field_14627,
                                class_3419.field_15248, 0.7f, 1.6f);
                    }
                } else {
                    SPRINT.remove(uuid);
                }
                // Both conditions must hold each tick; leaving lava or losing the effect resets
                // the soak count.
                if (player.method_5771() && player.method_6059(class_1294.field_5918)) {
                    int lava = LAVA.merge(uuid, 1, Integer::sum);
                    // 200 ticks is ten seconds at 20 ticks per second.
                    if (lava >= LAVA_REQUIRED) {
                        LAVA.put(uuid, 0);
                        player.method_31548().method_7398(new class_1799(EnchantItems.ENDURING_CINDER));
                        world.method_8396(null, player.method_24515(), class_3417.field_19198,
                                class_3419.field_15248, 0.7f, 1.2f);
                    }
                } else {
                    LAVA.remove(uuid);
                }
                // Biome sampling keys off the world's tick counter, so it happens once every 20
                // ticks rather than every tick.
                if (world.method_75260() % 20 == 0) {
                    trackBiome(player, world, uuid);
                }

                // Health equal to or above max counts as full.
                boolean full = player.method_6032() >= player.method_6063();
                // Missing entries default to true, so a player first seen at full health triggers
                // nothing; the bloom fires only on a tick where health goes from below max to
                // full, such as 19 of 20 followed by 20.
                if (full && !WAS_FULL.getOrDefault(uuid, true)) {
                    tryBloom(player, world);
                }
                // Stored every tick so that the edge test compares against the previous tick.
                WAS_FULL.put(uuid, full);
            }
        });

        Heirloom.LOGGER.info("[Enchant] Prime-material sources registered (Quarry Mark, Creaking Splinter, "
                + "Momentum Shard, Enduring Cinder, Bottled Gust, Stormbrine Vial, Aegis Sigil, Wayfarer's "
                + "Token, Lifebloom).");
    }

    private static void trackBiome(class_3222 player, class_3218 world, UUID uuid) {
        // The biome's registry id as text; a biome with no key yields null and is skipped.
        String biome = world.method_23753(player.method_24515()).method_40230()
                .map(k -> k.method_29177().toString()).orElse(null);
        if (biome == null) {
            return;
        }
        long now = world.method_75260();
        var seen = BIOMES.computeIfAbsent(uuid, k -> new HashMap<>());
        // Revisiting a biome refreshes its time rather than counting twice, and the current biome
        // is stored before pruning, so it always survives.
        seen.put(biome, now);
        seen.values().removeIf(t -> now - t > STRIDE_WINDOW);
        // Five distinct biomes, each seen within the last 12000 ticks, pay out one token and reset
        // the tally.
        if (seen.size() >= STRIDE_BIOMES) {
            seen.clear();
            player.method_31548().method_7398(new class_1799(EnchantItems.WAYFARERS_TOKEN));
            world.method_8396(null, player.method_24515(), class_3417.field_14709,
                    class_3419.field_15248, 0.6f, 1.2f);
        }
    }

    /**
     * Scans the cube and stops at the first Heartroot, so one return to full health yields at most
     * one Lifebloom even with several Heartroots nearby; none in range means no reward.
     */
    private static void tryBloom(class_3222 player, class_3218 world) {
        class_2338 center = player.method_24515();
        for (class_2338 p : class_2338.method_10097(center.method_10069(-VIGOR_RADIUS, -VIGOR_RADIUS, -VIGOR_RADIUS),
                center.method_10069(VIGOR_RADIUS, VIGOR_RADIUS, VIGOR_RADIUS))) {
            if (world.method_8320(p).method_27852(EnchantBlocks.HEARTROOT)) {
                // The Heartroot is broken with the drop flag false, so the Lifebloom given below
                // is the only yield.
                world.method_22352(p, false);
                player.method_31548().method_7398(new class_1799(EnchantItems.LIFEBLOOM));
                world.method_8396(null, p, class_3417.field_17617,
                        class_3419.field_15245, 0.8f, 1.0f);
                world.method_65096(class_2398.field_11201, p.method_10263() + 0.5, p.method_10264() + 0.6,
                        p.method_10260() + 0.5, 10, 0.3, 0.3, 0.3, 0.02);
                return;
            }
        }
    }

    /**
     * Takes one item from the held stack, which the caller has already matched against the bottle
     * item.
     */
    private static void bottleInto(class_3222 player, class_3218 world, class_1799 held,
                                   class_1792 token, class_3414 sound, float pitch) {
        // The bottle is consumed and the token granted.
        held.method_7934(1);
        player.method_31548().method_7398(new class_1799(token));
        world.method_8396(null, player.method_24515(), sound, class_3419.field_15248, 0.7f, pitch);
        world.method_65096(class_2398.field_11204, player.method_23317(),
                player.method_23318() + 1.0, player.method_23321(), 12, 0.3, 0.4, 0.3, 0.02);
    }

    /**
     * Returns true at the first Aegis Stand found in the 5 × 5 × 5 cube.
     */
    private static boolean aegisNear(class_3218 world, class_2338 center) {
        for (class_2338 p : class_2338.method_10097(center.method_10069(-WARD_RADIUS, -WARD_RADIUS, -WARD_RADIUS),
                center.method_10069(WARD_RADIUS, WARD_RADIUS, WARD_RADIUS))) {
            if (world.method_8320(p).method_27852(EnchantBlocks.AEGIS_STAND)) {
                return true;
            }
        }
        return false;
    }
}
