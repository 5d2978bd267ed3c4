/*
 * Takes over the enchanting menu for gear that can take directions. After the inventory-change
 * hook, fillDirections writes up to three offered directions into the shadowed arrays. The button
 * handler validates the index, a free slot, the lapis and field_7520, adds the chosen direction,
 * charges, plays a sound and refills the arrays from the new offer. Gear that cannot take
 * directions leaves both vanilla paths running.
 */
package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantDirections;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Directed enchanting: fills the three option buttons with the gear's offered
 * directions, and selecting one adds that direction to the gear.
 */
@Mixin(class_1718.class)
public abstract class EnchantmentScreenHandlerMixin {

    @Shadow @Final private class_1263 field_7809;
    @Shadow @Final private class_3914 field_7813;
    @Shadow @Final public int[] field_7808;
    @Shadow @Final public int[] field_7812;
    @Shadow @Final public int[] field_7810;

    @Inject(method = "method_7609", at = @At("TAIL"))
    private void heirloom$showDirections(class_1263 inv, CallbackInfo ci) {
        class_1799 gear = field_7809.method_5438(0);
        if (EnchantDirections.canTakeDirections(gear)) {
            heirloom$fillDirections(gear);
        }
    }

    @Inject(method = "method_7604", at = @At("HEAD"), cancellable = true)
    private void heirloom$pickDirection(class_1657 player, int id, CallbackInfoReturnable<Boolean> cir) {
        class_1799 gear = field_7809.method_5438(0);
        if (!EnchantDirections.canTakeDirections(gear)) return;

        List<String> offer = EnchantDirections.offeredFor(gear);
        // An id past the offer, such as 2 when only two directions are offered, or gear without a
        // free slot rejects the click and skips vanilla entirely.
        if (id < 0 || id >= offer.size() || !EnchantComponents.hasFreeSlot(gear)) {
            cir.setReturnValue(false);
            return;
        }

        class_1799 lapis = field_7809.method_5438(1);
        boolean creative = player.method_31549().field_7477;
        // Cost rises with the button: id 0 needs 1 lapis and field_7520 of at least 1, and id 2
        // needs 3 of each. Creative players skip both the check and the charge.
        int cost = id + 1;
        if (!creative && (lapis.method_7947() < cost || player.field_7520 < cost)) {
            cir.setReturnValue(false);
            return;
        }

        // The direction is added only after every check has passed, and payment follows, so a
        // rejected click costs nothing.
        EnchantComponents.addDirection(gear, offer.get(id));
        if (!creative) {
            lapis.method_7934(cost);
            player.method_7316(-cost);
        }
        player.method_73183().method_8396(null, player.method_24515(),
                class_3417.field_15119, class_3419.field_15245, 0.8F, 1.0F);
        // Refilling here makes the buttons show the offer computed for the gear as it is now
        // changed.
        heirloom$fillDirections(gear);
        cir.setReturnValue(true);
    }

    @Unique
    private void heirloom$fillDirections(class_1799 gear) {
        List<String> offer = EnchantDirections.offeredFor(gear);
        // The context callback supplies the world, whose registry turns direction names into raw
        // ids for field_7812.
        field_7813.method_17393((world, pos) -> {
            var registry = world.method_30349().method_30530(class_7924.field_41265);
            for (int i = 0; i < 3; i++) {
                if (i < offer.size()) {
                    // A name becomes an id in the heirloom namespace, for example "Swift" becomes
                    // heirloom:dir_swift. Locale.ROOT keeps the lowercasing the same in every
                    // locale.
                    class_2960 id = class_2960.method_60655("heirloom",
                            "dir_" + offer.get(i).toLowerCase(Locale.ROOT));
                    var ench = registry.method_17966(id).orElse(null);
                    // A name with no registry entry stores -1, while the other two arrays still
                    // get 1 and i+1.
                    field_7812[i] = ench == null ? -1 : registry.method_10206(ench);
                    field_7810[i] = 1;
                    field_7808[i] = i + 1;
                } else {
                    // Positions beyond the offer are reset to -1, 0 and 0, so a short offer clears
                    // the leftover entries.
                    field_7812[i] = -1;
                    field_7810[i] = 0;
                    field_7808[i] = 0;
                }
            }
        });
    }
}
