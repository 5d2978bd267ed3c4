/*
 * Adds three behaviours to a thrown trident, each reading its item stack through the shadowed
 * method_59958: a Stormcall strike where it hits an entity, throw damage scaled by SpecialScaling,
 * and a lightning rite. The rite state lives in the unique fields of each trident entity. Each
 * server tick either runs an active rite and cancels the normal tick, or checks once whether the
 * trident is high enough above a rod to roll for a new rite.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.enchant.EnchantEffects;
import com.evrito.gearoverhaul.ritual.TridentRitual;
import com.evrito.gearoverhaul.special.SpecialScaling;

import net.minecraft.class_1309;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1685.class)
public abstract class TridentEntityMixin {

    @Shadow
    public abstract class_1799 method_59958();

    @Inject(method = "method_7454", at = @At("TAIL"))
    private void heirloom$stormcall(class_3966 hit, CallbackInfo ci) {
        class_1685 self = (class_1685) (Object) this;
        // Runs only in a server world and only when the stack carries STORMCALL; the strike lands
        // at the trident's coordinates.
        if (self.method_73183() instanceof class_3218 serverWorld
                && EnchantEffects.hasAttribute(method_59958(), ArcaneAttribute.STORMCALL)) {
            // An owner that is not a living entity is passed as null.
            class_1309 owner = self.method_24921() instanceof class_1309 living ? living : null;
            EnchantEffects.stormcall(serverWorld, self.method_23317(), self.method_23318(),
                    self.method_23321(), owner);
        }
    }

    @ModifyArg(method = "method_7454", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_64420(Lnet/minecraft/class_1282;F)Z"),
            index = 1)
    private float heirloom$scaleThrow(float damage) {
        // Scales the damage argument (index 1) of the damage call when the trident hits.
        return damage * SpecialScaling.restoreFraction(method_59958(), 0.2f);
    }

    /**
     * Set on the first tick that passes the height check, whether or not the roll succeeds, so
     * each trident gets only one roll.
     */
    @Unique
    private boolean heirloom$rolled = false;
    @Unique
    private int heirloom$floatTicks = 0;
    @Unique
    private int heirloom$boltsLeft = 0;
    @Unique
    private int heirloom$boltTimer = 0;

    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void heirloom$lightningRite(CallbackInfo ci) {
        class_1685 self = (class_1685) (Object) this;
        if (!(self.method_73183() instanceof class_3218 world)) {
            return;
        }

        // Mid-rite: hang in the air, one bolt every few ticks.
        if (heirloom$floatTicks > 0) {
            self.method_18800(0, 0, 0);
            self.method_5875(true);
            // The timer starts at 0, so the first decrement fires a bolt at once; after that one
            // comes every 4 ticks, giving 5 bolts on rite ticks 1, 5, 9, 13 and 17, all inside the
            // 32-tick hover.
            if (heirloom$boltsLeft > 0 && --heirloom$boltTimer <= 0) {
                TridentRitual.spawnBolt(world, self);
                heirloom$boltsLeft--;
                heirloom$boltTimer = 4;
            }
            // On the last hover tick the flag set at the roll is cleared and TridentRitual.finish
            // runs exactly once.
            if (--heirloom$floatTicks == 0) {
                self.method_5875(false);
                TridentRitual.finish(world, self, method_59958());
            }
            // Cancelling skips the vanilla tick, so the trident stays where it is while the rite
            // lasts.
            ci.cancel();
            return;
        }

        // Roll once, the first tick the eligible trident is at least 15 blocks
        // above the top of a rod below it.
        if (heirloom$rolled || !world.method_8546() || !TridentRitual.isEligible(method_59958())) {
            return;
        }
        class_2338 pos = self.method_24515();
        int rodY = TridentRitual.rodTopBelow(world, pos);
        // Integer.MIN_VALUE means no rod was found; for a rod top at y 64, a trident at y 79
        // passes and one at y 78 waits.
        if (rodY == Integer.MIN_VALUE || pos.method_10264() - rodY < 15) {
            return;
        }
        heirloom$rolled = true;
        // One chance in five.
        if (world.method_8409().method_43048(5) == 0) {
            heirloom$boltsLeft = 5;
            heirloom$boltTimer = 0;
            // 32 hover ticks starting next tick, with the first bolt due on that tick because the
            // timer is 0.
            heirloom$floatTicks = 32;
            self.method_18800(0, 0, 0);
            self.method_5875(true);
            ci.cancel();
        }
    }
}
