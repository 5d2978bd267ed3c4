/*
 * Checks how slot records move between a tool and tome entries. A bricked slot can neither be
 * bound nor encoded. A primed slot encodes with only its direction and comes back primed when the
 * entry is added to another tool. A string stack serves as the tome.
 */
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
    void brickedSlotsStayOffTomesAndPrimedSlotsComeBackPrimed() {
        ModFixture.start();
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        EnchantComponents.addDirection(sword, "Hunter");
        EnchantComponents.addDirection(sword, "Cruelty");
        EnchantComponents.primeSlot(sword, 0);
        EnchantComponents.lockSlot(sword, 1);
        // Slot 1 is locked, so only slot 0 is bindable and encodedSlot gives null for slot 1.
        assertEquals(List.of(0), EnchantComponents.bindableSlots(sword));
        assertNull(EnchantComponents.encodedSlot(sword, 1));

        class_1799 tome = ModFixture.stack("string", 1);
        EnchantComponents.addTomeEntry(tome, EnchantComponents.encodedSlot(sword, 0));
        // Slot 0 was primed but never given an attribute, so its entry splits into the direction
        // alone.
        assertEquals(List.of("Hunter"), List.of(EnchantComponents.entryParts(EnchantComponents.tomeEntries(tome).get(0))));

        class_1799 axe = ModFixture.stack("iron_axe", 1);
        // The entry lands on the axe as slot 0, primed and without an attribute, and clearing the
        // tome's entries then leaves it unfilled.
        EnchantComponents.addEncodedSlot(axe, EnchantComponents.tomeEntries(tome).get(0));
        EnchantComponents.setTomeEntries(tome, List.of());
        assertTrue(EnchantComponents.isPrimed(axe, 0));
        assertNull(EnchantComponents.attributeAt(axe, 0));
        assertFalse(EnchantComponents.tomeFilled(tome));
    }
}
