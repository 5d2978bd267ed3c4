/*
 * Forwards each swing packet the server handles to PhalanxEffects.onJab, passing the player this
 * handler serves.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.PhalanxEffects;

import net.minecraft.class_2879;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reports every hand swing packet from the player to the Phalanx effects.
 */
@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin {

    /**
     * The player this handler belongs to, read from the vanilla field so the swing can be credited
     * to them.
     */
    @Shadow
    public class_3222 field_14140;

    /**
     * TAIL runs the hook only after vanilla has finished handling the packet.
     */
    @Inject(method = "method_12052", at = @At("TAIL"))
    private void heirloom$noteSwing(class_2879 packet, CallbackInfo ci) {
        PhalanxEffects.onJab(field_14140);
    }
}
