package com.evrito.gearoverhaul.client;

/** Shows a hot blade's heat; nothing in the tree says what it draws, so register() does nothing. */
public final class HeatOverlay {
    private HeatOverlay() {}

    public static void register() {
    }
}
