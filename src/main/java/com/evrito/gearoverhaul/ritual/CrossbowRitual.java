package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/** The crossbow's rite, the Long Shot: a bolt into a Bullseye Target from far enough away. */
public final class CrossbowRitual {
    /** The least distance, in blocks, between the shooter and the target. */
    public static final double LONG_SHOT = 40.0;

    private CrossbowRitual() {}

    /**
     * A projectile hit a block. If it is a Bullseye Target, the shooter holds an eligible crossbow
     * and stands at least {@link #LONG_SHOT} blocks away, the rite is finished on that crossbow.
     */
    public static void tryLongShot(class_3218 world, class_1665 projectile, class_2338 hitBlock) {
        if (!world.method_8320(hitBlock).method_27852(RitualBlocks.BULLSEYE_TARGET)) return;
        if (!(projectile.method_24921() instanceof class_1657 shooter)) return;
        // The projectile carries only a copy of its weapon, so the crossbow raised is the one held.
        class_1799 crossbow = shooter.method_6047();
        if (UsageGate.kindOf(crossbow) != UsageGate.Kind.CROSSBOW) return;
        class_243 target = class_243.method_24953(hitBlock);
        if (shooter.method_5649(target.field_1352, target.field_1351, target.field_1350) < LONG_SHOT * LONG_SHOT) return;
        Rituals.finish(crossbow, world, target, shooter);
    }
}
