/*
 * After the mace computes its bonus damage, this scales a positive result by the weapon's restore
 * fraction from SpecialScaling, with 0.2 passed as the second argument.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.special.SpecialScaling;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_9362;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Smash: scales the mace's bonus smash damage by the weapon's restore fraction.
 */
@Mixin(class_9362.class)
public class MaceItemMixin {

    @Inject(method = "method_58403", at = @At("RETURN"), cancellable = true)
    private void heirloom$scaleSmash(class_1297 target, float baseDamage, class_1282 source,
                                     CallbackInfoReturnable<Float> cir) {
        float bonus = cir.getReturnValueF();
        // A bonus of zero or less, or a source with no weapon stack or an empty one, passes
        // through unchanged.
        if (bonus <= 0f) return;
        class_1799 weapon = source.method_60948();
        if (weapon == null || weapon.method_7960()) return;
        float fraction = SpecialScaling.restoreFraction(weapon, 0.2f);
        // A fraction of 1 or more keeps the original bonus, so this can only lower it: a bonus of
        // 10 with fraction 0.4 returns 4.
        if (fraction < 1f) cir.setReturnValue(bonus * fraction);
    }
}
