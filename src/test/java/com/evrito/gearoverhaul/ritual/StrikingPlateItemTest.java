package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import standin.Launcher;

/** J37: the Striking Plate puts the mace rite's target stand beside the face it is used on. */
class StrikingPlateItemTest {
    private static class_1269 useOn(class_1937 world, class_3222 player, class_1799 plates) {
        return plates.method_7909().method_7884(new class_1838(world, player, plates, new class_2338(3, 63, 5), class_2350.field_11036));
    }

    @Test
    void serverSpawnsTaggedStandOnClickedFaceAndUsesOnePlate() {
        Launcher.startMod();
        MinecraftServer server = Launcher.newServer();
        class_3222 player = server.join("Smith");
        player.method_5808(0, 64, 0, 90F, 0F);
        class_1799 plates = new class_1799(new StrikingPlateItem(new class_1792.class_1793()), 2);

        assertEquals(class_1269.field_5812, useOn(server.getOverworld(), player, plates));

        assertEquals(1, plates.method_7947());
        assertEquals(1, server.getOverworld().getEntities().size());
        class_1297 stand = server.getOverworld().getEntities().get(0);
        assertEquals(class_1299.field_6131, stand.getType());
        assertEquals(3.5, stand.method_23317());
        assertEquals(64, stand.method_23318());
        assertEquals(5.5, stand.method_23321());
        assertEquals(90F, stand.method_36454());
        assertTrue(stand.isInvulnerable());
        assertTrue(stand.hasNoGravity());
        assertTrue(stand.getCommandTags().contains("heirloom_striking_plate"));
    }

    @Test
    void clientSpawnsNothingAndKeepsThePlate() {
        Launcher.startMod();
        MinecraftServer server = Launcher.newServer();
        class_638 clientWorld = new class_638();
        class_1799 plates = new class_1799(new StrikingPlateItem(new class_1792.class_1793()), 2);

        assertEquals(class_1269.field_5812, useOn(clientWorld, server.join("Smith"), plates));

        assertEquals(2, plates.method_7947());
        assertTrue(clientWorld.getEntities().isEmpty());
    }
}
