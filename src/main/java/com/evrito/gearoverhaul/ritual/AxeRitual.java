package com.evrito.gearoverhaul.ritual;

/** The axe's rite; nothing in the tree says what it does, so register() does nothing. */
public final class AxeRitual {
    private AxeRitual() {}

    public static void register() {
    }
}
