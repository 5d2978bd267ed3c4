/*
 * Tests the codex screen handler opened by using the codex item, driven through method_7604 button
 * ids. 20 plus a rarity ordinal reveals tempering choices, 30 reveals ritual entries, and small
 * ids pick one pending choice. A reveal takes manuscripts of its track from the player's inventory
 * and fills the codex stack's pending list; a pick moves one choice into the unlocked list and
 * empties pending. openWith starts a fresh server, player, codex and handler for each test, and
 * the config values manuscriptCost and codexAlwaysFilled change the outcome.
 */
package com.evrito.gearoverhaul.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Using the Codex opens it; manuscripts reveal locked entries and a pick unlocks one. */
class CodexScreenHandlerTest {
    private class_3222 player;
    private class_1799 codex;
    private CodexScreenHandler handler;

    /** A player with a codex in slot 0 and these stacks after it, who uses the codex. */
    private void openWith(class_1799... stacks) {
        MinecraftServer server = ModFixture.start();
        player = server.join("Scribe");
        codex = new class_1799(CodexItems.CODEX);
        player.method_31548().method_5447(0, codex);
        // Extra stacks fill slots 1, 2 and onward, where manuscriptCount finds them.
        for (int i = 0; i < stacks.length; i++) player.method_31548().method_5447(i + 1, stacks[i]);
        CodexItems.CODEX.method_7836(server.getOverworld(), player, class_1268.field_5808);
        // Using the codex leaves its handler as the player's open handler, field_7512, cast here
        // to reach its own methods.
        handler = (CodexScreenHandler) player.field_7512;
    }

    @Test
    void revealOffersThreeLockedEntriesAndAPickUnlocksOne() {
        openWith(new class_1799(CodexItems.TEMPERING_MANUSCRIPT, 4));
        assertTrue(handler.method_7597(player));
        assertEquals(4, handler.manuscriptCount(player, CodexEntries.Track.TEMPERING));

        // Button 20 plus the RARE ordinal asks for a rare tempering reveal.
        assertTrue(handler.method_7604(player, 20 + CodexEntries.Rarity.RARE.ordinal()));
        List<Integer> pending = CodexComponents.getPending(codex);
        assertEquals(3, pending.size());
        // Each of the three choices comes from the rare pool, with no entries excluded.
        assertTrue(CodexEntries.revealPool(CodexEntries.Rarity.RARE, List.of()).containsAll(pending));
        // 4 manuscripts less a cost of 3 leaves 1.
        assertEquals(1, handler.manuscriptCount(player, CodexEntries.Track.TEMPERING));
        // No second reveal while the choices wait.
        assertFalse(handler.method_7604(player, 20));

        // Button 1 picks the second pending choice, index 1.
        assertTrue(handler.method_7604(player, 1));
        assertEquals(List.of(pending.get(1)), CodexComponents.getUnlocked(codex));
        assertTrue(CodexComponents.getPending(codex).isEmpty());
        // With nothing pending, button 0 has nothing to pick and fails.
        assertFalse(handler.method_7604(player, 0));
    }

    @Test
    void tooFewManuscriptsOrNothingLeftChangesNothing() {
        openWith(new class_1799(CodexItems.RITUAL_MANUSCRIPT, 2), new class_1799(CodexItems.TEMPERING_MANUSCRIPT, 9));
        // Two ritual manuscripts do not cover the default cost, and the count of 2 afterwards
        // shows none were taken.
        assertFalse(handler.method_7604(player, 30));
        assertEquals(2, handler.manuscriptCount(player, CodexEntries.Track.RITUAL));

        // The cost comes from the settings.
        HeirloomConfig.get().manuscriptCost = 2;
        // With the cost at 2, the same button succeeds and uses up both manuscripts.
        assertTrue(handler.method_7604(player, 30));
        assertEquals(0, handler.manuscriptCount(player, CodexEntries.Track.RITUAL));
        assertTrue(CodexEntries.allRituals().containsAll(CodexComponents.getPending(codex)));

        // A fully written codex has nothing left to reveal.
        CodexComponents.setPending(codex, List.of());
        HeirloomConfig.get().codexAlwaysFilled = true;
        // The refusal takes nothing: all 9 tempering manuscripts remain.
        assertFalse(handler.method_7604(player, 20));
        assertEquals(9, handler.manuscriptCount(player, CodexEntries.Track.TEMPERING));
    }
}
