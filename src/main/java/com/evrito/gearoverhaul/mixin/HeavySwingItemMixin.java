package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wind-up melee: gear with the "Heavy Swing" effect is held to charge a blow
 * instead of swinging — a max-length use animation, scored on release. Implemented
 * as hooks onto the base Item so it works without per-class overrides.
 */
@Mixin(class_1792.class)
public class HeavySwingItemMixin {

    /**
     * Returned as the use duration, so held ticks = cap − remaining ticks. Example: released with
     * 71960 left means 40 ticks held.
     */
    private static final int HEIRLOOM$HOLD_CAP = 72000; // max use duration (ticks)

    private static boolean heirloom$isHeavySwing(class_1799 stack) {
        return EnchantEffects.isHeavySwing(stack);
    }

    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void heirloom$beginWindUp(class_1937 world, class_1657 player, class_1268 hand,
                                      CallbackInfoReturnable<class_1269> cir) {
        class_1799 stack = player.method_5998(hand);
        if (!heirloom$isHeavySwing(stack)) return;
        // The hand starts being used and the original use is cancelled, so the ordinary use never
        // runs for heavy-swing stacks.
        player.method_6019(hand);
        cir.setReturnValue(class_1269.field_21466);
    }

    /** Spear pose while the blow is charging. */
    @Inject(method = "method_7853", at = @At("HEAD"), cancellable = true)
    private void heirloom$windUpPose(class_1799 stack, CallbackInfoReturnable<class_1839> cir) {
        if (heirloom$isHeavySwing(stack)) cir.setReturnValue(class_1839.field_8951);
    }

    /** Effectively unlimited hold so the release callback fires when the player lets go. */
    @Inject(method = "method_7881", at = @At("HEAD"), cancellable = true)
    private void heirloom$windUpLength(class_1799 stack, class_1309 user, CallbackInfoReturnable<Integer> cir) {
        // The cap is also the base that the release subtracts from, so both must use the same
        // value.
        if (heirloom$isHeavySwing(stack)) cir.setReturnValue(HEIRLOOM$HOLD_CAP);
    }

    /** Release: swings the main hand and scores the held ticks as the strike. */
    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void heirloom$release(class_1799 stack, class_1937 world, class_1309 user,
                                  int remainingUseTicks, CallbackInfoReturnable<Boolean> cir) {
        if (!EnchantEffects.isHeavySwing(stack)) return;

        // The main hand swings on both sides; only a server player gets the strike scored.
        user.method_6104(class_1268.field_5808);
        if (user instanceof class_3222 server) {
            EnchantEffects.releaseHeavySwing(server, stack, HEIRLOOM$HOLD_CAP - remainingUseTicks);
        }
        // Returning true cancels the original release, so the item's own release behaviour never
        // runs for heavy-swing stacks.
        cir.setReturnValue(true);
    }
}
