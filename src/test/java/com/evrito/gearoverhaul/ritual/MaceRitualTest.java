/*
 * Places a Striking Plate through its item's method_7884 at 2,63,0 and takes entity 0 of the world
 * as the resulting class_1531. The player then attacks that entity with a tempered mace. A
 * level-19 mace reaches 20 with a completion message. A level-18 mace on the plate's entity, or a
 * level-19 mace on a plain class_1531 spawned by hand, leaves the level unchanged.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.junit.jupiter.api.Test;

/** A blow from a mace at 19 on the Striking Plate's stand reaches 20. */
class MaceRitualTest {
    private final RiteWorld rw = new RiteWorld();

    private class_1531 plateStand() {
        class_1799 plate = new class_1799(RitualItems.STRIKING_PLATE);
        RitualItems.STRIKING_PLATE.method_7884(new class_1838(rw.world, rw.player, plate, new class_2338(2, 63, 0), class_2350.field_11036));
        // Takes entity 0 as the placed one, so the world must hold no other entity when this runs.
        return (class_1531) rw.world.getEntities().get(0);
    }

    private class_1799 strike(class_1531 stand, int level) {
        class_1799 mace = RiteWorld.piece("mace", level);
        rw.player.method_6122(class_1268.field_5808, mace);
        // Sets the mace in the main hand right before the attack, so the ritual reads it from
        // there.
        rw.player.attack(stand);
        return mace;
    }

    @Test
    void blowOnTheStrikingPlateReachesTwenty() {
        assertEquals(20, Tempering.getLevel(strike(plateStand(), 19)));
        assertEquals("The rite is complete \u2014 temper 20.", rw.lastMessage());
    }

    @Test
    void maceAtAnotherLevelOrAnUntaggedStandDoesNothing() {
        // The plate's entity is placed first, so entity 0 is still that entity.
        assertEquals(18, Tempering.getLevel(strike(plateStand(), 18)));
        class_1531 plain = new class_1531(class_1299.field_6131, rw.world);
        rw.world.method_8649(plain);
        // A level-19 mace on this entity stays 19, so the rite depends on which class_1531 is
        // struck, not just its type.
        assertEquals(19, Tempering.getLevel(strike(plain, 19)));
    }
}
