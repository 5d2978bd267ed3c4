package com.evrito.gearoverhaul.ritual;

/** The pickaxe's rite; nothing in the tree says what it does, so register() does nothing. */
public final class PickaxeRitual {
    private PickaxeRitual() {}

    public static void register() {
    }
}
