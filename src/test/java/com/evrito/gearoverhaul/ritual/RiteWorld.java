package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.temper.Tempering;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/** A started mod, a fresh server and one player at the origin: what every rite test starts from. */
class RiteWorld {
    final MinecraftServer server = ModFixture.start();
    final class_3218 world = server.getOverworld();
    final class_3222 player = server.join("Smith");

    /** A vanilla piece tempered to the level. */
    static class_1799 piece(String path, int level) {
        class_1799 stack = ModFixture.stack(path, 1);
        Tempering.setLevel(stack, level);
        return stack;
    }

    static class_3965 hit(class_2338 pos) {
        return new class_3965(pos, class_2350.field_11036);
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    String lastMessage() {
        List<String> messages = player.getMessages();
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
