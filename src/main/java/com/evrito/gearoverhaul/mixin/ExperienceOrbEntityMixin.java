/*
 * Rewrites the amount that an experience orb passes to the player's method_7255 call. If the
 * main-hand item can take directions and has Scholar, the amount is multiplied by 1.5 and rounded.
 */
package com.evrito.gearoverhaul.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.enchant.EnchantDirections;
import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Arcane Scholar: +50% experience gained while the directed gear is held. */
@Mixin(class_1303.class)
public class ExperienceOrbEntityMixin {

    @ModifyArg(method = "method_5694",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7255(I)V"))
    private int heirloom$scholar(int xp, @Local(argsOnly = true) class_1657 player) {
        // Only the main hand is checked, so Scholar gear in the off hand gives no bonus.
        class_1799 tool = player.method_6047();
        if (EnchantDirections.canTakeDirections(tool)
                && EnchantEffects.hasAttribute(tool, ArcaneAttribute.SCHOLAR)) {
            // Math.round rounds halves up: 3 becomes 4.5, which rounds to 5, and 1 becomes 2.
            return Math.round(xp * 1.5f);
        }
        return xp;
    }
}
