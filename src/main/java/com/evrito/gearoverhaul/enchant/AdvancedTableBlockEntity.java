/*
 * Runs a four-slot enchanting table whose state lives in one block entity. Screen buttons call
 * startBrewAction or startBloodGamble, which check and take the player's reagents, experience and,
 * for the blood gamble, health up front, then record a pending action in the brew fields. The
 * static tick counts progress on the server toward a randomized duration and then calls
 * applyBrewAction to write the prime, attribute or level into the gear; it cancels if the gear
 * slot is emptied, and method_5447 cancels if another stack is put there. In tome mode,
 * bindSelected moves chosen enchantment slots from the gear into the tome and applyAll returns the
 * whole tome, both as instant acts paid in experience. Progress, duration, mode, brew slot and
 * seed reach the screen through a five-int property delegate, and all pending brew state is saved
 * and loaded so a brew survives a reload.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;
import com.evrito.gearoverhaul.screen.AdvancedTableScreenHandler;
import com.evrito.gearoverhaul.temper.TemperStats;
import com.evrito.gearoverhaul.temper.data.TemperLevel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3913;

/**
 * Serves both as the container behind the screen's four slots and as the menu factory. The
 * container methods near the end work on the items list directly, while the public methods above
 * are screen actions that do nothing on the client side.
 */
public class AdvancedTableBlockEntity extends class_2586 implements class_1263, class_3908 {
    // Layout: 0 = gear, 1 = fuel, 2 = material, 3 = the tome.
    public static final int SIZE = 4;
    /**
     * Indices into items. getMaxCount limits GEAR to one item, and method_5437 filters what each
     * slot may accept.
     */
    public static final int GEAR = 0;
    public static final int FUEL = 1;
    public static final int MATERIAL = 2;
    public static final int TOME = 3;

    /**
     * Fallback brew length, used only when no duration has been drawn or loaded. Both start
     * methods replace brewDuration with a draw between 160 and 319 ticks.
     */
    public static final int BREW_TICKS = 300;
    /** Experience points each brewing action costs. */
    public static final int XP_PER_CYCLE = 5;
    /** The operating mode — brewing enchantments on the gear, or binding/applying the tome. */
    public static final int MODE_BREW = 0;
    public static final int MODE_APPLY = 1;

    /**
     * Fixed at four entries, each starting as the empty stack, so method_5438 never returns null
     * for an index from 0 to 3.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    private int progress = 0;
    /** Which operating mode the table is in (synced to the screen). */
    private int mode = MODE_BREW;
    // Pending brew state — the action is stored here when the brew starts and applied when it finishes.
    private boolean running = false;
    /**
     * Ordinal of ActionType for the pending action, or -1 when none has been set. applyBrewAction
     * skips values outside the enum's range, so a stale or missing value leaves the gear
     * untouched.
     */
    private int brewType = -1;
    /**
     * Doubles as the idle marker: -1 means no brew. The idle tick, the completion branch, gear
     * removal and gear replacement all put it back to -1, and the screen reads it as property 3.
     */
    private int brewSlot = -1;
    /**
     * Attribute display name for SELECT and both upgrade kinds, null for PRIME. It is saved as an
     * empty string and restored to null.
     */
    private String brewAttr = null;
    /**
     * Target level for SELECT (always 1) and for the upgrade kinds (current level plus one). PRIME
     * leaves it at 0.
     */
    private int brewToLevel = 0;
    /**
     * Drawn from 1 to 30000 when a brew starts, so any nonzero value came from a started brew. 0
     * is the loaded default.
     */
    private int brewSeed = 0;
    /**
     * Number of ticks progress must reach before the action is applied. It is synced as property 1
     * and saved with the other brew state.
     */
    private int brewDuration = BREW_TICKS;

    /**
     * Returns the same delegate that createMenu hands to the screen handler, so both see the live
     * fields.
     */
    public class_3913 getProperties() {
        return properties;
    }

    /** The actions the brew can perform on the gear. */
    private enum ActionType { PRIME, SELECT, UPGRADE, BLOOD_UPGRADE }

    /** A resolved brew: what will be done, to which slot, to which attribute/level. */
    private record Action(ActionType type, int slot, String attribute, int toLevel) {}

    /**
     * Synced to the client as five ints: progress, brew duration, mode, brew slot and brew seed.
     */
    private final class_3913 properties = new class_3913() {
        @Override
        public int method_17390(int index) {
            // Index order here must match method_17391 and the screen's reads. Any index past 4
            // reads as 0.
            return switch (index) {
                case 0 -> progress;
                case 1 -> brewDuration;
                case 2 -> mode;
                case 3 -> brewSlot;
                case 4 -> brewSeed;
                default -> 0;
            };
        }
        @Override
        public void method_17391(int index, int value) {
            // Writes back through the same index map; unknown indices are ignored rather than
            // rejected.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> brewDuration = value;
                case 2 -> mode = value;
                case 3 -> brewSlot = value;
                case 4 -> brewSeed = value;
            }
        }
        @Override
        public int method_17389() {
            // Must stay in step with the five cases above, or the menu would sync too few or
            // phantom values.
            return 5;
        }
    };

    public AdvancedTableBlockEntity(class_2338 pos, class_2680 state) {
        super(HeirloomBlockEntities.ADVANCED_TABLE, pos, state);
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, AdvancedTableBlockEntity be) {
        // Everything below runs only on the server. The cast to the server world at completion
        // depends on this early return.
        if (world.method_8608()) {
            return;
        }

        if (be.mode == MODE_APPLY) {
            // Binding and applying are instant acts, not timed brews — reset any stray progress so
            // switching back into brew mode always starts clean.
            if (be.progress != 0) {
                be.progress = 0;
                be.method_5431();
            }
            return;
        }

        if (!be.running) {
            // Idle: nothing to do but reset.
            if (be.progress != 0 || be.brewSlot != -1) {
                be.progress = 0;
                be.brewSlot = -1;
                be.method_5431();
            }
            return;
        }

        // The gear was removed mid-brew: cancel the session.
        if (be.method_5438(GEAR).method_7960()) {
            be.running = false;
            be.progress = 0;
            be.brewSlot = -1;
            be.method_5431();
            return;
        }

        // One tick of work. With brewDuration 200, the action lands on the 200th increment after
        // the brew starts.
        be.progress++;

        if (world instanceof class_3218 serverWorld) {
            // Soft enchanting particles pooling over the basin while the brew works.
            if (be.progress % 4 == 0) {
                serverWorld.method_65096(class_2398.field_11215,
                        pos.method_10263() + 0.5, pos.method_10264() + 1.05, pos.method_10260() + 0.5,
                        4, 0.25, 0.15, 0.25, 0.04);
            }
        }

        // Reached or passed the target. The action is applied first, then running, progress and
        // brewSlot are cleared so the next tick takes the idle branch and the brew cannot apply
        // twice.
        if (be.progress >= be.brewDuration) {
            be.applyBrewAction((class_3218) world, pos);
            be.running = false;
            be.progress = 0;
            be.brewSlot = -1;
        }
        // Marked on every running tick because progress changes each time, which keeps the saved
        // and synced progress current.
        be.method_5431();
    }

    /**
     * Decides what the next cycle will do from whatever is in the MATERIAL slot, honoring the
     * forge order: PRIME first, then SELECT, then UPGRADE.
     */
    private Action resolve(class_1799 gear, class_1792 material) {
        if (material == null) {
            return null;
        }
        int n = EnchantComponents.slotCount(gear);
        for (int i = 0; i < n; i++) {
            if (!EnchantComponents.isLocked(gear, i) && !EnchantComponents.isPrimed(gear, i)
                    && EnchantRecipes.primeTokenItem(EnchantComponents.directionAt(gear, i)) == material) {
                return new Action(ActionType.PRIME, i, null, 0);
            }
        }
        for (int i = 0; i < n; i++) {
            if (!EnchantComponents.isLocked(gear, i) && EnchantComponents.isPrimed(gear, i)
                    && EnchantComponents.attributeAt(gear, i) == null) {
                String dir = EnchantComponents.directionAt(gear, i);
                for (ArcaneAttribute attribute : ArcaneAttribute.values()) {
                    if (attribute.direction.equals(dir) && EnchantDirections.selectorItemOf(attribute) == material) {
                        return new Action(ActionType.SELECT, i, attribute.displayName, 1);
                    }
                }
            }
        }
        for (int i = 0; i < n; i++) {
            String attrName = EnchantComponents.isLocked(gear, i) ? null : EnchantComponents.attributeAt(gear, i);
            if (attrName != null) {
                int level = EnchantComponents.levelAt(gear, i);
                if (level < 3) {
                    ArcaneAttribute attribute = ArcaneAttribute.fromDisplay(attrName);
                    if (attribute != null && EnchantRecipes.upgradeMaterialItem(attribute, level + 1) == material) {
                        return new Action(ActionType.UPGRADE, i, attrName, level + 1);
                    }
                }
            }
        }
        return null;
    }

    /** The single fuel item a chosen action costs. */
    private static class_1792 requiredFuel(Action action) {
        // UPGRADE fuel depends on the target level: a target of 2 costs a stormglass shard, and
        // any other target, such as 3, costs a voidpearl. Only BLOOD_UPGRADE yields null, and
        // hasItem treats null as missing.
        return switch (action.type()) {
            case PRIME -> EnchantItems.ARCANE_DUST;
            case SELECT -> EnchantItems.GLIMMERDUST;
            case UPGRADE -> action.toLevel() == 2 ? EnchantItems.STORMGLASS_SHARD : EnchantItems.VOIDPEARL;
            // Blood upgrades are paid in health, not fuel.
            case BLOOD_UPGRADE -> null;
        };
    }

    /** Resolves the finished cycle into the gear — success or failure. */
    private void completeBrew(class_3218 world, class_2338 pos) {
        class_1799 gear = method_5438(GEAR);
        class_1799 material = method_5438(MATERIAL);
        class_1799 fuel = method_5438(FUEL);

        Action action = resolve(gear, material.method_7909());
        boolean ok = action != null && fuel.method_31574(requiredFuel(action));

        // Fuel and material are consumed whether or not the brew succeeds.
        fuel.method_7934(1);
        material.method_7934(1);

        if (ok) {
            switch (action.type()) {
                case PRIME -> EnchantComponents.primeSlot(gear, action.slot());
                case SELECT -> EnchantComponents.setAttribute(gear, action.slot(), action.attribute());
                case UPGRADE -> EnchantComponents.setLevel(gear, action.slot(), action.toLevel());
                default -> { }
            }
            TemperStats.refresh(gear);
            world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15245, 0.8f, 1.1f);
            world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.7f, 1.4f);
            world.method_65096(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 1.1,
                    pos.method_10260() + 0.5, 18, 0.3, 0.3, 0.3, 0.05);
        } else {
            // The brew failed: a random slot is locked.
            brickRandomSlot(gear);
            TemperStats.refresh(gear);
            world.method_8396(null, pos, class_3417.field_15081, class_3419.field_15245, 0.9f, 0.6f);
            world.method_8396(null, pos, class_3417.field_15222, class_3419.field_15245, 0.7f, 0.8f);
            world.method_65096(class_2398.field_11231, pos.method_10263() + 0.5, pos.method_10264() + 1.1,
                    pos.method_10260() + 0.5, 12, 0.4, 0.3, 0.4, 0.0);
            world.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 1.0,
                    pos.method_10260() + 0.5, 16, 0.3, 0.2, 0.3, 0.02);
        }
        method_5431();
    }

    /** Permanently locks the chosen slot on the gear. */
    public void brickSlot(class_1657 player, int slot) {
        // Server-only. The world must exist, since the effects and the dirty mark need it.
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }
        class_1799 gear = method_5438(GEAR);
        if (gear.method_7960() || !EnchantDirections.canTakeDirections(gear)) {
            return;
        }
        // An out-of-range or already locked slot does nothing. A stale or repeated click therefore
        // changes nothing and plays no sound.
        if (slot < 0 || slot >= EnchantComponents.slotCount(gear) || EnchantComponents.isLocked(gear, slot)) {
            return;
        }
        // The lock is written to the gear stack itself, and TemperStats.refresh then recomputes
        // the gear's derived stats. Every slot change in this class is followed by that refresh.
        EnchantComponents.lockSlot(gear, slot);
        TemperStats.refresh(gear);
        if (field_11863 instanceof class_3218 sw) {
            sw.method_8396(null, field_11867, class_3417.field_15081, class_3419.field_15245, 0.9f, 0.6f);
            sw.method_8396(null, field_11867, class_3417.field_15222, class_3419.field_15245, 0.7f, 0.8f);
            sw.method_65096(class_2398.field_11231, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.1,
                    field_11867.method_10260() + 0.5, 12, 0.4, 0.3, 0.4, 0.0);
            sw.method_65096(class_2398.field_11251, field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0,
                    field_11867.method_10260() + 0.5, 16, 0.3, 0.2, 0.3, 0.02);
        }
        method_5431();
    }

    /**
     * Locks a random unlocked slot. Prefers slots that already hold an attribute over bare
     * directions.
     */
    private void brickRandomSlot(class_1799 gear) {
        List<Integer> withAttr = new ArrayList<>();
        List<Integer> any = new ArrayList<>();
        for (int i = 0; i < EnchantComponents.slotCount(gear); i++) {
            if (!EnchantComponents.isLocked(gear, i)) {
                any.add(i);
                if (EnchantComponents.attributeAt(gear, i) != null) {
                    withAttr.add(i);
                }
            }
        }
        List<Integer> pool = !withAttr.isEmpty() ? withAttr : any;
        if (pool.isEmpty() || field_11863 == null) {
            return;
        }
        EnchantComponents.lockSlot(gear, pool.get(field_11863.method_8409().method_43048(pool.size())));
    }

    /**
     * Charges one cycle's experience to the nearest player within 8 blocks; false if there is
     * no such player or they can't pay.
     */
    private boolean chargeBrewXp(class_3218 world, class_2338 pos) {
        class_1657 player = world.method_18459(pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                pos.method_10260() + 0.5, 8.0, false);
        if (player == null) {
            return false;
        }
        if (player.method_31549().field_7477) {
            return true;
        }
        if (currentXp(player) < XP_PER_CYCLE) {
            return false;
        }
        player.method_7255(-XP_PER_CYCLE);
        return true;
    }

    /** The player's total experience points, computed from the level and the bar's fraction. */
    private static int currentXp(class_1657 player) {
        // Adds the points needed to reach the current level to the bar's fraction times the points
        // for the next level. At level 10 (160 points), with a quarter-full bar and method_7349
        // returning 20, this gives 160 + round(5.0) = 165.
        return xpForLevel(player.field_7520) + Math.round(player.field_7510 * player.method_7349());
    }

    /** Total points required to REACH a level. */
    private static int xpForLevel(int level) {
        // Three quadratic bands. Below 17 the total is level² + 6·level (level 10 gives 160). From
        // 17 to 31 it is the middle curve (level 20 gives 1000 − 810 + 360 = 550). From 32 up it
        // is the steep one (level 32 gives 4608 − 5200 + 2220 = 1628). The int casts truncate any
        // .5 that the 2.5 and 4.5 factors produce.
        if (level >= 32) {
            return (int) (4.5 * level * level - 162.5 * level + 2220.0);
        }
        return level >= 17 ? (int) (2.5 * level * level - 40.5 * level + 360.0) : level * level + 6 * level;
    }

    /**
     * Same value the screen receives through property index 2.
     */
    public int getMode() {
        return mode;
    }

    /** Swings the table between its brewing and tome modes, cancelling any running brew. */
    public void toggleMode() {
        // Turning the flag off is enough to cancel a brew. The first idle tick in brew mode clears
        // brewSlot, and nothing paid at start is refunded.
        mode = (mode == MODE_BREW) ? MODE_APPLY : MODE_BREW;
        // progress is zeroed here too, so the synced bar drops to 0 right away instead of on the
        // next tick.
        progress = 0;
        running = false;
        method_5431();
    }

    /**
     * Kicks off the chosen brew via a screen button. Fuel, materials and experience are taken
     * from the player when the brew starts; the action itself is applied when it finishes.
     *
     * @param actionCode the recipe-book button, read against the slot's current state:
     *                   0 = prime, 1 = upgrade, n>=2 = the (n-2)th rollable attribute.
     */
    public void startBrewAction(class_1657 player, int slot, int actionCode) {
        // Server-only, and only one brew at a time. A click while a brew is running is dropped
        // without a message.
        if (field_11863 == null || field_11863.method_8608() || running) {
            return;
        }
        class_1799 gear = method_5438(GEAR);
        // The gear must be present and able to hold directions before any slot index is checked
        // against it.
        if (gear.method_7960() || !EnchantDirections.canTakeDirections(gear)) {
            return;
        }
        // Rejects slot indices outside the gear's current slot count and slots that are already
        // locked.
        if (slot < 0 || slot >= EnchantComponents.slotCount(gear) || EnchantComponents.isLocked(gear, slot)) {
            return;
        }

        // Null when the button code does not fit the slot's current state, such as code 0 on an
        // already primed slot or code 1 on a slot with no attribute.
        Action action = actionFor(gear, slot, actionCode);
        if (action == null) {
            return;
        }

        // The fuel item is taken from the player's inventory.
        class_1792 fuel = requiredFuel(action);

        // An empty cost list, which materialCosts returns for an attribute name that matches
        // nothing, stops the brew instead of letting it run for free.
        List<TemperLevel.MaterialCost> materials = materialCosts(gear, action);
        if (materials.isEmpty()) {
            return;
        }
        // Every input must be present before anything is spent — no partial forge.
        if (!hasItem(player, fuel) || !hasAll(player, materials)) {
            notify(player, "You lack the reagents for this rite.");
            return;
        }

        // Creative players skip the experience check and the charge, but they still need the fuel
        // and materials, and they still lose them.
        boolean creative = player.method_31549().field_7477;
        if (!creative && currentXp(player) < XP_PER_CYCLE) {
            notify(player, "Not enough experience.");
            return;
        }

        // Spending begins only after every check has passed. This order is what makes a refused
        // click cost nothing.
        consumeOne(player, fuel);
        consumeAll(player, materials);
        if (!creative) {
            player.method_7255(-XP_PER_CYCLE); // charged once, when started
        }

        // The action is stored field by field (ordinal, slot, attribute, level) so it can be
        // saved, reloaded and applied later by applyBrewAction.
        brewType = action.type().ordinal();
        brewSlot = action.slot();
        brewAttr = action.attribute();
        brewToLevel = action.toLevel();
        // nextInt over 30000 gives 0 to 29999, so the seed ranges from 1 to 30000 and is never 0.
        brewSeed = 1 + field_11863.method_8409().method_43048(30_000);
        // 160 plus 0 to 159 gives a brew of 160 to 319 ticks. It replaces BREW_TICKS and is synced
        // as property 1.
        brewDuration = 160 + field_11863.method_8409().method_43048(160); // a session's variable length
        running = true;
        // Restarts the count for the new session. tick then counts up from here until it reaches
        // brewDuration.
        progress = 0;
        if (field_11863 instanceof class_3218 sw) {
            sw.method_8396(null, field_11867, class_3417.field_15119, class_3419.field_15245, 0.8f, 0.9f);
        }
        method_5431();
    }

    /**
     * Starts a blood-paid upgrade of the slot's attribute: costs the upgrade materials,
     * experience and health, and on completion either raises the level or locks the slot.
     */
    public void startBloodGamble(class_1657 player, int slot) {
        if (field_11863 == null || field_11863.method_8608() || running) {
            return;
        }
        class_1799 gear = method_5438(GEAR);
        if (gear.method_7960() || !EnchantDirections.canTakeDirections(gear)) {
            return;
        }
        if (slot < 0 || slot >= EnchantComponents.slotCount(gear) || EnchantComponents.isLocked(gear, slot)) {
            return;
        }
        // Only a slot that holds an attribute below level 3 can be gambled. The next level becomes
        // the target.
        String attr = EnchantComponents.attributeAt(gear, slot);
        int level = EnchantComponents.levelAt(gear, slot);
        if (attr == null || level >= 3) {
            return;
        }
        ArcaneAttribute attribute = ArcaneAttribute.fromDisplay(attr);
        // A display name that matches no attribute yields an empty cost, and the rite stops on the
        // next check.
        List<TemperLevel.MaterialCost> materials = attribute == null ? List.of()
                : EnchantRecipes.upgradeCost(attribute, level + 1);
        if (materials.isEmpty()) {
            return;
        }
        boolean creative = player.method_31549().field_7477;
        // Checks run in order (materials, then experience, then health) and each sends its own
        // action-bar message. Nothing is taken until all of them pass.
        if (!hasAll(player, materials)) {
            notify(player, "You lack the material for this rite.");
            return;
        }
        if (!creative && currentXp(player) < XP_PER_CYCLE) {
            notify(player, "Not enough experience.");
            return;
        }
        // Health must be above 2.0, the amount the rite deals. At 2.0 or below the rite is
        // refused, and creative players skip this check.
        if (!creative && player.method_6032() <= 2.0f) {
            notify(player, "Not enough blood to spill.");
            return;
        }

        // Everything is paid before the roll. On a lost roll the materials, experience and health
        // are gone and the slot ends up locked.
        consumeAll(player, materials);
        if (!creative) {
            player.method_7255(-XP_PER_CYCLE);
            if (field_11863 instanceof class_3218 sw) {
                // Deals the 2.0 damage only when the world is a server world and the player is not
                // in creative.
                player.method_64397(sw, field_11863.method_48963().method_48831(), 2.0f);
            }
        }

        // Records BLOOD_UPGRADE with the next level. The outcome is decided only when the brew
        // completes in applyBrewAction, not here.
        brewType = ActionType.BLOOD_UPGRADE.ordinal();
        brewSlot = slot;
        brewAttr = attr;
        brewToLevel = level + 1;
        brewSeed = 1 + field_11863.method_8409().method_43048(30_000);
        brewDuration = 160 + field_11863.method_8409().method_43048(160);
        running = true;
        progress = 0;
        if (field_11863 instanceof class_3218 sw) {
            sw.method_8396(null, field_11867, class_3417.field_23116, class_3419.field_15245, 0.8f, 0.6f);
            sw.method_8396(null, field_11867, class_3417.field_15163, class_3419.field_15245, 0.4f, 1.6f);
        }
        method_5431();
    }

    /**
     * Resolves a recipe-book button code to the action the slot is currently open to. Codes:
     *   0 = prime, 1 = upgrade, 2+k = the (k)th attribute selector.
     */
    private Action actionFor(class_1799 gear, int slot, int code) {
        // Code 0 primes the slot and is refused if the slot is already primed.
        if (code == 0) {
            return EnchantComponents.isPrimed(gear, slot) ? null
                    : new Action(ActionType.PRIME, slot, null, 0);
        }
        if (code == 1) {
            String attr = EnchantComponents.attributeAt(gear, slot);
            if (attr == null) {
                return null;
            }
            int level = EnchantComponents.levelAt(gear, slot);
            // Level 3 is the cap. A slot at level 2 asks for level 3, and a slot at level 3 gets
            // null.
            return level >= 3 ? null : new Action(ActionType.UPGRADE, slot, attr, level + 1);
        }
        // Selector codes need a slot that is primed and holds no attribute yet.
        if (!EnchantComponents.isPrimed(gear, slot) || EnchantComponents.attributeAt(gear, slot) != null) {
            return null;
        }
        List<String> attrs = EnchantDirections.attributesFor(EnchantComponents.directionAt(gear, slot), gear);
        // Code 2 picks the first attribute listed for this slot's direction and gear, and code 3
        // the second. A negative k or one past the end of the list returns null.
        int k = code - 2;
        return (k < 0 || k >= attrs.size()) ? null
                : new Action(ActionType.SELECT, slot, attrs.get(k), 1);
    }

    /** The exact inputs a chosen action will consume — both the click-time verdict and the spend. */
    private static List<TemperLevel.MaterialCost> materialCosts(class_1799 gear, Action action) {
        // PRIME costs follow the slot's direction, and SELECT always costs one selector item.
        // Every other type, BLOOD_UPGRADE included, uses the upgrade cost for action.toLevel().
        return switch (action.type()) {
            case PRIME -> EnchantRecipes.primeCost(EnchantComponents.directionAt(gear, action.slot()));
            case SELECT -> {
                ArcaneAttribute attr = ArcaneAttribute.fromDisplay(action.attribute());
                yield attr == null ? List.of() : List.of(new TemperLevel.MaterialCost(
                        new TemperLevel.Ingredient.OfItem(EnchantDirections.selectorItemOf(attr)), 1));
            }
            default -> {
                var attr = ArcaneAttribute.fromDisplay(action.attribute());
                yield attr == null ? List.of() : EnchantRecipes.upgradeCost(attr, action.toLevel());
            }
        };
    }

    /**
     * Checks each cost on its own, summing the counts of matching stacks and stopping once enough
     * is found. For a cost of 5 with matching stacks of 3 and 4, the check passes after the second
     * stack.
     */
    private static boolean hasAll(class_1657 player, List<TemperLevel.MaterialCost> costs) {
        class_1661 inv = player.method_31548();
        for (var cost : costs) {
            int found = 0;
            for (int i = 0; i < inv.method_5439() && found < cost.count(); i++) {
                class_1799 s = inv.method_5438(i);
                if (cost.matches(s)) {
                    found += s.method_7947();
                }
            }
            if (found < cost.count()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes from matching stacks in inventory order until each cost is met. For 5 needed from
     * stacks of 3 and 4, it takes 3 and then 2, leaving 2. It relies on hasAll having passed;
     * otherwise it simply stops when the inventory runs out.
     */
    private static void consumeAll(class_1657 player, List<TemperLevel.MaterialCost> costs) {
        class_1661 inv = player.method_31548();
        for (var cost : costs) {
            int left = cost.count();
            for (int i = 0; i < inv.method_5439() && left > 0; i++) {
                class_1799 s = inv.method_5438(i);
                if (cost.matches(s)) {
                    int take = Math.min(left, s.method_7947());
                    s.method_7934(take);
                    left -= take;
                }
            }
        }
    }

    private static class_1792 materialItem(class_1799 gear, Action action) {
        return switch (action.type()) {
            case PRIME -> EnchantRecipes.primeTokenItem(EnchantComponents.directionAt(gear, action.slot()));
            case SELECT -> {
                ArcaneAttribute attr = ArcaneAttribute.fromDisplay(action.attribute());
                yield attr == null ? null : EnchantDirections.selectorItemOf(attr);
            }
            default -> {
                ArcaneAttribute attr = ArcaneAttribute.fromDisplay(action.attribute());
                yield attr == null ? null : EnchantRecipes.upgradeMaterialItem(attr, action.toLevel());
            }
        };
    }

    /**
     * A null item counts as missing. Otherwise one matching stack anywhere in the inventory is
     * enough.
     */
    private static boolean hasItem(class_1657 player, class_1792 item) {
        if (item == null) {
            return false;
        }
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_31574(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes a single item from the first matching stack. It pairs with hasItem, which confirms
     * such a stack exists beforehand.
     */
    private static void consumeOne(class_1657 player, class_1792 item) {
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 s = inv.method_5438(i);
            if (s.method_31574(item)) {
                s.method_7934(1);
                return;
            }
        }
    }

    /**
     * Swaps one empty bucket from the player's inventory for a Sanguine Bucket, dropping it if
     * the inventory is full.
     */
    public void claimSanguineBucket(class_1657 player) {
        // Server-only. On the client this returns before touching the inventory.
        if (field_11863 == null || field_11863.method_8608()) {
            return;
        }
        class_1661 inv = player.method_31548();
        // Stops at the first empty bucket, so each call converts at most one. With no empty bucket
        // nothing happens and no sound plays.
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_31574(class_1802.field_8550)) {
                inv.method_5438(i).method_7934(1);
                class_1799 filled = new class_1799(EnchantItems.SANGUINE_BUCKET);
                // If the inventory cannot take the filled bucket, it is dropped through the player
                // instead, so the swap never loses the item.
                if (!inv.method_7394(filled)) {
                    player.method_7328(filled, false);
                }
                if (field_11863 instanceof class_3218 sw) {
                    sw.method_8396(null, field_11867, class_3417.field_15126, class_3419.field_15245, 0.7f, 0.6f);
                }
                method_5431();
                return;
            }
        }
    }

    private void applyBrewAction(class_3218 world, class_2338 pos) {
        class_1799 gear = method_5438(GEAR);
        // Returns without effects if the gear has vanished or the stored type is out of range,
        // such as -1 after loading a table with no brew. tick still clears the running state
        // afterwards.
        if (gear.method_7960() || brewType < 0 || brewType >= ActionType.values().length) {
            return;
        }
        boolean bloodFail = false;
        switch (ActionType.values()[brewType]) {
            case PRIME -> EnchantComponents.primeSlot(gear, brewSlot);
            case SELECT -> EnchantComponents.setAttribute(gear, brewSlot, brewAttr);
            case UPGRADE -> EnchantComponents.setLevel(gear, brewSlot, brewToLevel);
            case BLOOD_UPGRADE -> {
                // Payment happened at start — an even roll either raises the level or locks the slot.
                if (world.method_8409().method_43057() < 0.5f) {
                    EnchantComponents.setLevel(gear, brewSlot, brewToLevel);
                } else {
                    EnchantComponents.lockSlot(gear, brewSlot);
                    bloodFail = true;
                }
            }
            default -> { }
        }
        // Runs for every applied type, including the failed gamble, because a newly locked slot
        // also changes the gear.
        TemperStats.refresh(gear);

        // Only a lost blood roll plays the failure effects; every other completed action plays the
        // success ones.
        if (bloodFail) {
            world.method_8396(null, pos, class_3417.field_15081, class_3419.field_15245, 0.9f, 0.6f);
            world.method_8396(null, pos, class_3417.field_14688, class_3419.field_15245, 0.6f, 0.7f);
            world.method_65096(class_2398.field_11231, pos.method_10263() + 0.5, pos.method_10264() + 1.1,
                    pos.method_10260() + 0.5, 14, 0.4, 0.3, 0.4, 0.0);
            world.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 1.0,
                    pos.method_10260() + 0.5, 18, 0.3, 0.2, 0.3, 0.02);
        } else {
            world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15245, 0.8f, 1.1f);
            world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.7f, 1.4f);
            world.method_65096(class_2398.field_11215, pos.method_10263() + 0.5, pos.method_10264() + 1.1,
                    pos.method_10260() + 0.5, 18, 0.3, 0.3, 0.3, 0.05);
        }
        method_5431();
    }

    /**
     * Moves the selected slots into the tome. The copy happens server-side from the real gear;
     * the screen sends only the mask, which is checked against the gear's bindable slots.
     *
     * @param selectionMask bit i set = bindable slot i goes into the tome
     */
    public void bindSelected(class_1657 player, int selectionMask) {
        // Only in tome mode and only on the server, so a stale screen click in brew mode does
        // nothing.
        if (field_11863 == null || field_11863.method_8608() || mode != MODE_APPLY) {
            return;
        }
        class_1799 tool = method_5438(GEAR);
        class_1799 tome = method_5438(TOME);
        if (!tome.method_31574(EnchantItems.ARCANE_TOME) || !EnchantDirections.canTakeDirections(tool)) {
            return;
        }
        // A tome that already holds entries refuses further binds, so each tome is filled in a
        // single act.
        if (EnchantComponents.tomeFilled(tome)) {
            notify(player, "This tome is already bound.");
            return;
        }

        List<Integer> bindable = EnchantComponents.bindableSlots(tool);
        List<Integer> chosen = new ArrayList<>();
        // Reads only mask bits 0 to 2, and only up to the size of the bindable list. Mask 0b101
        // with bindable slots [0, 1, 2] chooses slots 0 and 2.
        for (int i = 0; i < bindable.size() && i < 3; i++) {
            if ((selectionMask & (1 << i)) != 0) {
                chosen.add(bindable.get(i));
            }
        }
        // A mask with no usable bits (for example 0, or bits past the bindable list) ends here
        // with no cost.
        if (chosen.isEmpty()) {
            return;
        }
        if (chosen.size() > 3) {
            chosen = new ArrayList<>(chosen.subList(0, 3));
        }

        // Five points per moved slot, so binding two slots costs 10. The check and the charge
        // happen before the gear is touched.
        int cost = XP_PER_CYCLE * chosen.size();
        if (!player.method_31549().field_7477) {
            if (currentXp(player) < cost) {
                notify(player, "Not enough experience.");
                return;
            }
            player.method_7255(-cost);
        }

        // Snapshot, then remove highest slot first so earlier shifts can't move the rest.
        List<String> encoded = new ArrayList<>();
        // Encodes before any removal, so each string reflects the slot at its original index.
        for (int slot : chosen) {
            encoded.add(EnchantComponents.encodedSlot(tool, slot));
        }
        // With chosen slots 0 and 2, slot 2 is removed before slot 0, so index 0 still names the
        // right slot when it is removed.
        chosen.sort(Collections.reverseOrder());
        for (int slot : chosen) {
            EnchantComponents.removeSlot(tool, slot);
        }
        // Tome entries are added in the original selection order, not the reversed removal order.
        for (String e : encoded) {
            EnchantComponents.addTomeEntry(tome, e);
        }
        TemperStats.refresh(tool);
        chime();
        method_5431();
    }

    /**
     * Applies the whole tome at once — every bound enchantment returns at once, or nothing
     * moves at all (capacity is judged against the full tome, and no duplicate direction can
     * sneak in as a partial apply).
     */
    public void applyAll(class_1657 player) {
        // Same guards as bindSelected: server-only and tome mode only.
        if (field_11863 == null || field_11863.method_8608() || mode != MODE_APPLY) {
            return;
        }
        class_1799 tool = method_5438(GEAR);
        class_1799 tome = method_5438(TOME);
        if (!tome.method_31574(EnchantItems.ARCANE_TOME) || !EnchantDirections.canTakeDirections(tool)) {
            return;
        }
        // An unbound tome has nothing to apply and returns without a message.
        if (!EnchantComponents.tomeFilled(tome)) {
            return;
        }

        List<String> entries = EnchantComponents.tomeEntries(tome);
        // Capacity is three slots per tool. With one slot used, free is 2, so a three-entry tome
        // is refused whole.
        int free = 3 - EnchantComponents.slotCount(tool);
        if (entries.size() > free) {
            notify(player, "Not enough free slots — the whole tome must fit at once.");
            return;
        }
        List<String> validDirs = EnchantDirections.validFor(tool);
        Set<String> onTool = new HashSet<>(EnchantComponents.getDirections(tool));
        Set<String> seen = new HashSet<>();
        for (String e : entries) {
            String dir = EnchantComponents.entryDirection(e);
            // Each entry needs a readable direction that the tool accepts, that is not already on
            // the tool, and that does not repeat within the tome. The first failure stops
            // everything before any experience is taken.
            if (dir == null || !validDirs.contains(dir) || onTool.contains(dir) || !seen.add(dir)) {
                notify(player, "This tome doesn't fit this tool.");
                return;
            }
        }

        // Five points per entry. A three-entry tome costs 15, charged in one step after all fit
        // checks pass.
        int cost = XP_PER_CYCLE * entries.size();
        if (!player.method_31549().field_7477) {
            if (currentXp(player) < cost) {
                notify(player, "Not enough experience.");
                return;
            }
            player.method_7255(-cost);
        }

        // Entries are added in tome order, then the tome is emptied so tomeFilled turns false and
        // it can be bound again.
        for (String e : entries) {
            EnchantComponents.addEncodedSlot(tool, e);
        }
        EnchantComponents.setTomeEntries(tome, List.of());
        TemperStats.refresh(tool);
        chime();
        method_5431();
    }


    /** Charges one cycle's experience points; false if the player can't pay. */
    private boolean spendXp(class_1657 player) {
        if (player.method_31549().field_7477) {
            return true; // creative players pay nothing
        }
        if (currentXp(player) < XP_PER_CYCLE) {
            return false;
        }
        player.method_7255(-XP_PER_CYCLE);
        return true;
    }

    /** A message on the forge's failure paths, shown over the action bar. */
    private void notify(class_1657 player, String message) {
        player.method_7353(class_2561.method_43470(message), true);
    }

    /** The shared success tone for the table's instant acts. */
    private void chime() {
        if (field_11863 instanceof class_3218 sw) {
            sw.method_8396(null, field_11867, class_3417.field_26980, class_3419.field_15245, 0.8f, 1.0f);
            sw.method_65096(class_2398.field_11207,
                    field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.1,
                    field_11867.method_10260() + 0.5, 14, 0.3, 0.4, 0.3, 0.05);
        }
    }

    @Override
    public int method_5439() {
        // Fixed at four to match the slot constants and the items list.
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        // Reports empty only when all four stacks are empty.
        for (class_1799 s : items) {
            if (!s.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Splits up to amount off the slot's stack. The change is marked only when something was
        // actually taken.
        class_1799 result = class_1262.method_5430(items, slot, amount);
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Takes the whole stack out without marking the change.
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // Another piece put in the gear slot cancels a running brew, as taking the gear out does.
        if (slot == GEAR && running && stack != items.get(GEAR)) {
            running = false;
            progress = 0;
            brewSlot = -1;
        }
        items.set(slot, stack);
        // An oversized stack is clamped in place: a stack of 3 put into GEAR becomes 1, and the
        // other slots cap at 64.
        if (stack.method_7947() > getMaxCount(slot)) {
            stack.method_7939(getMaxCount(slot));
        }
        method_5431();
    }

    private int getMaxCount(int slot) {
        // The gear slot holds a single item.
        return slot == GEAR ? 1 : 64;
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Each slot takes only what actually fits it.
        if (slot == GEAR) {
            // The gear slot accepts only items that can take directions, the same test the screen
            // actions apply to the gear.
            return EnchantDirections.canTakeDirections(stack);
        }
        if (slot == FUEL) {
            return stack.method_31574(EnchantItems.ARCANE_DUST);
        }
        if (slot == TOME) {
            return stack.method_31574(EnchantItems.ARCANE_TOME);
        }
        return true; // MATERIAL takes ANY item
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Usable only while this entity is still the one at its position and the player is within
        // 8 blocks, since 64 is a squared distance to the block centre.
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        // Empties the list in place. Running brew state is left alone, so the next tick's
        // empty-gear check is what cancels a brew.
        items.clear();
    }

    /**
     * Returns the live backing list. Changes made through it bypass method_5447's clamping and
     * brew cancellation.
     */
    public class_2371<class_1799> getItems() {
        return items;
    }

    // --- Persistence ---------------------------------------------------------------------------

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        // Items first, then the brew fields. Each key written here must match the one read in
        // method_11014.
        class_1262.method_5426(view, items);
        view.method_71465("Progress", progress);
        view.method_71465("Mode", mode);
        view.method_71472("Running", running);
        view.method_71465("BrewType", brewType);
        view.method_71465("BrewSlot", brewSlot);
        // A null attribute is written as an empty string, which the loader turns back into null.
        view.method_71469("BrewAttr", brewAttr == null ? "" : brewAttr);
        view.method_71465("BrewToLevel", brewToLevel);
        view.method_71465("BrewSeed", brewSeed);
        view.method_71465("BrewDuration", brewDuration);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        class_1262.method_5429(view, items);
        // The defaults describe an idle brew-mode table and are used when a key is missing.
        progress = view.method_71424("Progress", 0);
        mode = view.method_71424("Mode", MODE_BREW);
        running = view.method_71433("Running", false);
        brewType = view.method_71424("BrewType", -1);
        brewSlot = view.method_71424("BrewSlot", -1);
        String savedAttr = view.method_71428("BrewAttr", "");
        // An empty stored string means no attribute, which is the form PRIME brews save.
        brewAttr = savedAttr.isEmpty() ? null : savedAttr;
        brewToLevel = view.method_71424("BrewToLevel", 0);
        brewSeed = view.method_71424("BrewSeed", 0);
        // A missing duration falls back to BREW_TICKS.
        brewDuration = view.method_71424("BrewDuration", BREW_TICKS);
    }

    @Override
    public class_2561 method_5476() {
        // Translatable title shown on the screen.
        return class_2561.method_43471("block.heirloom.advanced_enchanting_table");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Passes the live properties delegate, so the menu reads the current fields and syncs them
        // to the client.
        return new AdvancedTableScreenHandler(syncId, playerInventory, this, properties);
    }
}
