package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1799;

/**
 * The Skeet Shoot layer -- eligibility detection and tunables shared by the bow ritual.
 */
public final class BowRitual {
    /** Hits required. */
    public static final int REQUIRED = 5;
    /** Ticks between automatic launches (2s). */
    public static final int FIRE_INTERVAL = 40;
    /** Vertical launch velocity of a clay pigeon. */
    public static final double PIGEON_LAUNCH_VY = 1.0;

    private BowRitual() {}

    /**
     * The item must count as a bow and have a temper of exactly 19. Higher levels do not qualify.
     */
    public static boolean isEligibleBow(class_1799 stack) {
        return UsageGate.kindOf(stack) == UsageGate.Kind.BOW && Tempering.getLevel(stack) == Rituals.RITE_LEVEL;
    }
}
