/*
 * Sets off the Avalanche Cairn through its block's use method while the player stands at the
 * origin holding a tempered shovel, then inspects the class_2246.field_10491 blocks it placed.
 * snow scans x and z from -2 to 2 and y from 63 to 67. A level-19 shovel must place 17 blocks and
 * start the rite, and breaking all of them then ticking once gives 20. Blocks still standing after
 * DIG_TICKS fail the rite. A stone hole with nothing to fill fails at once, and a level-18 shovel
 * places nothing.
 */
package com.evrito.gearoverhaul.ritual;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.temper.Tempering;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** The Avalanche Cairn buries the player; digging free in time with the shovel reaches 20. */
class ShovelRitualTest {
    private static final class_2338 CAIRN = new class_2338(3, 64, 0);
    private final RiteWorld rw = new RiteWorld();

    private class_1799 useCairnWith(int level) {
        class_1799 shovel = RiteWorld.piece("iron_shovel", level);
        // The player occupies 0,64,0 and 0,65,0, which the cairn must leave open.
        rw.player.method_5808(0.5, 64, 0.5, 0f, 0f);
        rw.player.method_6122(class_1268.field_5808, shovel);
        rw.world.setBlockState(CAIRN, RitualBlocks.AVALANCHE_CAIRN.getDefaultState());
        ((AvalancheCairnBlock) RitualBlocks.AVALANCHE_CAIRN).method_55766(RitualBlocks.AVALANCHE_CAIRN.getDefaultState(), rw.world, CAIRN, rw.player, RiteWorld.hit(CAIRN));
        return shovel;
    }

    private List<class_2338> snow() {
        List<class_2338> found = new ArrayList<>();
        // The scan reaches past the expected blocks in every direction, so stray placements would
        // raise the count.
        for (int y = 63; y <= 67; y++) for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) {
            class_2338 p = new class_2338(x, y, z);
            if (rw.world.method_8320(p).method_27852(class_2246.field_10491)) found.add(p);
        }
        return found;
    }

    @Test
    void diggingFreeInTimeReachesTwenty() {
        class_1799 shovel = useCairnWith(19);
        List<class_2338> snow = snow();
        // Around feet and head, and the block overhead; the player's own two blocks stay open.
        assertEquals(17, snow.size());
        assertFalse(snow.contains(new class_2338(0, 64, 0)));
        assertTrue(ShovelRitual.isActive(rw.player));

        // Breaks every found block. The single tick after that is when the rite has to notice the
        // player is free.
        for (class_2338 p : snow) rw.player.breakBlock(p);
        rw.ticks(1);

        assertEquals(20, Tempering.getLevel(shovel));
        assertFalse(ShovelRitual.isActive(rw.player));
    }

    @Test
    void stillBuriedWhenTimeRunsOutFails() {
        class_1799 shovel = useCairnWith(19);
        // Breaks only one block, so the player is still enclosed when time runs out.
        rw.player.breakBlock(snow().get(0));
        // DIG_TICKS + 1 ticks, one past the limit.
        rw.ticks(ShovelRitual.DIG_TICKS + 1);
        assertEquals(19, Tempering.getLevel(shovel));
        assertEquals("The snow holds you \u2014 the rite fails. Begin again.", rw.lastMessage());
        assertFalse(ShovelRitual.isActive(rw.player));
    }

    @Test
    void noAirAroundThePlayerStartsNoRite() {
        // A 1x2 hole in stone: nothing can be filled, so there is nothing to dig free from.
        for (int y = 64; y <= 66; y++) for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) {
            // At y 64 and 65 fills all nine columns except the player's own; at y 66 fills all
            // nine. Every cell the cairn would fill is then already stone.
            if (x != 0 || z != 0 || y == 66) rw.world.setBlockState(new class_2338(x, y, z), class_2246.field_10340.getDefaultState());
        }
        class_1799 shovel = useCairnWith(19);
        // With nothing to fill, the rite is never active and fails on the use itself.
        assertFalse(ShovelRitual.isActive(rw.player));
        assertEquals("The snow holds you \u2014 the rite fails. Begin again.", rw.lastMessage());
        rw.ticks(1);
        assertEquals(19, Tempering.getLevel(shovel));
    }

    @Test
    void shovelAtAnotherLevelSetsNothingOff() {
        useCairnWith(18);
        // An empty scan means no block was placed.
        assertTrue(snow().isEmpty());
        assertEquals("Set this off with a shovel tempered to 19.", rw.lastMessage());
    }
}
