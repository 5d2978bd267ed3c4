/*
 * Checks that using a Striking Plate item from a client world returns field_5812 but spends
 * nothing and adds no entity to that world. The player comes from a server started by Launcher,
 * while the world handed to the use context is a fresh client world.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1269;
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

/** The Striking Plate's stand is the server's to place; MaceRitualTest places and strikes it. */
class StrikingPlateItemTest {
    /**
     * Builds a use context aimed at the top face of the block at (3, 63, 5) and hands it to the
     * stack's own item, so whichever item the stack holds handles the use.
     */
    private static class_1269 useOn(class_1937 world, class_3222 player, class_1799 plates) {
        return plates.method_7909().method_7884(new class_1838(world, player, plates, new class_2338(3, 63, 5), class_2350.field_11036));
    }

    @Test
    void clientSpawnsNothingAndKeepsThePlate() {
        Launcher.startMod();
        MinecraftServer server = Launcher.newServer();
        class_638 clientWorld = new class_638();
        class_1799 plates = new class_1799(new StrikingPlateItem(new class_1792.class_1793()), 2);

        assertEquals(class_1269.field_5812, useOn(clientWorld, server.join("Smith"), plates));

        // The stack starts at 2, so an unchanged count of 2 shows the client-side use consumed no
        // plate.
        assertEquals(2, plates.method_7947());
        assertTrue(clientWorld.getEntities().isEmpty());
    }
}
