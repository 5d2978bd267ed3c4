/*
 * Checks that the mod's item group, looked up in the item group registry by TemperItems.GROUP_KEY,
 * shows one item from each part of the mod: the tempering station's block item, the codex, the
 * arcane tome and the clay pigeon.
 */
package com.evrito.gearoverhaul.temper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.block.HeirloomBlocks;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.ritual.RitualItems;

import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** The mod's item group lists what the mod adds to it. */
class TemperItemsTest {
    @Test
    void groupHoldsWhatEachPartAddsToIt() {
        ModFixture.start();
        // orElseThrow fails the test if ModFixture.start did not register the group.
        class_1761 group = class_7923.field_44687.method_17966(TemperItems.GROUP_KEY.method_29177()).orElseThrow();

        for (var item : List.of(HeirloomBlocks.TEMPERING_STATION.method_8389(), CodexItems.CODEX, EnchantItems.ARCANE_TOME, RitualItems.CLAY_PIGEON)) {
            // The item's toString is the failure message, naming whichever item is missing.
            assertTrue(group.getDisplayStacks().stream().anyMatch(s -> s.method_7909() == item), item.toString());
        }
    }
}
