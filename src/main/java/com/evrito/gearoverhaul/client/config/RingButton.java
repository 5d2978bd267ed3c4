package com.evrito.gearoverhaul.client.config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

/** A small ring button — drawn, not a texture, so it scales to any GUI scale. Brighter gold when
 *  hovered, muted when inactive. */
public class RingButton extends class_4185 {

    public RingButton(int x, int y, class_4185.class_4241 onPress) {
        // Fixed 20 by 20. The ring is drawn to fit inside that box.
        super(x, y, 20, 20, class_2561.method_43470("Heirloom"), onPress, class_4185.field_40754);
        method_47400(class_7919.method_47407(class_2561.method_43470("Heirloom settings")));
    }

    @Override
    protected void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        int cx = method_46426() + method_25368() / 2;
        int cy = method_46427() + method_25364() / 2;

        // Opaque ARGB colours. When active, the hover state picks the lighter gold. When inactive,
        // both colours turn grey.
        int gold = this.field_22763 ? (this.method_49606() ? 0xFFF4D68A : 0xFFC9A13C) : 0xFF6B6B6B;
        int dark = this.field_22763 ? 0xFF6E4E14 : 0xFF4A4A4A;

        // A point every 4 degrees on a 6-pixel outer ring and a 5-pixel inner ring.
        for (int i = 0; i < 360; i += 4) {
            // 90 single-pixel points per ring.
            double a = Math.toRadians(i);
            int ox = cx + (int) Math.round(Math.cos(a) * 6);
            int oy = cy + (int) Math.round(Math.sin(a) * 6);
            ctx.method_25294(ox, oy, ox + 1, oy + 1, gold);
            int ix = cx + (int) Math.round(Math.cos(a) * 5);
            int iy = cy + (int) Math.round(Math.sin(a) * 5);
            ctx.method_25294(ix, iy, ix + 1, iy + 1, dark);
        }
        // A 2 by 2 dot at the centre.
        ctx.method_25294(cx - 1, cy - 1, cx + 1, cy + 1, gold);
    }
}
