package com.evrito.gearoverhaul.codex;

import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/** The data components of a codex: the entries written in it and the choices a reveal left pending. */
public final class CodexComponents {
    /** Saved with the stack and sent to clients, so the codex screen and the station can read them. */
    public static final class_9331<List<Integer>> UNLOCKED = register("codex_unlocked");
    public static final class_9331<List<Integer>> PENDING = register("codex_pending");

    private CodexComponents() {}

    private static class_9331<List<Integer>> register(String path) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("heirloom", path),
                class_9331.<List<Integer>>method_57873().method_57881(Codec.INT.listOf())
                        .method_57882(class_9135.field_49675.method_56433(class_9135.method_56363())).method_57880());
    }

    /** Loading this class registers the components; call once, before any codex is written. */
    public static void register() {
    }

    /** The entries written in the codex; every entry while the settings keep the codex always fully written. */
    public static List<Integer> getUnlocked(class_1799 codex) {
        if (HeirloomConfig.active().codexAlwaysFilled) return CodexEntries.all();
        return codex.method_58695(UNLOCKED, List.of());
    }

    /** The up to three entries a reveal offers, until one is picked. */
    public static List<Integer> getPending(class_1799 codex) {
        return codex.method_58695(PENDING, List.of());
    }

    public static boolean isUnlocked(class_1799 codex, int entry) {
        return getUnlocked(codex).contains(entry);
    }

    public static void setPending(class_1799 codex, List<Integer> entries) {
        if (entries.isEmpty()) codex.method_57381(PENDING);
        else codex.method_57379(PENDING, List.copyOf(entries));
    }

    /** Writes an entry into the codex. */
    public static void unlock(class_1799 codex, int entry) {
        List<Integer> unlocked = new ArrayList<>(codex.method_58695(UNLOCKED, List.of()));
        if (!unlocked.contains(entry)) unlocked.add(entry);
        codex.method_57379(UNLOCKED, List.copyOf(unlocked));
    }
}
