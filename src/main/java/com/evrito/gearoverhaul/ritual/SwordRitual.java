package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1799;

/**
 * The sword's rite: heat the blade in the Ritual Forge, pull it white-hot and quench it in the
 * trough in time. Heat counts the ticks the blade spent in the coals.
 */
public final class SwordRitual {
    /** From here on the blade glows white: 10 seconds in the coals. */
    public static final int WHITE_HOT = 200;
    /** Past this the blade melts: 15 seconds in the coals. */
    public static final int MELTING_POINT = 300;

    private SwordRitual() {}

    /** A sword tempered to exactly 19. */
    public static boolean isEligible(class_1799 held) {
        return UsageGate.kindOf(held) == UsageGate.Kind.SWORD && Rituals.canPerform(held);
    }

    /** True once the blade was left past the heat cap. */
    public static boolean isMelting(int heat) {
        return heat > MELTING_POINT;
    }

    /** The white-hot window, which ends where melting begins. */
    public static boolean inWhiteHot(int heat) {
        return heat >= WHITE_HOT && !isMelting(heat);
    }
}
