package com.evrito.gearoverhaul.ritual;

/** Handles a hot blade pulled from the forge; nothing in the tree says what it does, so register() does nothing. */
public final class HotBladeHandler {
    private HotBladeHandler() {}

    public static void register() {
    }
}
