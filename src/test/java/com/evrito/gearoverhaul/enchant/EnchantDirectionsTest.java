/*
 * Checks what the enchanting table offers a tool and how directions fill its slots. In each of
 * three rounds the offer holds exactly three valid directions, and the third is added. It must
 * land in the next slot and must not be offered again. After three rounds the sword has no free
 * slot; an ingot cannot take directions, and a pickaxe has a fixed list.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import java.util.List;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** What the enchanting-table mixin offers and adds. */
class EnchantDirectionsTest {
    @Test
    void offersValidDirectionsAndFillsFreeSlotsUntilThree() {
        ModFixture.start();
        class_1799 sword = ModFixture.stack("iron_sword", 1);
        for (int pick = 0; pick < 3; pick++) {
            List<String> offer = EnchantDirections.offeredFor(sword);
            assertEquals(3, offer.size());
            assertTrue(EnchantDirections.validFor(sword).containsAll(offer));
            assertTrue(EnchantComponents.hasFreeSlot(sword));
            // Adding uses the first free slot, so round pick lands at index pick: 0, then 1, then
            // 2.
            EnchantComponents.addDirection(sword, offer.get(2));
            assertEquals(offer.get(2), EnchantComponents.directionAt(sword, pick));
            assertFalse(EnchantDirections.offeredFor(sword).contains(offer.get(2)));
        }
        assertFalse(EnchantComponents.hasFreeSlot(sword));
        assertFalse(EnchantDirections.canTakeDirections(ModFixture.stack("iron_ingot", 1)));
        // The pickaxe's list is compared in order, so reordering its valid directions fails this.
        assertEquals(List.of("Persistence", "Bite", "Bounty"), EnchantDirections.validFor(ModFixture.stack("iron_pickaxe", 1)));
    }

}
