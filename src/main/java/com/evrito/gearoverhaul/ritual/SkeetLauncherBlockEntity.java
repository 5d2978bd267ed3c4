/*
 * Holds clay-pigeon ammo in nine slots, fires one pigeon each time its block has been powered for
 * a full firing interval, and keeps a hit streak for each launcher. The static tick counts powered
 * ticks and calls fire, which takes one item from the first slot holding clay pigeons and spawns a
 * pigeon on a random arc. recordHit and recordMiss share the streak and lastShooter state.
 * Reaching BowRitual.REQUIRED straight hits by one bow holder hands off to Rituals.finish. The
 * container methods expose the ammo list to the screen handler, and only that list is saved.
 */
package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;
import com.evrito.gearoverhaul.screen.SkeetLauncherScreenHandler;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;

/**
 * A nine-slot store of clay pigeons. Every 2 seconds (while powered, with ammo) it
 * launches a pigeon from the first loaded slot, and tracks who hits them for the
 * 5-in-a-row {@link Rituals skeet ritual}.
 */
public class SkeetLauncherBlockEntity extends class_2586
        implements class_1263, class_3908 {

    public static final int SIZE = 9;
    /**
     * Nine stacks, all empty at first; the container methods, fire and persistence all work
     * directly on this one list.
     */
    private final class_2371<class_1799> ammo = class_2371.method_10213(SIZE, class_1799.field_8037);
    /**
     * Counts consecutive powered ticks since the last shot; it is not saved, so it starts again at
     * zero after a reload.
     */
    private int fireTimer = 0;
    /**
     * Consecutive eligible hits credited to lastShooter; a miss clears it to 0 without forgetting
     * the shooter.
     */
    private int streak = 0;
    private UUID lastShooter = null;

    public SkeetLauncherBlockEntity(class_2338 pos, class_2680 state) {
        super(HeirloomBlockEntities.SKEET_LAUNCHER, pos, state);
    }

    public static void tick(class_1937 level, class_2338 pos, class_2680 state, SkeetLauncherBlockEntity be) {
        if (level.method_8608()) {
            return;
        }
        if (!level.method_49803(pos)) {
            be.fireTimer = 0; // reset while unpowered
            return;
        }
        // With an interval of N, the timer reaches N on the Nth consecutive powered tick, fires
        // and drops back to 0, so shots come every N ticks; losing power at any point throws away
        // the partial count.
        be.fireTimer++;
        if (be.fireTimer >= BowRitual.FIRE_INTERVAL) {
            be.fireTimer = 0;
            be.fire((class_3218) level, pos);
        }
    }

    private void fire(class_3218 level, class_2338 pos) {
        int slot = firstLoadedSlot();
        if (slot < 0) {
            return; // no ammo loaded
        }
        // One pigeon is taken before spawning, and the entity is marked changed so the lower count
        // is saved.
        ammo.get(slot).method_7934(1);
        method_5431();

        ClayPigeonEntity pigeon = new ClayPigeonEntity(RitualEntities.CLAY_PIGEON, level);
        pigeon.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 0.0F, 0.0F);
        pigeon.method_16940(new class_1799(RitualItems.CLAY_PIGEON));
        // Arc up and out on a random bearing.
        double angle = level.method_8409().method_43058() * Math.PI * 2.0;
        // Each factor uses its own random draw; a draw of 0.5 gives a sideways speed of 0.175 and
        // an upward speed of exactly PIGEON_LAUNCH_VY, and the full range spans 0.1 to 0.25
        // sideways and 0.85 to 1.15 times PIGEON_LAUNCH_VY upward.
        double sideways = 0.1 + level.method_8409().method_43058() * 0.15;
        double upward = BowRitual.PIGEON_LAUNCH_VY * (0.85 + level.method_8409().method_43058() * 0.3);
        pigeon.method_18800(Math.cos(angle) * sideways, upward, Math.sin(angle) * sideways);
        pigeon.setLauncher(pos);
        level.method_8649(pigeon);
        level.method_8396(null, pos, class_3417.field_14711, class_3419.field_15245, 1.0F, 1.2F);
    }

    private int firstLoadedSlot() {
        for (int i = 0; i < SIZE; i++) {
            // A slot counts only if it holds the clay pigeon item and is not empty; -1 means no
            // slot qualifies, which fire treats as out of ammo.
            if (ammo.get(i).method_31574(RitualItems.CLAY_PIGEON) && !ammo.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    // ----------------------------------------------------------------- skeet ritual

    /** A launched pigeon was hit by the shooter. Counts toward the streak if a ritual-eligible bow is held. */
    public void recordHit(class_3218 level, class_1657 shooter) {
        if (!BowRitual.isEligibleBow(shooter.method_6047())) {
            return; // only a bow vouches for the ritual
        }
        // Example: player A has 3 hits, then player B hits; the streak resets, B becomes
        // lastShooter, and the increment below makes it 1.
        if (lastShooter == null || !lastShooter.equals(shooter.method_5667())) {
            streak = 0;
            lastShooter = shooter.method_5667();
        }
        streak++;
        // The streak is reset before finishing, so the next hit starts a new run; below the
        // threshold the shooter sees the running count as an overlay message.
        if (streak >= BowRitual.REQUIRED) {
            streak = 0;
            class_243 at = new class_243(field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0,
                    field_11867.method_10260() + 0.5);
            Rituals.finish(shooter.method_6047(), level, at, shooter);
        } else {
            shooter.method_7353(class_2561.method_43470(streak + "/5").method_27692(class_124.field_1065), true);
        }
    }

    /** A launched pigeon was missed. Breaks a pending streak. */
    public void recordMiss(class_3218 level) {
        // The break message goes only to a last shooter who is still in this level and had a
        // streak going; the streak is cleared either way.
        if (streak > 0 && lastShooter != null) {
            class_1657 p = level.method_18470(lastShooter);
            if (p != null) {
                p.method_7353(class_2561.method_43470("Missed \u2014 the streak breaks.")
                        .method_27692(class_124.field_1080), true);
            }
        }
        streak = 0;
    }

    // ------------------------------------------------------------------ Container

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 s : ammo) {
            if (!s.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return ammo.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // The entity is marked changed only when the split removed something; for example,
        // splitting from an empty slot returns an empty stack and marks nothing.
        class_1799 result = class_1262.method_5430(ammo, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Empties the slot and returns its old stack without marking the entity changed.
        return class_1262.method_5428(ammo, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        ammo.set(slot, stack);
        // The slot now holds this same stack object, so clamping it afterwards still caps the
        // slot's contents at the container's maximum stack count.
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Only clay pigeon items may be inserted, which matches what firstLoadedSlot will fire.
        return stack.method_31574(RitualItems.CLAY_PIGEON);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Access needs this object to still be the block entity at its position and the player to
        // be within the 64.0 limit measured from the block centre.
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                        field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        ammo.clear();
    }

    // -------------------------------------------------------------- persistence

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        // Only the ammo list is read back; the fire timer, streak and last shooter begin fresh.
        class_1262.method_5429(view, ammo);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        class_1262.method_5426(view, ammo);
    }

    // ----------------------------------------------------------------- screen

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.heirloom.skeet_launcher");
    }


    @Override
    public class_1703 createMenu(int syncId, class_1661 inv, class_1657 player) {
        // The handler receives this entity as its inventory, so slot changes in the screen act on
        // the ammo list.
        return new SkeetLauncherScreenHandler(syncId, inv, this);
    }
}
