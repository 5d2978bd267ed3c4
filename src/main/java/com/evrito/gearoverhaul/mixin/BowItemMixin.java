package com.evrito.gearoverhaul.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.evrito.gearoverhaul.enchant.EnchantEffects;
import com.evrito.gearoverhaul.special.SpecialScaling;

import net.minecraft.class_1753;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Scales the bow's draw time used for the shot's pull progress, and applies
 *  Glass Edge's per-shot wear. */
@Mixin(class_1753.class)
public class BowItemMixin {

    @ModifyArg(
            method = "method_7840",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1753;method_7722(I)F"),
            index = 0)
    private int heirloom$slowDraw(int useTicks, @Local(argsOnly = true) class_1799 stack) {
        float drawSpeed = SpecialScaling.restoreFraction(stack, 0.33333334f);
        // Example: 30 use ticks, restore fraction 0.6, nock factor 1 gives 18 ticks of pull.
        int pull = Math.round(useTicks * drawSpeed * EnchantEffects.nockDrawFactor(stack));
        // The bow fires only from a tenth of a pull, so a shorter tap costs no wear.
        if (class_1753.method_7722(pull) >= 0.1f) EnchantEffects.glassEdgeShotWear(stack);
        return pull;
    }
}
