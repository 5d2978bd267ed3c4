package com.evrito.gearoverhaul.special;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1799;

/**
 * The special weapons (bow, crossbow, mace, trident, spear skewer) start weakened and win their
 * strength back through tempering.
 */
public final class SpecialScaling {
    /** The skewer's fraction for an untempered spear, as for the mace and the trident. */
    private static final float SKEWER_BASE = 0.2f;

    private SpecialScaling() {}

    /** {@code base} for an untempered piece, rising evenly to 1 at the temper cap. */
    public static float restoreFraction(class_1799 stack, float base) {
        float progress = (float) Tempering.getLevel(stack) / Tempering.MAX_TEMPER;
        return base + (1f - base) * progress;
    }

    /** The share of the spear's base skewer damage that this spear deals. */
    public static float skewerFraction(class_1799 stack) {
        return restoreFraction(stack, SKEWER_BASE);
    }
}
