/*
 * Intercepts the trident release at HEAD so the heirloom riptide handling runs before vanilla.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets the heirloom riptide handling take over a player's trident release;
 * when it does, the vanilla release is skipped.
 */
@Mixin(class_1835.class)
public class TridentItemMixin {

    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void heirloom$riptide(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks,
            CallbackInfoReturnable<Boolean> cir) {
        // Only players are offered to tryRiptide; setting the return value cancels the method, so
        // when it returns false or the user is not a player, vanilla continues as usual.
        if (user instanceof class_1657 player && EnchantEffects.tryRiptide(world, player, stack, remainingUseTicks)) {
            cir.setReturnValue(true);
        }
    }
}
