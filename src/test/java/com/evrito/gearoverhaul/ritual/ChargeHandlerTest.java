/*
 * Drives the Suicide Charge in a RiteWorld. wearAndLight puts a tempered chestplate in slot 38 and
 * two charges in hand, light calls the charge's use method, and ticks advance the fuse. The tests
 * cover a level-19 wearer who survives the blast and one already at 10 health who dies. They also
 * cover a chestplate swapped before the blast and a level-18 chestplate that cannot light a
 * charge.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1799;

import org.junit.jupiter.api.Test;

/** A lit Suicide Charge goes off after its fuse; a wearer at 19 who survives reaches 20. */
class ChargeHandlerTest {
    private final RiteWorld rw = new RiteWorld();
    /**
     * Shared across one test; its count shows whether light used up a charge.
     */
    private final class_1799 charges = new class_1799(RitualItems.SUICIDE_CHARGE, 2);

    private class_1799 wearAndLight(int level) {
        class_1799 chest = RiteWorld.piece("iron_chestplate", level);
        // Slot 38 is the slot these tests treat as the worn chestplate.
        rw.player.method_31548().method_5447(38, chest);
        rw.player.method_6122(class_1268.field_5808, charges);
        return chest;
    }

    private class_1269 light() {
        return RitualItems.SUICIDE_CHARGE.method_7836(rw.world, rw.player, class_1268.field_5808);
    }

    @Test
    void survivingTheBlastReachesTwenty() {
        class_1799 chest = wearAndLight(19);
        assertEquals(class_1269.field_5812, light());
        assertEquals(1, charges.method_7947());
        // One tick short of FUSE_TICKS, health is still the full 20, so the blast waits for the
        // whole fuse.
        rw.ticks(ChargeHandler.FUSE_TICKS - 1);
        assertEquals(20f, rw.player.method_6032());
        rw.ticks(1);
        // On the FUSE_TICKS-th tick, exactly BLAST_DAMAGE is taken.
        assertEquals(20f - ChargeHandler.BLAST_DAMAGE, rw.player.method_6032());
        assertEquals(20, Tempering.getLevel(chest));
    }

    @Test
    void aWearerKilledByTheBlastGainsNothing() {
        class_1799 chest = wearAndLight(19);
        // Takes 10 off the 20 before lighting, so the blast has to be lethal here.
        rw.player.method_64397(rw.world, new class_1282(null, null), 10f);
        light();
        rw.ticks(ChargeHandler.FUSE_TICKS);
        assertFalse(rw.player.method_5805());
        assertEquals(19, Tempering.getLevel(chest));
    }

    @Test
    void anotherChestplateWornAtTheBlastGainsNothing() {
        wearAndLight(19);
        light();
        class_1799 other = RiteWorld.piece("iron_chestplate", 19);
        // Swaps in a second level-19 chestplate before the fuse ends; only the piece worn at
        // lighting may gain.
        rw.player.method_31548().method_5447(38, other);
        rw.ticks(ChargeHandler.FUSE_TICKS);
        assertEquals(19, Tempering.getLevel(other));
    }

    @Test
    void chestplateAtAnotherLevelCannotLightIt() {
        wearAndLight(18);
        // field_5814 instead of field_5812. The charges stay at 2 and health stays at 20, so
        // nothing was used up or set off.
        assertEquals(class_1269.field_5814, light());
        assertEquals(2, charges.method_7947());
        rw.ticks(ChargeHandler.FUSE_TICKS);
        assertEquals(20f, rw.player.method_6032());
    }
}
