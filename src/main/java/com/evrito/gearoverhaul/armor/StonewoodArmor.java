package com.evrito.gearoverhaul.armor;

/** The stonewood armour; nothing in the mod says what it is, so it registers nothing. */
public final class StonewoodArmor {
    private StonewoodArmor() {}

    public static void register() {
    }
}
