/*
 * Runs a three-wave fight around the standard from the server tick. begin resets the state, opens
 * a boss bar and spawns wave 1. Each tick then drops dead or missing mob ids, refreshes the bar
 * and checks for a nearby player. Once the wave is empty, the tick either succeeds after wave 3 or
 * counts a settle delay before spawning the next wave. succeed and fail both finish through
 * cleanup, which resets state and hides the bar; fail also despawns whatever is still alive. All
 * state, including the mob UUIDs, is written and read back, so a running muster outlasts an
 * unload.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_5418;

/**
 * The Muster Standard's state machine: begin → three waves with a settle
 * window between → completion grants a Vanguard Pennon; abandonment scatters
 * and despawns the wave. Pure vanilla — no custom entities; tracked by UUID.
 * Progress is shown via a boss bar addressed only to nearby players.
 */
public class MusterStandardBlockEntity extends class_2586 {

    /**
     * Half-width of the square that spawn offsets are drawn from. findSpot rejects points closer
     * than 3 blocks to the centre.
     */
    private static final int RING = 6;
    /**
     * Boss bar visibility radius, compared as a squared distance (1600) from the block centre.
     */
    private static final int BAR_RANGE = 40;
    /**
     * A player within this radius (576 squared) resets the abandon count on every tick.
     */
    private static final int LEASH_RANGE = 24;
    private static final int ABANDON_TICKS = 200;       // ~10s without a player nearby
    private static final int SETTLE_TICKS = 50;         // ~2.5s between waves
    private static final int WAVES = 3;

    private boolean active;
    /**
     * 1-based number of the last wave spawned. It is 0 only while idle.
     */
    private int wave;
    /**
     * Number of mobs at the moment the wave spawned, floored at 1. It is the denominator of the
     * bar's progress.
     */
    private int waveTotal;
    /**
     * Ticks counted while the wave is empty. It is reset when the next wave spawns.
     */
    private int settle;
    /**
     * Consecutive ticks with no player inside LEASH_RANGE.
     */
    private int abandon;
    /**
     * The player who started the muster. Each lookup finds them only while they are online, and
     * only then do mobs target them and they get messages or the reward.
     */
    private UUID initiator;
    /**
     * Ids of the current wave still thought alive. An entity the world can no longer find by id
     * counts as gone.
     */
    private final List<UUID> mobs = new ArrayList<>();
    /**
     * Null while idle, and after method_11012 until method_11014 rebuilds it.
     */
    private class_3213 bar;

    public MusterStandardBlockEntity(class_2338 pos, class_2680 state) {
        super(HeirloomBlockEntities.MUSTER_STANDARD, pos, state);
    }

    public boolean isActive() {
        return active;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, MusterStandardBlockEntity be) {
        // Returns early on the client and while idle, so an idle standard costs only this check.
        if (!(world instanceof class_3218 serverWorld) || !be.active) {
            return;
        }
        be.tickActive(serverWorld, pos);
    }

    /** Begins a muster; false when one is already running. */
    public boolean begin(class_3218 world, class_3222 player) {
        // A second start while active returns false and leaves the running fight untouched.
        if (active) {
            return false;
        }
        active = true;
        wave = 0;
        settle = 0;
        abandon = 0;
        mobs.clear();
        initiator = player.method_5667();
        bar = new class_3213(class_2561.method_43470("Muster"), class_1259.class_1260.field_5784,
                class_1259.class_1261.field_5791);
        world.method_8396(null, field_11867, class_3417.field_17266.comp_349(), class_3419.field_15245, 1F, 1F);
        player.method_7353(class_2561.method_43470("The muster is raised — hold the line!")
                .method_27692(class_124.field_1061), true);
        // Wave 1 spawns at once; later waves wait for the settle window.
        nextWave(world, field_11867);
        method_5431();
        return true;
    }

    private void tickActive(class_3218 world, class_2338 pos) {
        // Track who is still alive (killed/despawned ids drop out).
        mobs.removeIf(id -> {
            class_1297 e = world.method_66347(id);
            return e == null || !e.method_5805();
        });
        updateBar(world, pos);

        // Abandonment: nobody within range → after the grace window, scatter.
        if (anyPlayerWithin(world, pos, LEASH_RANGE)) {
            abandon = 0;
        } else if (++abandon > ABANDON_TICKS) {
            fail(world, pos, "The muster scatters — no one held the line.");
            return;
        }

        // settle advances only while the wave is empty, so the 50-tick pause starts when the last
        // mob dies. After wave 3, success comes at once with no pause.
        if (mobs.isEmpty()) {
            if (wave >= WAVES) {
                succeed(world, pos);
                return;
            }
            if (++settle >= SETTLE_TICKS) {
                settle = 0;
                nextWave(world, pos);
            }
        }
        // Marked dirty on every tick so the counters are saved as they change.
        method_5431();
    }

    private void nextWave(class_3218 world, class_2338 pos) {
        // Incremented before composition, so begin gives wave 1 and later calls give 2 and 3.
        wave++;
        for (class_1299<?> type : composition(wave)) {
            spawnOne(world, pos, type);
        }
        // Counts only mobs that actually spawned. If every spawn failed, the floor of 1 keeps the
        // bar division defined, the bar reads 0, and the settle count starts on the next tick.
        waveTotal = Math.max(1, mobs.size());
        world.method_8396(null, pos, class_3417.field_17266.comp_349(), class_3419.field_15245, 0.7F, 1.3F);
        world.method_65096(class_2398.field_11231, pos.method_10263() + 0.5, pos.method_10264() + 1.4, pos.method_10260() + 0.5,
                12, 0.4, 0.3, 0.4, 0.0);
    }

    /** The mobs spawned for each wave. */
    private static List<class_1299<?>> composition(int wave) {
        List<class_1299<?>> list = new ArrayList<>();
        // Wave 1 has 5 mobs, wave 2 has 12 and wave 3 has 5. Any other wave number gives an empty
        // list.
        switch (wave) {
            case 1 -> add(list, class_1299.field_6051, 5);
            case 2 -> {
                add(list, class_1299.field_6079, 5);
                add(list, class_1299.field_6137, 2);
                add(list, class_1299.field_6051, 5);
            }
            case 3 -> {
                add(list, class_1299.field_6076, 2);
                add(list, class_1299.field_25751, 1);
                add(list, class_1299.field_22281, 2);
            }
            default -> { }
        }
        return list;
    }

    private static void add(List<class_1299<?>> list, class_1299<?> type, int count) {
        for (int i = 0; i < count; i++) {
            list.add(type);
        }
    }

    private void spawnOne(class_3218 world, class_2338 pos, class_1299<?> type) {
        class_2338 spot = findSpot(world, pos);
        class_1297 entity = type.method_47821(world, spot, class_3730.field_16467);
        // A null result or an entity that is not a class_1308 is never tracked, so it never counts
        // toward the wave.
        if (!(entity instanceof class_1308 mob)) {
            return;
        }
        if (mob instanceof class_5418 piglin) {
            piglin.method_30240(true); // no chance to convert mid-muster
        }
        // The initiator is looked up anew for every mob. If they are offline, the mob gets no set
        // target.
        class_3222 target = initiator == null ? null
                : world.method_8503().method_3760().method_14602(initiator);
        if (target != null) {
            mob.method_5980(target);
        }
        mobs.add(mob.method_5667());
    }

    /** Picks a random open spot on a ring around the standard. */
    private class_2338 findSpot(class_3218 world, class_2338 pos) {
        for (int attempt = 0; attempt < 12; attempt++) {
            // dx and dz are each uniform over -6 to 6.
            int dx = world.method_8409().method_43048(RING * 2 + 1) - RING;
            int dz = world.method_8409().method_43048(RING * 2 + 1) - RING;
            // A squared distance below 9 is retried: dx=2, dz=2 gives 8 and is rejected, while
            // dx=3, dz=0 gives 9 and passes.
            if (dx * dx + dz * dz < 9) {
                continue; // too close to the standard
            }
            // Starts 3 blocks above the standard's height.
            class_2338 candidate = new class_2338(pos.method_10263() + dx, pos.method_10264() + 3, pos.method_10260() + dz);
            // Drop to the ground column.
            while (candidate.method_10264() > pos.method_10264() - 4 && world.method_8320(candidate.method_10074()).method_26215()) {
                candidate = candidate.method_10074();
            }
            // Needs air at the spot and above it, and a non-air block underneath.
            if (world.method_8320(candidate).method_26215() && world.method_8320(candidate.method_10084()).method_26215()
                    && !world.method_8320(candidate.method_10074()).method_26215()) {
                return candidate;
            }
        }
        // Used only after all 12 attempts fail.
        return pos.method_10084(); // last resort — the standard's own column
    }

    private void succeed(class_3218 world, class_2338 pos) {
        class_3222 player = initiator == null ? null
                : world.method_8503().method_3760().method_14602(initiator);
        class_1799 reward = new class_1799(EnchantItems.VANGUARD_PENNON);
        // An online initiator gets the pennon through their inventory; otherwise it drops above
        // the standard.
        if (player != null) {
            player.method_31548().method_7398(reward);
            player.method_7353(class_2561.method_43470("The line held — a Vanguard Pennon is yours.")
                    .method_27692(class_124.field_1065), true);
        } else {
            class_2248.method_9577(world, pos.method_10084(), reward);
        }
        world.method_8396(null, pos, class_3417.field_15195, class_3419.field_15245, 0.9F, 1F);
        world.method_8396(null, pos, class_3417.field_14709, class_3419.field_15245, 0.7F, 1.2F);
        world.method_65096(class_2398.field_11220, pos.method_10263() + 0.5, pos.method_10264() + 1.4, pos.method_10260() + 0.5,
                36, 0.5, 0.5, 0.5, 0.2);
        // Success needs an empty mob list, so there is nothing to despawn.
        cleanup(false);
    }

    private void fail(class_3218 world, class_2338 pos, String message) {
        class_3222 player = initiator == null ? null
                : world.method_8503().method_3760().method_14602(initiator);
        if (player != null) {
            player.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1080), true);
        }
        world.method_8396(null, pos, class_3417.field_15222, class_3419.field_15245, 0.8F, 0.7F);
        // true despawns the part of the wave that is still alive.
        cleanup(true);
    }

    /** Ends the muster: optionally despawns the living wave, resets, drops the bar. */
    private void cleanup(boolean discardMobs) {
        // Despawning needs a server world, but the ids are cleared either way.
        if (discardMobs && field_11863 instanceof class_3218 serverWorld) {
            for (UUID id : mobs) {
                class_1297 e = serverWorld.method_66347(id);
                if (e != null) {
                    e.method_31472();
                }
            }
        }
        mobs.clear();
        active = false;
        wave = 0;
        settle = 0;
        abandon = 0;
        // Every viewer is removed and the bar hidden before the reference is dropped.
        if (bar != null) {
            bar.method_14094();
            bar.method_14091(false);
            bar = null;
        }
        method_5431();
    }

    /** Called by the block on removal mid-fight: the fight is void, no reward. */
    public void onRemoved() {
        // Same path as failure, without the message or the sound.
        cleanup(true);
    }

    @Override
    public void method_11012() {
        // Only the bar is torn down here. active, wave and the mob ids are left as they are.
        if (bar != null) {
            bar.method_14094();
            bar.method_14091(false);
            bar = null;
        }
        super.method_11012();
    }

    private void updateBar(class_3218 world, class_2338 pos) {
        if (bar == null) {
            return;
        }
        // Fraction of the wave still alive; for example, 3 of 12 gives 0.25.
        bar.method_5408(waveTotal <= 0 ? 0F : (float) mobs.size() / waveTotal);
        bar.method_5413(class_2561.method_43470("Muster — Wave " + Math.min(wave, WAVES) + " / " + WAVES));
        // Visible to nearby players only.
        Set<class_3222> near = new HashSet<>();
        double r2 = (double) BAR_RANGE * BAR_RANGE;
        for (class_3222 p : world.method_18456()) {
            // Players within 40 blocks of the block centre are added. Adding one already on the
            // bar repeats each tick.
            if (p.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= r2) {
                near.add(p);
                bar.method_14088(p);
            }
        }
        // Iterates over a copy because players are removed from the bar's own set inside the loop.
        for (class_3222 p : new ArrayList<>(bar.method_14092())) {
            if (!near.contains(p)) {
                bar.method_14089(p);
            }
        }
    }

    private boolean anyPlayerWithin(class_3218 world, class_2338 pos, int range) {
        double r2 = (double) range * range;
        for (class_3222 p : world.method_18456()) {
            // Returns on the first player found; the comparison uses squared distance to the block
            // centre.
            if (p.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= r2) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // A running muster is kept across an unload; its wave is tracked by the ids below.
        view.method_71472("Active", active);
        view.method_71465("Wave", wave);
        view.method_71465("WaveTotal", waveTotal);
        view.method_71465("Settle", settle);
        view.method_71465("Abandon", abandon);
        view.method_71469("Initiator", initiator == null ? "" : initiator.toString());
        // An empty wave is written as "".
        view.method_71469("Mobs", String.join(";", mobs.stream().map(UUID::toString).toList()));
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        active = view.method_71433("Active", false);
        wave = view.method_71424("Wave", 0);
        waveTotal = view.method_71424("WaveTotal", 0);
        settle = view.method_71424("Settle", 0);
        abandon = view.method_71424("Abandon", 0);
        String who = view.method_71428("Initiator", "");
        // An empty string means no initiator. A malformed one makes UUID.fromString throw
        // IllegalArgumentException.
        initiator = who.isEmpty() ? null : UUID.fromString(who);
        mobs.clear();
        // Splitting an empty string yields one empty entry, which the isEmpty check skips.
        for (String id : view.method_71428("Mobs", "").split(";")) {
            if (!id.isEmpty()) mobs.add(UUID.fromString(id));
        }
        // The bar was torn down with the old entity; a muster still running shows a new one.
        if (active && bar == null) {
            // Players are added to the new bar by the next updateBar.
            bar = new class_3213(class_2561.method_43470("Muster"), class_1259.class_1260.field_5784,
                    class_1259.class_1261.field_5791);
        }
    }
}
