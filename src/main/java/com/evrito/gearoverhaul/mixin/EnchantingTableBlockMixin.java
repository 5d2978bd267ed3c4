/*
 * Intercepts the enchanting table's use handler at its start. With an empty main hand and a
 * complete ring, the server world runs EnchantConversion.convert, and the handler returns a fixed
 * result so the table's own behaviour never runs.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantConversion;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2331;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Right-clicking an enchanting table with an empty hand while its ring is complete
 * runs the enchant conversion. The table's own open-menu is cancelled.
 */
@Mixin(class_2331.class)
public abstract class EnchantingTableBlockMixin {

    @Inject(method = "method_55766", at = @At("HEAD"), cancellable = true)
    private void heirloom$convert(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                  class_3965 hit, CallbackInfoReturnable<class_1269> cir) {
        // Holding any item lets the vanilla handler proceed untouched.
        if (!player.method_6047().method_7960()) return;
        if (!EnchantConversion.ringComplete(world, pos)) return;

        // The ring check runs on both sides, so the client also short-circuits, but only the
        // server world performs the conversion.
        if (world instanceof class_3218 sw) {
            EnchantConversion.convert(sw, pos);
        }
        cir.setReturnValue(class_1269.field_5812);
    }
}
