package com.evrito.gearoverhaul.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The codex lists its written entries by track, with their pages; the seal shows the set cost. */
class CodexScreenTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private CodexScreen screen;

    /** Clicks a contents row (0 is the first) or a ribbon (0 to 2 the tracks, 3 inscribing) of the 640x360 book. */
    private void row(int row) {
        screen.method_25402(new class_11909(70, 73 + row * 12), false);
    }

    private void ribbon(int ribbon) {
        screen.method_25402(new class_11909(610, 60 + ribbon * 40), false);
    }

    private List<String> draw() {
        class_332 ctx = new class_332();
        screen.method_25394(ctx, 0, 0, 0);
        return ctx.getDrawnText();
    }

    @Test
    void writtenEntriesAreListedWithTheirPages() {
        MinecraftServer server = ModFixture.start();
        class_3222 player = CLIENT.join(server, "Reader", true);
        class_1799 codex = new class_1799(CodexItems.CODEX);
        player.method_31548().method_5447(0, codex);
        CodexComponents.unlock(codex, CodexEntries.chapterIndex(0, 0));
        CodexItems.CODEX.method_7836(server.getOverworld(), player, class_1268.field_5808);
        // The server opened the codex's handler, so the client shows the screen registered for it.
        screen = (CodexScreen) CLIENT.field_1755;

        // Overview, Basics, then the Common rarity, its Iron Sword and that sword's first band.
        row(2);
        row(3);
        row(4);
        List<String> shown = draw();
        assertTrue(shown.containsAll(List.of("v Common", "v Iron Sword", "Levels 1-5", "Iron Sword, Levels 1-5")));
        assertTrue(shown.stream().anyMatch(line -> line.startsWith("Level 1: 1 ")));
        assertFalse(shown.contains("> Uncommon"));

        // No rite is written; a codex that is always fully written lists every one.
        ribbon(1);
        assertFalse(draw().contains(UsageGate.Kind.SWORD.gearName));
        HeirloomConfig.get().codexAlwaysFilled = true;
        shown = draw();
        for (UsageGate.Kind kind : UsageGate.Kind.values()) assertTrue(shown.contains(kind.gearName));

        HeirloomConfig.get().manuscriptCost = 5;
        ribbon(3);
        assertTrue(draw().contains("Spend 5 \u2014 Reveal"));
    }
}
