/*
 * Exercises the client side against a local test server. Joining as a remote player swaps in that
 * server's settings until leaving. Item tooltips list enchant slots, temper level and milestone
 * text, and the attack key sends one payload each time its pressed state changes.
 */
package com.evrito.gearoverhaul.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.enchant.AttackHeldPayload;
import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** The client entrypoint's work: settings sync, tooltips and the attack key report. */
class HeirloomClientTest {
    private static final class_310 CLIENT = class_310.method_1551();

    private static List<String> tooltip(class_1799 stack) {
        // Builds the tooltip with no world, context or player and keeps each entry's plain text;
        // the first entry is the item name.
        return stack.method_7950(null, null, null).stream().map(class_2561::getString).toList();
    }

    @Test
    void remoteServersSettingsApplyUntilLeavingAndSingleplayerKeepsItsOwn() {
        MinecraftServer server = ModFixture.start();
        HeirloomConfig.get().manuscriptCost = 7;

        // false joins as a remote player, so the server's settings, with the changed manuscript
        // cost, arrive as a separate synced copy that active() returns instead of the local one.
        CLIENT.join(server, "Remote", false);
        assertTrue(HeirloomConfig.isSynced());
        assertNotSame(HeirloomConfig.get(), HeirloomConfig.active());
        assertEquals(7, HeirloomConfig.active().manuscriptCost);
        CLIENT.leave();
        assertFalse(HeirloomConfig.isSynced());

        // true joins singleplayer, where no synced copy is made and the local settings stay in
        // force.
        CLIENT.join(server, "Local", true);
        assertFalse(HeirloomConfig.isSynced());
        CLIENT.leave();
    }

    @Test
    void tooltipsShowSlotsTemperMilestoneAndTomeEntries() {
        ModFixture.start();
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        Tempering.setLevel(sword, 3);
        EnchantComponents.addEncodedSlot(sword, "Onslaught;Power;2");
        EnchantComponents.addEncodedSlot(sword, "Hunter");
        EnchantComponents.lockSlot(sword, 1);
        // Slot 1 is locked, so it shows as bricked instead of its encoded text; the milestone
        // stage is at 0 progress because nothing was counted.
        assertEquals(List.of("Onslaught — Power 2", "bricked — a rite gone wrong", "Temper 3 / 25",
                MilestoneText.hint(UsageGate.Kind.SWORD), "Milestone: " + MilestoneText.stage(UsageGate.Kind.SWORD, 0)),
                tooltip(sword).subList(1, 6));

        // No tome flavour text is translated, so a blank tome shows its name and the blank line only.
        class_1799 tome = new class_1799(EnchantItems.ARCANE_TOME);
        assertEquals(List.of("Blank — bind enchants in an Advanced Table's apply mode"), tooltip(tome).subList(1, 2));
        // The name plus the blank entry: two in all.
        assertEquals(2, tooltip(tome).size());
        EnchantComponents.addTomeEntry(tome, "Onslaught;Power;2");
        assertEquals(List.of("Bound (1/3):", "  Onslaught — Power (Lvl 2)"), tooltip(tome).subList(1, 3));
    }

    @Test
    void holdingAndReleasingAttackSendsOnePayloadPerChange() {
        MinecraftServer server = ModFixture.start();
        CLIENT.join(server, "Spearman", true);
        // Sends made while joining are counted first, so only this test's payloads are compared.
        int before = ClientPlayNetworking.sent().size();

        CLIENT.field_1690.field_1886.method_23481(true);
        // Ticks several times while held, so a held key must be reported once and not on every
        // tick.
        for (int i = 0; i < 3; i++) CLIENT.tick();
        CLIENT.field_1690.field_1886.method_23481(false);
        for (int i = 0; i < 3; i++) CLIENT.tick();

        List<?> sent = ClientPlayNetworking.sent().subList(before, ClientPlayNetworking.sent().size());
        assertEquals(List.of(new AttackHeldPayload(true), new AttackHeldPayload(false)), sent);
        CLIENT.leave();
    }
}
