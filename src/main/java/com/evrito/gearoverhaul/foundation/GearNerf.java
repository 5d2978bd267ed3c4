package com.evrito.gearoverhaul.foundation;

/** The gear nerf; nothing in the mod says what it does, so it registers nothing. */
public final class GearNerf {
    private GearNerf() {}

    public static void register() {
    }
}
