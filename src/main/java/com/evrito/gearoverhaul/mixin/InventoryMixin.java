package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantItems;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2621;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps the Arcane Tome out of lootable container block entities (chests, barrels
 * and the like): such inventories refuse it as valid for any slot.
 */
@Mixin(class_1263.class)
public interface InventoryMixin {

    /**
     * Every inventory runs this check, but only class_2621 instances refuse the tome, in any slot;
     * other inventories keep their normal answer.
     */
    @Inject(method = "method_5437", at = @At("HEAD"), cancellable = true)
    private void heirloom$barTomeStorage(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // Matched by item, so the stack's count and components don't matter.
        if (stack.method_31574(EnchantItems.ARCANE_TOME) && (Object) this instanceof class_2621) {
            cir.setReturnValue(false);
        }
    }
}
