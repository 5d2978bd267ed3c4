/*
 * Drives three spear abilities on the server by adding velocity to players and by damaging
 * entities in front of them. A client payload adds or removes each player's entry in COMMITTED,
 * and tick reads that set for one player per call. While the attack key is held with a spear,
 * Charge counts wind-up ticks and Brace sweeps a cone ahead; letting go fires the banked Charge.
 * onJab handles Lunge from the swing itself. Per-player state lives in static maps keyed by UUID,
 * and forget clears the held-state entries for one player.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.special.SpecialScaling;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * All acceleration for the three spear attributes runs SERVER-SIDE as
 * velocity impulses. Charge and Brace are HELD states gated by the client's
 * attack-key sample (AttackHeldPayload); Lunge rides the jab swing itself.
 */
public final class PhalanxEffects {

    private PhalanxEffects() {}

    /** Detected by usage kind, not by item class. */
    public static boolean isSpear(class_1799 stack) {
        return UsageGate.kindOf(stack) == UsageGate.Kind.SPEAR;
    }

    public static boolean isHeldSpear(class_1799 stack) {
        // True only for spears carrying Charge or Brace, the two abilities that depend on the held
        // attack key; a spear with only Lunge does not qualify.
        return isSpear(stack) && (EnchantEffects.hasAttribute(stack, ArcaneAttribute.CHARGE)
                || EnchantEffects.hasAttribute(stack, ArcaneAttribute.BRACE));
    }

    /**
     * Tick time of each player's latest spear jab, written by onJab.
     */
    private static final Map<UUID, Long> LAST_SWING = new HashMap<>();
    // Charge wind-up ticks.
    private static final Map<UUID, Integer> WINDUP = new HashMap<>();
    /**
     * Earliest tick at which the next Brace sweep may run; removed whenever the key is released,
     * so a fresh hold sweeps at once.
     */
    private static final Map<UUID, Long> BRACE_READY = new HashMap<>();
    /**
     * Tick at which Charge comes off cooldown; forget leaves this entry in place, so the cooldown
     * still runs for a UUID that comes back.
     */
    private static final Map<UUID, Long> CHARGE_READY = new HashMap<>(); // charge cooldowns

    /**
     * The wind-up visuals treat 100 ticks as full, but launch power keeps rising past it: 100
     * ticks give 100 × 0.04 = 4.0, and the 6.0 cap is only reached at 150 ticks.
     */
    private static final int FULL_WINDUP = 100;          // 5.0s to “full lance”
    private static final double CHARGE_PER_TICK = 0.04;  // 7.5s → max launch
    private static final int CHARGE_MIN_TICKS = 20;      // 1s minimum hold before a release launches
    private static final long CHARGE_COOLDOWN = 600;     // 30s
    /**
     * Upper bound on the horizontal push added by a Charge release, before the fixed 0.25 upward
     * component.
     */
    private static final double MAX_LAUNCH = 6.0;

    /**
     * Used both to size the entity search box and to reject targets whose position lies farther
     * away.
     */
    private static final double BRACE_REACH = 4.5;
    /**
     * Only a sweep that hits reschedules; a sweep with no target leaves the ready time unchanged,
     * so it is retried on the next tick.
     */
    private static final long BRACE_INTERVAL = 10;       // 0.5s sweeps
    private static final float BRACE_DAMAGE = 0.5f;      // quarter heart per sweep

    /** Base skewer damage, scaled per spear by SpecialScaling. */
    public static final float SKEWER_BASE_DAMAGE = 5.0f;

    // Players whose client reports the attack key held.
    private static final Set<UUID> COMMITTED = new HashSet<>();

    /**
     * Must run once at startup: the payload type is registered for client-to-server play before
     * the receiver that handles it. The receiver hands each update to the server thread, so
     * COMMITTED, a plain HashSet, is changed on the server's own thread rather than the network
     * thread.
     */
    public static void registerNetworking() {
        PayloadTypeRegistry.playC2S().register(AttackHeldPayload.ID, AttackHeldPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(AttackHeldPayload.ID, (payload, context) -> {
            var player = context.player();
            context.server().execute(() -> {
                // A held sample adds the player's UUID and a released one removes it; a repeated
                // sample changes nothing because the set ignores duplicates.
                if (payload.held()) {
                    COMMITTED.add(player.method_5667());
                } else {
                    COMMITTED.remove(player.method_5667());
                }
            });
        });
    }

    /**
     * Drops the held flag, the wind-up count and the Brace schedule, so stale state cannot start
     * sweeps or a charge. No release fires for a wind-up cleared here.
     */
    public static void forget(class_3222 player) {
        var uuid = player.method_5667();
        COMMITTED.remove(uuid);
        WINDUP.remove(uuid);
        BRACE_READY.remove(uuid);
    }

    /**
     * A player with no recorded ready tick is never on cooldown; otherwise the cooldown lasts
     * while now is below the stored tick, so a ready tick of 1600 blocks ticks up to 1599.
     */
    private static boolean onCooldown(class_1657 player, long now) {
        Long ready = CHARGE_READY.get(player.method_5667());
        return ready != null && now < ready;
    }

    /**
     * Held state is only the last key sample from the client; now is not consulted.
     */
    private static boolean isHolding(class_1657 player, long now) {
        return COMMITTED.contains(player.method_5667());
    }

    /**
     * Adds the impulse to the player's current velocity rather than replacing it, so a launch
     * while already moving stacks with that motion.
     */
    private static void launch(class_3222 player, class_243 impulse) {
        player.method_18799(player.method_18798().method_1019(impulse));
        player.field_64356 = true; // force the vanilla velocity packet
        // Sends the new velocity straight to this player's own connection instead of waiting for
        // normal entity sync.
        player.field_13987.method_14364(new class_2743(player));
    }

    /**
     * Keeps only the X and Z of the look vector and normalises them. When the horizontal part is
     * nearly zero (squared length under 1.0e-4, so length under 0.01, as when looking almost
     * straight up or down) it returns null, and every caller then skips its effect rather than
     * pushing along an undefined direction.
     */
    private static class_243 lookFlat(class_1657 player) {
        class_243 look = player.method_5828(1.0f);
        class_243 flat = new class_243(look.field_1352, 0, look.field_1350);
        return flat.method_1027() < 1.0e-4 ? null : flat.method_1029();
    }

    // --- jab → Lunge --------------------------------------------------------

    /** Handles a spear jab swing. */
    public static void onJab(class_3222 player) {
        // Only the main-hand stack is checked.
        class_1799 stack = player.method_6047();
        // The pattern binding both confirms a server world and supplies the typed world that the
        // rest of the method needs.
        if (!isSpear(stack) || !(player.method_51469() instanceof class_3218 world)) {
            return;
        }
        // Every spear jab is timestamped, whether or not the spear has Lunge.
        LAST_SWING.put(player.method_5667(), world.method_75260());
        if (EnchantEffects.hasAttribute(stack, ArcaneAttribute.LUNGE)) {
            lunge(world, player, stack);
        }
    }

    /** Lunge only when not riding, gliding or in water, and not starving. */
    private static void lunge(class_3218 world, class_3222 player, class_1799 stack) {
        // All four conditions must hold; failing any one skips the lunge with no exhaustion,
        // durability loss or sound.
        if (!player.method_5765() && !player.method_6128()
                && !player.method_5799()
                && player.method_7344().method_7586() > 5) {
            class_243 flat = lookFlat(player);
            if (flat == null) {
                return;
            }
            // Level is floored at 1, so a zero reading still gives the base push. Level 2, for
            // example, adds 0.458 × 2 = 0.916 horizontal velocity and 8.0 exhaustion.
            int level = Math.max(1, EnchantEffects.levelOf(stack, ArcaneAttribute.LUNGE));
            launch(player, flat.method_1021(0.458 * level));
            player.method_7322(4.0F * level);
            // Each lunge costs one point of durability.
            stack.method_61653(1, player);
            world.method_8396(null, player.method_24515(), class_3417.field_14706,
                    class_3419.field_15248, 0.8f, 1.4f);
        }

    }

    // --- one tick per held-spear player ------------------------------------

    public static void tick(class_3218 world, class_3222 player) {
        var uuid = player.method_5667();
        // The world's tick counter; all cooldown and interval arithmetic below uses it.
        long now = world.method_75260();
        class_1799 stack = player.method_6047();
        // Holding needs both a spear in the main hand and the client's held sample, so switching
        // items counts as a release for Brace and, through the else branch below, discards any
        // Charge wind-up.
        boolean holding = isSpear(stack) && isHolding(player, now);

        // --- Charge bank/release.
        if (isSpear(stack) && EnchantEffects.hasAttribute(stack, ArcaneAttribute.CHARGE)) {
            // While on cooldown the wind-up is discarded each tick, so holding through a cooldown
            // banks nothing and letting go afterwards launches nothing.
            if (holding && onCooldown(player, now)) {
                WINDUP.remove(uuid); // no wind-up while on cooldown
            } else if (holding) {
                // merge starts the count at 1 on the first held tick and adds one on each tick
                // after.
                int wind = WINDUP.merge(uuid, 1, Integer::sum);
                windupEffects(world, player, wind);
            } else {
                // Releasing the key ends the wind-up; remove returns null when nothing was banked,
                // so a release without a prior hold does nothing.
                Integer wind = WINDUP.remove(uuid);
                if (wind != null) {
                    release(world, player, wind, stack);
                }
            }
        } else {
            // Losing the spear or its Charge attribute throws the wind-up away without launching.
            WINDUP.remove(uuid);
        }

        // --- Brace driven sweep.
        if (!holding) {
            // Clearing the schedule on release means the next hold sweeps on its first tick.
            BRACE_READY.remove(uuid);
            return;
        }
        if (EnchantEffects.hasAttribute(stack, ArcaneAttribute.BRACE)) {
            Long ready = BRACE_READY.get(uuid);
            // Runs when no sweep is scheduled or its ready tick has arrived; after a hit the next
            // sweep is BRACE_INTERVAL later, so a hit at tick 200 allows the next at 210.
            if (ready == null || now >= ready) {
                if (braceSweep(world, player, stack)) {
                    BRACE_READY.put(uuid, now + BRACE_INTERVAL);
                }
            }
            // Every fifth world tick a single particle marks the point 2.2 blocks ahead, at 0.55
            // of the player's height.
            if (now % 5 == 0) {
                // Always-on marker so the lane reads; the hit burst is
                // spawned inside braceSweep.
                class_243 flat = lookFlat(player);
                if (flat != null) {
                    world.method_65096(class_2398.field_11205,
                            player.method_23317() + flat.field_1352 * 2.2, player.method_23323(0.55),
                            player.method_23321() + flat.field_1350 * 2.2, 1, 0.12, 0.06, 0.12, 0.0);
                }
            }
        }
    }

    // --- Brace --------------------------------------------------------------

    private static boolean braceSweep(class_3218 world, class_3222 player, class_1799 stack) {
        // A player looking almost straight up or down sweeps nothing, and tick retries on the next
        // tick.
        class_243 flat = lookFlat(player);
        if (flat == null) {
            return false;
        }
        // Level 2 gives 3.0 and level 3 gives 4.0; any other level, including 0 and 1, gives 2.0.
        // The value is scaled by 0.9 when applied, so level 3 pushes with 3.6.
        float knockback = switch (EnchantEffects.levelOf(stack, ArcaneAttribute.BRACE)) {
            case 2 -> 3.0F;
            case 3 -> 4.0F;
            default -> 2.0F;
        };
        boolean hit = false;
        // The search box is the player's bounding box grown by 4.5 on each side, and the exact
        // distance test below trims its corners. The predicate excludes the player and any entity
        // for which method_5805 is false.
        for (class_1309 e : world.method_8390(class_1309.class,
                player.method_5829().method_1014(BRACE_REACH),
                other -> other != player && other.method_5805())) {
            // to is the full 3D offset between the two positions, so height difference also lowers
            // the dot product against the flat facing.
            class_243 to = e.method_73189().method_1020(player.method_73189());
            double dist = to.method_1033();
            // A distance under 0.1 is rejected before a near-zero vector is normalised. A target
            // at 45° off the facing (dot ≈ 0.71) passes; one at 75° (dot ≈ 0.26) is skipped.
            if (dist > BRACE_REACH || dist < 0.1
                    || to.method_1029().method_1026(flat) < 0.5) {
                continue; // only within ~60° of the facing direction
            }
            // Knockback and hit particles follow only when the damage call returns true; the
            // knockback is given the vector from target to player as its direction.
            if (e.method_64397(world, world.method_48963().method_48802(player), BRACE_DAMAGE)) {
                e.method_6005(knockback * 0.9, player.method_23317() - e.method_23317(),
                        player.method_23321() - e.method_23321());
                world.method_65096(class_2398.field_11205,
                        e.method_23317(), e.method_23323(0.6), e.method_23321(), 8, 0.2, 0.2, 0.2, 0.25);
                world.method_65096(class_2398.field_11227,
                        e.method_23317(), e.method_23323(0.55), e.method_23321(), 1, 0.0, 0.0, 0.0, 0.0);
                hit = true;
            }
        }
        // The player pays BRACE_DAMAGE once per sweep, however many targets were hit.
        if (hit) {
            // The guide's "0.5 damage a bite either way": the shove costs the player as much.
            player.method_64397(world, world.method_48963().method_48831(), BRACE_DAMAGE);
            world.method_8396(null, player.method_24515(), class_3417.field_14999,
                    class_3419.field_15248, 0.9f, 0.8f);
            // The wall, drawn: a short line of particles in front of the player.
            for (int i = 1; i <= 4; i++) {
                world.method_65096(class_2398.field_11208,
                        player.method_23317() + flat.field_1352 * i, player.method_23323(0.6),
                        player.method_23321() + flat.field_1350 * i, 1, 0.05, 0.05, 0.05, 0.0);
            }
        }

        // The result drives the scheduling in tick: false leaves the next sweep due at once.
        return hit;
    }

    // --- Charge -------------------------------------------------------------

    private static void windupEffects(class_3218 world, class_3222 player, int ticks) {
        // progress runs from 0 to 1 over the first 100 ticks and stays at 1 after; at tick 50 it
        // is 0.5.
        double progress = Math.min(1.0, ticks / (double) FULL_WINDUP);
        // Every fourth tick six motes are drawn 60° apart. The ring shrinks from radius 1.4 to 0.3
        // at full progress (at tick 50, 1.4 − 0.55 = 0.85) and turns 12° per tick, so it moves 48°
        // between bursts.
        if (ticks % 4 == 0) {
            // Motes converging inward as the lance loads.
            double radius = 1.4 - 1.1 * progress;
            for (int deg = 0; deg < 360; deg += 60) {
                double a = Math.toRadians(deg + ticks * 12.0);
                world.method_65096(class_2398.field_11205,
                        player.method_23317() + Math.cos(a) * radius,
                        player.method_23318() + 1.0,
                        player.method_23321() + Math.sin(a) * radius, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        // A sound every ten ticks rises in pitch from 0.7 toward 1.5 as progress fills.
        if (ticks % 10 == 0) {
            world.method_8396(null, player.method_24515(), class_3417.field_40059,
                    class_3419.field_15248, 0.5f, 0.7f + 0.8f * (float) progress);
        }
        // True for ticks 100 through 119, so the full-lance burst and sound repeat on each of
        // those 20 ticks, then stop while the hold continues.
        if (ticks >= FULL_WINDUP && ticks - 20 < FULL_WINDUP) {
            world.method_65096(class_2398.field_11208,
                    player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 12, 0.3, 0.3, 0.3, 0.05);
            world.method_8396(null, player.method_24515(), class_3417.field_14698,
                    class_3419.field_15248, 0.7f, 1.6f);
        }
    }

    private static void release(class_3218 world, class_3222 player, int ticks, class_1799 stack) {
        var uuid = player.method_5667();
        // Nothing is spent unless the hold lasted at least 20 ticks and no cooldown is running; a
        // short tap costs nothing.
        if (onCooldown(player, world.method_75260()) || ticks < CHARGE_MIN_TICKS) {
            return; // on cooldown, or held too briefly
        }
        class_243 flat = lookFlat(player);
        // Looking straight up or down at release forfeits the banked charge without starting a
        // cooldown.
        if (flat == null) {
            return;
        }
        // Power grows 0.04 per tick up to 6.0: 60 ticks give 2.4, and 200 ticks are capped at 6.0.
        double power = Math.min(MAX_LAUNCH, ticks * CHARGE_PER_TICK);
        // The cooldown is recorded both in CHARGE_READY, which gates wind-up and release, and on
        // the item through the player's cooldown tracker for 600 ticks.
        CHARGE_READY.put(uuid, world.method_75260() + CHARGE_COOLDOWN);
        player.method_7357().method_62835(stack, (int) CHARGE_COOLDOWN);
        // A fixed 0.25 upward component is added to the scaled horizontal push.
        launch(player, flat.method_1021(power).method_1031(0.0, 0.25, 0.0));
        world.method_65096(class_2398.field_47494,
                player.method_23317(), player.method_23318() + 0.2, player.method_23321(), 8, 0.2, 0.1, 0.2, 0.35);
        world.method_8396(null, player.method_24515(), class_3417.field_14706,
                class_3419.field_15248, 1.0f, 0.7f);
    }

    // --- skewer -------------------------------------------------------------

    /** Skewer damage for this spear: the base scaled by its skewer fraction. */
    public static float skewerDamage(class_1799 spear) {
        // For example, a skewer fraction of 0.6 gives 5.0 × 0.6 = 3.0.
        return SKEWER_BASE_DAMAGE * SpecialScaling.skewerFraction(spear);
    }

    /** Light knockback away from the attacker. */
    public static void skewerKnockback(class_1309 victim, class_1657 attacker) {
        // Uses a fixed strength of 0.25, far below Brace's pushes, with the offset from victim to
        // attacker as the direction.
        victim.method_6005(0.25, attacker.method_23317() - victim.method_23317(),
                attacker.method_23321() - victim.method_23321());
    }
}
