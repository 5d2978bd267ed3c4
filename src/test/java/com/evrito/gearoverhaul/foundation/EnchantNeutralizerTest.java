/*
 * Puts a sword with a level-5 sharpness entry in field_49633 into slot 7 of a joined player. It
 * then runs sixteen server ticks and expects the enchantment set to read as empty.
 */
package com.evrito.gearoverhaul.foundation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Vanilla enchantments are stripped from players' items within 16 ticks. */
class EnchantNeutralizerTest {
    @Test
    void stripsEnchantmentsWithinSixteenTicks() {
        MinecraftServer server = ModFixture.start();
        class_3222 player = server.join("Enchanter");
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        sword.method_57379(class_9334.field_49633, new class_9304(Map.of(class_2960.method_60655("minecraft", "sharpness"), 5)));
        player.method_31548().method_5447(7, sword);
        // Runs exactly 16 ticks, so stripping that took longer would fail here.
        for (int tick = 0; tick < 16; tick++) server.tick();
        // Checks the same object placed in slot 7, so it must be changed in place.
        assertTrue(sword.method_58657().method_57543());
    }
}
