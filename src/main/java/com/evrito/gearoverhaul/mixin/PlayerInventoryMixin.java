package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.HeirloomKeep;

import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives HeirloomKeep the chance to rescue heirloom items before the
 * inventory drops its contents.
 */
@Mixin(class_1661.class)
public class PlayerInventoryMixin {

    /**
     * Runs at HEAD, before any of method_7388's own work, so the rescue sees the inventory exactly
     * as it was before the call.
     */
    @Inject(method = "method_7388", at = @At("HEAD"))
    private void heirloom$keepHeirlooms(CallbackInfo ci) {
        HeirloomKeep.rescue((class_1661) (Object) this);
    }
}
