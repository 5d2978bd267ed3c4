package com.evrito.gearoverhaul.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Scales the player's block breaking speed by the multiplier the main-hand
 * item's enchant effects give for the block state being mined.
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin {

    /**
     * The state is taken from the method's own arguments (argsOnly). The returned speed is
     * multiplied, so a multiplier of 1.0 leaves method_7351's value unchanged and 0.5 halves it.
     */
    @ModifyReturnValue(method = "method_7351", at = @At("RETURN"))
    private float heirloom$biteBreakSpeed(float original, @Local(argsOnly = true) class_2680 state) {
        class_1657 self = (class_1657) (Object) this;
        return original * EnchantEffects.breakSpeedMultiplier(self.method_6047(), self, state);
    }
}
