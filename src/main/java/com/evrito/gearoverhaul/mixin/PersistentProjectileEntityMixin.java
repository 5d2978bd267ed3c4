package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.ritual.CrossbowRitual;

import net.minecraft.class_1665;
import net.minecraft.class_1685;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Long Shot: when a projectile other than a trident hits a block on the server,
 * the hit position is handed to CrossbowRitual.tryLongShot.
 */
@Mixin(class_1665.class)
public class PersistentProjectileEntityMixin {

    /**
     * At HEAD, before the projectile's own block-hit handling, on every block hit.
     */
    @Inject(method = "method_24920", at = @At("HEAD"))
    private void heirloom$longShot(class_3965 blockHitResult, CallbackInfo ci) {
        // class_1685 projectiles never trigger a long shot.
        if ((Object) this instanceof class_1685) return;
        class_1665 self = (class_1665) (Object) this;
        // Server worlds only; the client never calls tryLongShot.
        if (!(self.method_73183() instanceof class_3218 world)) return;
        CrossbowRitual.tryLongShot(world, self, blockHitResult.method_17777());
    }
}
