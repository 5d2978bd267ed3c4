package com.evrito.gearoverhaul.mixin.client;

import com.evrito.gearoverhaul.client.config.HeirloomConfigScreen;
import com.evrito.gearoverhaul.client.config.RingButton;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds the Heirloom config button to the vanilla options screen, placed from
 * where vanilla already put its widgets.
 */
@Mixin(class_429.class)
public abstract class OptionsScreenMixin extends class_437 {

    protected OptionsScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * At TAIL, so the vanilla widgets already exist to measure from.
     */
    @Inject(method = "method_25426", at = @At("TAIL"))
    private void heirloom$addConfigButton(CallbackInfo ci) {
        // Take the smallest top and left edge of the visible widgets wider than
        // 40 pixels; the ring button goes just left of that corner.
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        // Top and left are minimized separately, so the corner need not belong to any single
        // widget. Hidden widgets and those 40 pixels wide or less are ignored.
        for (class_364 child : this.method_25396()) {
            if (child instanceof class_339 w && w.field_22764 && w.method_25368() > 40) {
                top = Math.min(top, w.method_46427());
                left = Math.min(left, w.method_46426());
            }
        }
        // Left still at MAX_VALUE means no widget qualified, and then no button is added at all.
        if (left == Integer.MAX_VALUE) {
            return;
        }

        // The button sits 24 pixels left of the corner: left 155 gives x 131. This screen is
        // handed to HeirloomConfigScreen.
        this.method_37063(new RingButton(
                left - 24,
                top,
                button -> class_310.method_1551().method_1507(new HeirloomConfigScreen(this))));
    }
}
