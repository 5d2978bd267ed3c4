package com.evrito.gearoverhaul.temper;

/** The temper command; nothing in the mod says what it does, so it registers nothing. */
public final class TemperCommand {
    private TemperCommand() {}

    public static void register() {
    }
}
