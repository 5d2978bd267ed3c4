package com.evrito.gearoverhaul.enchant;

/** The enchant command; nothing in the mod says what it does, so it registers nothing. */
public final class EnchantCommand {
    private EnchantCommand() {}

    public static void register() {
    }
}
