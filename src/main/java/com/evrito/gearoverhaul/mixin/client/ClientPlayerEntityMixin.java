/*
 * Two HEAD hooks on the client player share one helper that reads the item being used; when it is
 * a heavy swing, each hook cancels with a fixed value, and otherwise vanilla runs unchanged.
 */
package com.evrito.gearoverhaul.mixin.client;

import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1799;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While the active item is a heavy swing being wound up, the player keeps
 * walking pace and cannot sprint.
 */
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {

    @Inject(method = "method_75410", at = @At("HEAD"), cancellable = true)
    private void heirloom$holdAtWalkingPace(CallbackInfoReturnable<Float> cir) {
        if (heirloom$winding()) {
            // Replaces vanilla's value with a fixed 1.0f for as long as winding lasts.
            cir.setReturnValue(1.0f);
        }
    }

    @Inject(method = "method_75409", at = @At("HEAD"), cancellable = true)
    private void heirloom$sprintWhileWinding(CallbackInfoReturnable<Boolean> cir) {
        if (heirloom$winding()) {
            // Forces false so sprinting cannot start or continue mid-swing.
            cir.setReturnValue(false);
        }
    }

    private boolean heirloom$winding() {
        class_746 self = (class_746) (Object) this;
        // The stack currently in use, so winding holds only while the player is actively using the
        // heavy-swing item.
        class_1799 active = self.method_6030();
        return EnchantEffects.isHeavySwing(active);
    }
}
