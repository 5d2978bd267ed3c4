package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.usage.UsageComponents;
import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1799;
import net.minecraft.class_4317;
import net.minecraft.class_7225;
import net.minecraft.class_9694;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The vanilla crafting repair builds a fresh result item, so the temper level
 * and Usage progress of the inputs are carried over, the best input winning.
 */
@Mixin(class_4317.class)
public class RepairItemRecipeMixin {

    /**
     * Works at RETURN, only adjusting the result vanilla already built. A null or empty result is
     * left alone.
     */
    @Inject(method = "method_20807", at = @At("RETURN"))
    private void heirloom$carryTemper(class_9694 input, class_7225.class_7874 lookup,
            CallbackInfoReturnable<class_1799> cir) {
        class_1799 result = cir.getReturnValue();
        if (result == null || result.method_7960()) {
            return;
        }

        // Level and usage are each the maximum over all non-empty inputs, taken independently. So
        // the level may come from one input and the usage from another; levels 2 and 3 give 3.
        int bestLevel = 0;
        int bestUsage = 0;
        for (int slot = 0; slot < input.method_59983(); slot++) {
            class_1799 in = input.method_59984(slot);
            if (in.method_7960()) {
                continue;
            }
            bestLevel = Math.max(bestLevel, Tempering.getLevel(in));
            bestUsage = Math.max(bestUsage, in.method_58695(UsageComponents.USAGE, 0));
        }

        // If no input is tempered (best level 0), the result gets neither temper nor usage, even
        // when some input carried usage.
        if (bestLevel > 0) {
            Tempering.setLevel(result, bestLevel);
            // Usage progress is only restored on tempered results that have a usage kind.
            if (bestUsage > 0 && UsageGate.kindOf(result) != null) {
                UsageGate.setProgress(result, bestUsage);
            }
        }
    }
}
