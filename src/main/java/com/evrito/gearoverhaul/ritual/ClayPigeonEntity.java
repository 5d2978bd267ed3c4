/*
 * A thrown clay target that looks for player arrows on its own every tick. It gathers live arrows
 * owned by a class_1657 near its box and tests whether each arrow's last movement segment crosses
 * a slightly enlarged box. A crossing calls onShot and a block strike calls onMiss. Both play
 * effects, report to a SkeetLauncherBlockEntity at the launcher position if one is there, and
 * remove the pigeon, so setLauncher must be called for anything to be reported.
 */
package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;

/**
 * The clay pigeon -- a thrown target. A player's arrow whose last-tick path segment crosses its
 * AABB counts as a hit; striking a block counts as a miss. Reports to its launcher and despawns.
 */
public class ClayPigeonEntity extends class_3857 {
    /** Set by the launcher; may be null, in which case nothing is reported. */
    private class_2338 launcher;

    public ClayPigeonEntity(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public void setLauncher(class_2338 pos) {
        this.launcher = pos;
    }

    @Override
    protected class_1792 method_16942() {
        return RitualItems.CLAY_PIGEON;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1937 world = method_73183();
        // Skips work once the pigeon fails method_5805, so a pigeon already scored does not search
        // again.
        if (world.method_8608() || !method_5805()) {
            return;
        }
        // Grows the box by 0.3 on every side so a grazing arrow still counts. For example, a box
        // 0.25 wide becomes 0.85 wide.
        class_238 box = method_5829().method_1014(0.3);
        // The search area adds 2.0 more, so arrows whose end point has already passed the pigeon
        // are still tested.
        for (class_1665 arrow : world.method_8390(class_1665.class,
                box.method_1014(2.0), a -> a.method_5805() && a.method_24921() instanceof class_1657)) {
            class_243 to = new class_243(arrow.method_23317(), arrow.method_23318(), arrow.method_23321());
            // Subtracts the velocity to estimate the arrow's position one tick earlier. An arrow
            // at (10,5,0) moving (3,0,0) gives the segment (7,5,0) to (10,5,0).
            class_243 from = to.method_1020(arrow.method_18798());
            if (box.method_992(from, to).isPresent()) {
                onShot((class_3218) world, (class_1657) arrow.method_24921());
                // Removing the arrow and returning lets one arrow score at most once and this
                // pigeon record a single hit.
                arrow.method_31472();
                return;
            }
        }
    }

    /**
     * Only hit results of type field_1332 count as a miss here; other types fall through with no
     * effect.
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        // striking a block is a miss
        if (hitResult.method_17783() == class_239.class_240.field_1332 && !method_73183().method_8608()) {
            onMiss((class_3218) method_73183());
        }
    }

    @Override
    protected void method_24920(class_3965 hit) {
        if (!method_73183().method_8608()) {
            onMiss((class_3218) method_73183());
        }
    }

    private void onShot(class_3218 world, class_1657 shooter) {
        world.method_8396(null, method_24515(), class_3417.field_42582, class_3419.field_15248, 1f, 1.3f);
        world.method_65096(class_2398.field_11203, method_23317(), method_23318(), method_23321(), 12, 0.2, 0.2, 0.2, 0.05);
        // If the block entity at launcher is gone or of another type, the hit goes unreported but
        // the pigeon is still removed.
        if (launcher != null && world.method_8321(launcher) instanceof SkeetLauncherBlockEntity be) {
            be.recordHit(world, shooter);
        }
        method_31472();
    }

    private void onMiss(class_3218 world) {
        world.method_8396(null, method_24515(), class_3417.field_15081, class_3419.field_15245, 1f, 0.9f);
        world.method_65096(class_2398.field_11203, method_23317(), method_23318(), method_23321(), 8, 0.2, 0.1, 0.2, 0.02);
        // Misses are reported without a shooter, unlike hits.
        if (launcher != null && world.method_8321(launcher) instanceof SkeetLauncherBlockEntity be) {
            be.recordMiss(world);
        }
        method_31472();
    }
}
