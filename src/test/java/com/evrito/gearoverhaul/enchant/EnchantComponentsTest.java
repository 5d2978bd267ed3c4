package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import java.util.List;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** The slot and tome records the table, the anvil and the effects read. */
class EnchantComponentsTest {
    @Test
    void slotsMoveThroughATomeWithPrimeAttributeAndLevel() {
        ModFixture.start();
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        EnchantComponents.addDirection(sword, "Persistence");
        EnchantComponents.addDirection(sword, "Hunter");
        EnchantComponents.addDirection(sword, "Cruelty");
        EnchantComponents.primeSlot(sword, 0);
        EnchantComponents.setAttribute(sword, 0, "Heirloom");
        EnchantComponents.setLevel(sword, 0, 2);
        EnchantComponents.primeSlot(sword, 1);
        EnchantComponents.lockSlot(sword, 2);
        assertEquals(2, EnchantEffects.levelOf(sword, ArcaneAttribute.HEIRLOOM));
        assertEquals(List.of(0, 1), EnchantComponents.bindableSlots(sword));
        assertNull(EnchantComponents.encodedSlot(sword, 2));

        class_1799 tome = ModFixture.stack("string", 1);
        EnchantComponents.addTomeEntry(tome, EnchantComponents.encodedSlot(sword, 0));
        EnchantComponents.addTomeEntry(tome, EnchantComponents.encodedSlot(sword, 1));
        EnchantComponents.removeSlot(sword, 1);
        EnchantComponents.removeSlot(sword, 0);
        assertFalse(EnchantEffects.hasAttribute(sword, ArcaneAttribute.HEIRLOOM));
        assertTrue(EnchantComponents.isLocked(sword, 0));
        assertEquals(List.of("Hunter"), List.of(EnchantComponents.entryParts(EnchantComponents.tomeEntries(tome).get(1))));

        class_1799 axe = ModFixture.stack("iron_axe", 1);
        for (String entry : EnchantComponents.tomeEntries(tome)) EnchantComponents.addEncodedSlot(axe, entry);
        EnchantComponents.setTomeEntries(tome, List.of());
        assertEquals(2, EnchantEffects.levelOf(axe, ArcaneAttribute.HEIRLOOM));
        assertTrue(EnchantComponents.isPrimed(axe, 1));
        assertNull(EnchantComponents.attributeAt(axe, 1));
        assertFalse(EnchantComponents.tomeFilled(tome));
    }
}
