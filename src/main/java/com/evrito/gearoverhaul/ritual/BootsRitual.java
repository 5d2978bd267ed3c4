package com.evrito.gearoverhaul.ritual;

/** The boots' rite; nothing in the tree says what it does, so register() does nothing. */
public final class BootsRitual {
    private BootsRitual() {}

    public static void register() {
    }
}
