package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.Heirloom;
import com.evrito.gearoverhaul.usage.UsageGate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Spear charge (Pell). A player holding a ritual-ready spear who moves fast
 * enough horizontally within reach of a pell completes the ritual, and the
 * pell is broken.
 */
public final class SpearRitual {

    /** Below this horizontal speed a dash never counts. */
    private static final double CHARGE_SPEED = 0.8;

    private static final int SCAN = 2; // scan radius around the player

    private SpearRitual() {
    }

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // method_51469 already returns this type, so the pattern only skips a null world.
                if (!(player.method_51469() instanceof class_3218 world)) {
                    continue;
                }
                class_1799 spear = player.method_6047();
                // The cheap item checks run before the speed test and the block scan.
                if (UsageGate.kindOf(spear) != UsageGate.Kind.SPEAR || !Rituals.canPerform(spear)) {
                    continue;
                }
                // Only a fast horizontal dash counts.
                class_243 move = player.method_60478();
                // Only X and Z count, so vertical speed is ignored. For example, a move of (0.6,
                // 0, 0.6) gives about 0.85 and passes.
                if (Math.sqrt(move.field_1352 * move.field_1352 + move.field_1350 * move.field_1350) < CHARGE_SPEED) {
                    continue;
                }
                // The search is a 5×5×5 cube of 125 positions. The first pell in iteration order
                // wins.
                class_2338 pell = findPell(world, player.method_24515());
                if (pell == null) {
                    continue;
                }
                // The pell breaks without drops, and only when finish reports success.
                if (Rituals.finish(spear, world, class_243.method_24953(pell), player)) {
                    world.method_22352(pell, false);
                    world.method_65096(class_2398.field_11205,
                            pell.method_10263() + 0.5, pell.method_10264() + 0.8, pell.method_10260() + 0.5,
                            30, 0.4, 0.6, 0.4, 0.3);
                }
            }
        });
        Heirloom.LOGGER.info("[Ritual] Spear charge (Pell) registered.");
    }

    private static class_2338 findPell(class_3218 world, class_2338 center) {
        for (class_2338 p : class_2338.method_10097(center.method_10069(-SCAN, -SCAN, -SCAN),
                center.method_10069(SCAN, SCAN, SCAN))) {
            if (world.method_8320(p).method_27852(RitualBlocks.PELL)) {
                // A copy is returned because the positions handed out by method_10097 are reused
                // from one step to the next.
                return p.method_10062();
            }
        }
        return null;
    }
}
