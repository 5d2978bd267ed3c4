package com.evrito.gearoverhaul;

import com.evrito.gearoverhaul.config.HeirloomConfig;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import standin.Launcher;

/** The started mod, a fresh server, and vanilla items by id, for tests. */
public final class ModFixture {
    private ModFixture() {}

    /** Starts the mod through the launcher, as the game would, once; then a fresh server on the default settings. */
    public static synchronized MinecraftServer start() {
        Launcher.startMod();
        // Each test starts from the default settings.
        HeirloomConfig.get().resetAll();
        return Launcher.newServer();
    }

    public static class_1792 item(String path) {
        return class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", path)).orElseThrow();
    }

    public static class_1799 stack(String path, int count) {
        return new class_1799(item(path), count);
    }
}
