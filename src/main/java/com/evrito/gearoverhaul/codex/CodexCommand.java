package com.evrito.gearoverhaul.codex;

/** The codex command; nothing in the mod says what it does, so it registers nothing. */
public final class CodexCommand {
    private CodexCommand() {}

    public static void register() {
    }
}
