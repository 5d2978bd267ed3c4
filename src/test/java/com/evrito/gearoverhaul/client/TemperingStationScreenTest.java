/*
 * Opens the tempering station's screen on a client joined to a local test server. It checks that a
 * tier's recipe stays hidden until the matching codex entry is unlocked, and that the screen's
 * temper button then runs the station. The codex sits in the player's inventory while the screen
 * is open, and unlocking an entry on it changes the next draw.
 */
package com.evrito.gearoverhaul.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.block.HeirloomBlocks;
import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.temper.Tempering;

import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_3908;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** A station tier shows its recipe only once its codex entry is written. */
class TemperingStationScreenTest {
    private static final class_310 CLIENT = class_310.method_1551();
    /** The middle of tier 3's cell in a 640-wide window. */
    private static final class_11909 TIER_3 = new class_11909(640 - 140 + 17 + 2 * 20 + 5, 42 + 5);

    private static List<String> draw() {
        class_332 ctx = new class_332();
        CLIENT.field_1755.method_25394(ctx, 0, 0, 0);
        return ctx.getDrawnText();
    }

    @Test
    void tierRecipeShowsOnceItsEntryIsUnlocked() {
        MinecraftServer server = ModFixture.start();
        class_2338 station = new class_2338(0, 64, 0);
        server.getOverworld().setBlockState(station, HeirloomBlocks.TEMPERING_STATION.getDefaultState());
        class_3222 player = CLIENT.join(server, "Smith", true);
        class_1799 codex = new class_1799(CodexItems.CODEX);
        player.method_31548().method_5447(0, ModFixture.stack("iron_sword", 1));
        player.method_31548().method_5447(1, codex);
        player.method_31548().method_5447(2, ModFixture.stack("iron_ingot", 6));
        player.method_31548().method_5447(3, ModFixture.stack("oak_planks", 6));
        // Opens the handler through the station's block entity as its screen factory, so the
        // client shows the station screen.
        player.method_17355((class_3908) server.getOverworld().method_8321(station));
        TemperingStationScreen screen = (TemperingStationScreen) CLIENT.field_1755;

        // Selects tier 3 while its entry is still locked.
        screen.method_25402(TIER_3, false);
        assertTrue(draw().contains("Inscribe this entry in your Codex to reveal the recipe."));

        // Unlocking needs no reopen: the next draw already shows the recipe.
        CodexComponents.unlock(codex, CodexEntries.tempEntryFor(class_2960.method_60655("minecraft", "iron_sword"), 3));
        List<String> shown = draw();
        assertFalse(shown.contains("Inscribe this entry in your Codex to reveal the recipe."));
        // Level 3 asks for 3 iron ingots and 2 planks; the player has 6 of each.
        assertTrue(shown.containsAll(List.of("6/3", "6/2", "Temper to here")));

        // "Temper to here" (where the popup has slid to after two frames) sends the run to the station.
        screen.method_25402(new class_11909(430, 355), false);
        // A level of 3 after one click means the run covered all three levels.
        assertEquals(3, Tempering.getLevel(player.method_31548().method_5438(0)));
    }
}
