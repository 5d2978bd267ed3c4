package com.evrito.gearoverhaul.special;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** J41: special weapons win their strength back as they are tempered. */
class SpecialScalingTest {
    @Test
    void fractionRisesFromBaseToOneAtTheCap() {
        ModFixture.start();
        class_1799 bow = ModFixture.stack("bow", 1);
        assertEquals(0.33f, SpecialScaling.restoreFraction(bow, 0.33f), 1e-6);
        assertEquals(0.2f, SpecialScaling.skewerFraction(bow), 1e-6);

        Tempering.setLevel(bow, 10);
        assertEquals(0.2f + 0.8f * 10 / 25, SpecialScaling.skewerFraction(bow), 1e-6);

        Tempering.setLevel(bow, 25);
        assertEquals(1f, SpecialScaling.restoreFraction(bow, 0.33f), 1e-6);
    }
}
