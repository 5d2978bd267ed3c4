package com.evrito.gearoverhaul.ritual;

/** The helmet's rite; nothing in the tree says what it does, so register() does nothing. */
public final class HelmetRitual {
    private HelmetRitual() {}

    public static void register() {
    }
}
