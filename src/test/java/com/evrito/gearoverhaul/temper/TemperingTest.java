/*
 * Tests Tempering.setLevel and getLevel on real stacks. Levels are clamped to 0 through 25, and
 * the heirloom:temper attribute modifiers follow each change: one entry carrying the level's
 * value, or none at level 0. Setting 19 stays 19 while rites are enabled but gives 20 once
 * ritualsEnabled is off.
 */
package com.evrito.gearoverhaul.temper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** The temper level is clamped and the stack's buffs follow it. */
class TemperingTest {
    /**
     * Reads the stack's attribute modifiers, falling back to field_49326 when the component is
     * absent, and keeps only those with the id heirloom:temper.
     */
    private static List<class_9285.Entry> temperBuffs(class_1799 stack) {
        return stack.method_58695(class_9334.field_49636, class_9285.field_49326).modifiers().stream()
                .filter(e -> e.modifier().id().equals(class_2960.method_60655("heirloom", "temper"))).toList();
    }

    @Test
    void setLevelClampsAndBuffsFollowTheLevel() {
        ModFixture.start();
        class_1799 sword = ModFixture.stack("iron_sword", 1);

        Tempering.setLevel(sword, 5);
        assertEquals(5, Tempering.getLevel(sword));
        assertEquals(1, temperBuffs(sword).size());
        // Level 5 gives a single temper modifier of 1.0.
        assertEquals(1.0, temperBuffs(sword).get(0).modifier().value(), 1e-9);

        Tempering.setLevel(sword, 30);
        // 30 is clamped to the cap of 25, whose modifier is 5.0.
        assertEquals(25, Tempering.getLevel(sword));
        assertEquals(5.0, temperBuffs(sword).get(0).modifier().value(), 1e-9);

        Tempering.setLevel(sword, -3);
        // A negative level clamps to 0, which counts as untempered and leaves no temper modifier.
        assertEquals(0, Tempering.getLevel(sword));
        assertFalse(Tempering.isTempered(sword));
        assertTrue(temperBuffs(sword).isEmpty());
    }

    @Test
    void nineteenBecomesTwentyOnlyWithRitesOff() {
        ModFixture.start();
        class_1799 helmet = ModFixture.stack("iron_helmet", 1);
        Tempering.setLevel(helmet, 19);
        assertEquals(19, Tempering.getLevel(helmet));

        HeirloomConfig.get().ritualsEnabled = false;
        Tempering.setLevel(helmet, 19);
        assertEquals(20, Tempering.getLevel(helmet));
        // Level 20 has no entry of its own, so level 19's buffs answer.
        assertEquals(1.9, temperBuffs(helmet).get(0).modifier().value(), 1e-9);
    }
}
