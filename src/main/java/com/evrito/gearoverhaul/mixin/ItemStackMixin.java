/*
 * Replaces the first int argument of the stack's method_7956 at its head with
 * EnchantEffects.toughReduce(this stack, amount), so the whole method works with the returned
 * value.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Tough: durability loss is reduced before it is applied. */
@Mixin(class_1799.class)
public class ItemStackMixin {

    @ModifyVariable(method = "method_7956", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private int heirloom$tough(int amount) {
        return EnchantEffects.toughReduce((class_1799) (Object) this, amount);
    }
}
