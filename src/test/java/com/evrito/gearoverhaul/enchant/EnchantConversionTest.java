/*
 * Checks when an enchanting table turns into the Advanced Enchanting Table and when the Advanced
 * table refuses to open. The conversion runs through the mixin's private handler, called by
 * reflection with a cancellable callback. The test builds the 16-shelf ring, clears two corners to
 * leave 14, which does not convert, then adds one on the level above for 15, which does. Removing
 * that fifteenth shelf leaves the converted table dormant, with a message and no menu, and putting
 * it back opens an AdvancedTableScreenHandler.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.mixin.EnchantingTableBlockMixin;
import com.evrito.gearoverhaul.screen.AdvancedTableScreenHandler;

import java.lang.reflect.Method;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A ringed enchanting table becomes the Advanced table, which lies dormant while its ring is broken. */
class EnchantConversionTest {
    private static final class_2338 TABLE = new class_2338(0, 64, 0);
    /**
     * Every use in the test aims at the top face of the table's position.
     */
    private static final class_3965 HIT = new class_3965(TABLE, class_2350.field_11036);

    /** An empty-handed use of the enchanting table, run through the mixin's handler as the woven game would. */
    private static boolean useTable(class_3218 world, class_3222 player) throws Exception {
        // The true argument makes the callback cancellable, so the handler is able to cancel it.
        CallbackInfoReturnable<class_1269> cir = new CallbackInfoReturnable<>("method_55766", true);
        // The handler is looked up by its exact parameter types, so a change to its signature
        // fails here with NoSuchMethodException.
        Method handler = EnchantingTableBlockMixin.class.getDeclaredMethod("heirloom$convert", class_2680.class,
                class_1937.class, class_2338.class, class_1657.class, class_3965.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // The handler is an instance method, so it is invoked on an empty anonymous subclass of
        // the mixin.
        handler.invoke(new EnchantingTableBlockMixin() {}, world.method_8320(TABLE), world, TABLE, player, HIT, cir);
        // True means the handler cancelled the use and took it over; false means the use was left
        // to the table.
        return cir.isCancelled();
    }

    @Test
    void fifteenArcaneShelvesConvertTheTableAndABrokenRingLeavesItDormant() throws Exception {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Scribe");
        world.setBlockState(TABLE, class_2246.field_10485.method_9564());
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                // Keeping only the border of the 5 by 5 square gives 16 Arcane Bookshelves around
                // the table.
                if (Math.abs(dx) == 2 || Math.abs(dz) == 2) world.setBlockState(TABLE.method_10069(dx, 0, dz), EnchantBlocks.ARCANE_BOOKSHELF.method_9564());
            }
        }
        // Fourteen on the table's level are one short; the fifteenth stands on the level above.
        world.setBlockState(TABLE.method_10069(2, 0, 2), class_2246.field_10124.method_9564());
        // Clearing the ring corners (2, 0, 2) and (-2, 0, 2) leaves 14 shelves.
        world.setBlockState(TABLE.method_10069(-2, 0, 2), class_2246.field_10124.method_9564());
        // With 14 shelves the handler does not cancel, and the block stays the original table.
        assertFalse(useTable(world, player));
        assertTrue(world.method_8320(TABLE).method_27852(class_2246.field_10485));

        // The spot one block above the cleared corner brings the count to 15, which converts the
        // table.
        class_2338 last = TABLE.method_10069(2, 1, 2);
        world.setBlockState(last, EnchantBlocks.ARCANE_BOOKSHELF.method_9564());
        assertTrue(useTable(world, player));
        assertTrue(world.method_8320(TABLE).method_27852(EnchantBlocks.ADVANCED_TABLE));

        AdvancedEnchantingTableBlock table = (AdvancedEnchantingTableBlock) EnchantBlocks.ADVANCED_TABLE;
        world.setBlockState(last, class_2246.field_10124.method_9564());
        // With the ring broken, the use returns field_5812, opens no menu, and the dormant notice
        // is the player's first message.
        assertEquals(class_1269.field_5812, table.method_55766(world.method_8320(TABLE), world, TABLE, player, HIT));
        assertNull(player.field_7512);
        assertEquals("The Advanced Enchanting Table lies dormant — its ring of Arcane Bookshelves is broken.",
                player.getMessages().get(0));

        world.setBlockState(last, EnchantBlocks.ARCANE_BOOKSHELF.method_9564());
        // With the shelf restored, the same use opens the Advanced table's menu.
        table.method_55766(world.method_8320(TABLE), world, TABLE, player, HIT);
        assertInstanceOf(AdvancedTableScreenHandler.class, player.field_7512);
    }
}
