/*
 * Builds an anonymous OptionsScreenMixin whose init adds three buttons and opens it on the client.
 * It then calls heirloom$addConfigButton by reflection with a plain, non-cancellable CallbackInfo.
 * The ring button must be the fourth child, positioned from the FOV button, with a tooltip naming
 * the settings. A click inside it must leave HeirloomConfigScreen as the client's field_1755.
 */
package com.evrito.gearoverhaul.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.client.config.HeirloomConfigScreen;
import com.evrito.gearoverhaul.client.config.RingButton;

import java.lang.reflect.Method;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The options screen gets the ring button that opens the settings hub. */
class OptionsScreenMixinTest {
    @Test
    void ringButtonSitsLeftOfTheWidgetsAndOpensTheHub() throws Exception {
        ModFixture.start();
        // The mixin's class with the options screen's widgets, since no mixin is woven here.
        OptionsScreenMixin options = new OptionsScreenMixin(class_2561.method_43470("Options")) {
            @Override
            protected void method_25426() {
                // FOV spans x 85 to 235 at y 48. The expected ring x of 61 is 24 left of its left
                // edge, and the ring's y of 48 is this row.
                method_37063(class_4185.method_46430(class_2561.method_43470("FOV"), b -> {}).method_46434(85, 48, 150, 20).method_46431());
                // Lies at x 245 and y 72, but the ring's expected position does not follow it.
                method_37063(class_4185.method_46430(class_2561.method_43470("Online..."), b -> {}).method_46434(245, 72, 150, 20).method_46431());
                // At 10,10 this button is farther left and higher than FOV, yet the expected ring
                // position ignores it.
                method_37063(class_4185.method_46430(class_2561.method_43470("?"), b -> {}).method_46434(10, 10, 20, 20).method_46431());
            }
        };
        class_310 client = class_310.method_1551();
        // The screen is opened before the handler runs, so the three buttons exist when it adds
        // the ring.
        client.method_1507(options);
        Method handler = OptionsScreenMixin.class.getDeclaredMethod("heirloom$addConfigButton", CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(options, new CallbackInfo("method_25426", false));

        // Index 3 comes right after the three buttons from init, so the ring must be appended
        // after them.
        RingButton ring = (RingButton) options.method_25396().get(3);
        assertEquals(61, ring.method_46426());
        assertEquals(48, ring.method_46427());
        assertEquals("Heirloom settings", ring.getTooltip().text().getString());

        // Clicks 10 in from the ring's top-left corner, a point that must lie inside it.
        options.click(ring.method_46426() + 10, ring.method_46427() + 10);
        assertInstanceOf(HeirloomConfigScreen.class, client.field_1755);
    }
}
