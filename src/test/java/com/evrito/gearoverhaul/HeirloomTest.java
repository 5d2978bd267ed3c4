/*
 * Starts the mod once and counts what it registered under the heirloom namespace in each registry,
 * so a missing or extra registration fails here. It also checks both network payload directions,
 * and that the mod's first line in the simple-logger file is its start message.
 */
package com.evrito.gearoverhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.config.ConfigSyncPayload;
import com.evrito.gearoverhaul.enchant.AttackHeldPayload;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The start registers every part of the mod under heirloom:, after logging its first line. */
class HeirloomTest {
    private static long ours(class_2378<?> registry) {
        // Counts only ids whose namespace is heirloom, so vanilla entries in the same registry
        // never change the totals.
        return registry.getIds().stream().filter(id -> id.method_12836().equals("heirloom")).count();
    }

    @Test
    void startRegistersEveryPartUnderTheModsNamespace() throws IOException {
        ModFixture.start();

        assertEquals(52, ours(class_7923.field_41178));
        assertEquals(21, ours(class_7923.field_41175));
        assertEquals(1, ours(class_7923.field_41177));
        assertEquals(7, ours(class_7923.field_41181));
        assertEquals(5, ours(class_7923.field_41187));
        // The data component registry; the usage counter is one of these eight.
        assertEquals(8, ours(class_7923.field_49658));
        assertEquals(1, ours(class_7923.field_44687));
        assertTrue(PayloadTypeRegistry.playC2S().has(AttackHeldPayload.ID));
        assertTrue(PayloadTypeRegistry.playS2C().has(ConfigSyncPayload.ID));

        String firstLine = Files.readAllLines(Path.of(System.getProperty("org.slf4j.simpleLogger.logFile"))).stream()
                .filter(line -> line.contains(" heirloom - ")).findFirst().orElseThrow();
        assertTrue(firstLine.endsWith("Heirloom initializing."), firstLine);
    }
}
