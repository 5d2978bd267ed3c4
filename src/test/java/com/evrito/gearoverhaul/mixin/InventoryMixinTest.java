/*
 * Calls the handler heirloom$barTomeStorage by reflection on a bare container subclass, since no
 * mixin is woven in the test. check passes slot 3, the stack and a new cancellable callback, then
 * returns that callback so the test can read what the handler set. An Arcane Tome must leave false
 * as the return value. A plain book must leave it unset, which getReturnValue reads as null.
 */
package com.evrito.gearoverhaul.mixin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.block.HeirloomBlockEntities;
import com.evrito.gearoverhaul.enchant.EnchantItems;

import java.lang.reflect.Method;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2621;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A loot container refuses an Arcane Tome in any slot; other stacks keep the normal answer. */
class InventoryMixinTest {
    /** A chest-like container, as the mixin would be woven into it. */
    private static final class Chest extends class_2621 implements InventoryMixin {
        /**
         * The block entity type, position and null third argument only satisfy the superclass
         * constructor; the object is never placed in a world.
         */
        Chest() { super(HeirloomBlockEntities.TOME_BOOKCASE, new class_2338(0, 64, 0), null); }
        /**
         * 27 slots, so slot 3 used by check is within range.
         */
        @Override public int method_5439() { return 27; }
        @Override public boolean method_5442() { return true; }
        /**
         * Every read gives class_1799.field_8037 and every write is ignored, so the two checks
         * differ only in the stack passed in.
         */
        @Override public class_1799 method_5438(int slot) { return class_1799.field_8037; }
        @Override public class_1799 method_5434(int slot, int amount) { return class_1799.field_8037; }
        @Override public class_1799 method_5441(int slot) { return class_1799.field_8037; }
        @Override public void method_5447(int slot, class_1799 stack) {}
        @Override public void method_5431() {}
        @Override public boolean method_5443(class_1657 player) { return true; }
        @Override public void method_5448() {}
    }

    /**
     * Builds a new Chest and a new callback on each call, so nothing carries over between checks.
     */
    private static CallbackInfoReturnable<Boolean> check(class_1799 stack) throws ReflectiveOperationException {
        // The parameter types must match the handler exactly, or getDeclaredMethod throws
        // NoSuchMethodException.
        Method handler = InventoryMixin.class.getDeclaredMethod("heirloom$barTomeStorage", int.class, class_1799.class, CallbackInfoReturnable.class);
        // Lets the call reach the handler even if it is not public.
        handler.setAccessible(true);
        // Made cancellable because setReturnValue throws on a callback that is not.
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("method_5437", true);
        // Slot 3 is an arbitrary index inside the 27.
        handler.invoke(new Chest(), 3, stack, cir);
        return cir;
    }

    @Test
    void lootContainerRefusesTheTomeOnly() throws ReflectiveOperationException {
        ModFixture.start();
        assertFalse(check(new class_1799(EnchantItems.ARCANE_TOME)).getReturnValue());
        assertNull(check(ModFixture.stack("book", 1)).getReturnValue());
    }
}
