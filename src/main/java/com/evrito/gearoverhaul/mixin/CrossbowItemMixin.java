package com.evrito.gearoverhaul.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.evrito.gearoverhaul.enchant.EnchantEffects;
import com.evrito.gearoverhaul.special.SpecialScaling;

import net.minecraft.class_1764;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Applies the crossbow's scaling to arrow velocity and adjusts its reload time. */
@Mixin(class_1764.class)
public class CrossbowItemMixin {

    @ModifyVariable(
            method = "method_7777",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0)
    private float heirloom$scaleVelocity(float speed, @Local(argsOnly = true) class_1799 stack) {
        // Only the first float argument is changed, at HEAD, so the whole method uses the scaled
        // speed. Example: 3.15 with fraction 0.5 gives 1.575.
        // Runs once per shot, so the shot's extra wear is charged here too.
        EnchantEffects.glassEdgeShotWear(stack);
        return speed * SpecialScaling.restoreFraction(stack, 0.33f);
    }

    /** Nock: lets the enchantment effects adjust the reload time. */
    @ModifyReturnValue(method = "method_7775", at = @At("RETURN"))
    private static int heirloom$nockReload(int original, @Local(argsOnly = true) class_1799 stack) {
        // Static because the target is static; the stack comes from the method's own arguments.
        return EnchantEffects.nockReloadTime(stack, original);
    }
}
