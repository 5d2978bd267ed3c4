/*
 * After the anvil's update method finishes, this checks the item in slot 0 for Ancestral and, if
 * present, scales the shadowed field_7776 value down. It also copies the input's value of one data
 * component onto the non-empty result in slot 2.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Ancestral: repairing the item with a material is discounted (−10/30/50%), and the
 * output keeps the input's repair cost.
 */
@Mixin(class_1706.class)
public class AnvilScreenHandlerMixin {

    @Shadow private int field_7776;

    @Inject(method = "method_24928", at = @At("TAIL"))
    private void heirloom$ancestralRepair(CallbackInfo ci) {
        class_1706 self = (class_1706) (Object) this;
        class_1799 input = self.method_7611(0).method_7677();
        if (!EnchantEffects.hasAttribute(input, ArcaneAttribute.ANCESTRAL)) return;

        // Level 3 gives 0.5 and level 2 gives 0.7; any other level, including 1, falls to 0.9.
        float factor = switch (EnchantEffects.levelOf(input, ArcaneAttribute.ANCESTRAL)) {
            case 3 -> 0.5F;
            case 2 -> 0.7F;
            default -> 0.9F;
        };
        // Values of 0 or 1 are left alone, and larger ones round but never go below 1: 5 at level
        // 2 gives round(3.5)=4, and 2 at level 1 gives round(1.8)=2.
        if (field_7776 > 1) {
            field_7776 = Math.max(1, Math.round(field_7776 * factor));
        }

        class_1799 output = self.method_7611(2).method_7677();
        // The input's component value falls back to 0 when the input lacks it.
        if (!output.method_7960()) output.method_57379(class_9334.field_49639, input.method_58695(class_9334.field_49639, 0));
    }

}
