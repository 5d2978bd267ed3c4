/*
 * Draws the skeet launcher's container screen with filled rectangles and text only, no texture.
 * The background pass paints a dark frame, a lighter inner panel and a bordered square behind
 * every slot of the handler. The foreground pass writes the title, two fixed instruction lines and
 * the inventory label. The sizes set in the constructor feed both passes.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.screen.SkeetLauncherScreenHandler;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class SkeetLauncherScreen extends class_465<SkeetLauncherScreenHandler> {

    /**
     * Colours are ARGB with full alpha, with INK for the two labels and INK_FADED for the
     * instruction lines.
     */
    private static final int INK = 0xFF3A2A18;
    private static final int INK_FADED = 0xFF6B5A40;

    public SkeetLauncherScreen(SkeetLauncherScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
        // 166 - 94 = 72, the y offset at which the foreground pass draws field_29347.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // method_2380 runs after the parent's drawing, so whatever it draws lands on top of it.
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Top-left corner of the panel; every background rectangle is offset from it.
        int x = this.field_2776;
        int y = this.field_2800;
        context.method_25294(x, y,
                x + this.field_2792,
                y + this.field_2779,
                0xFF4A3520);
        // A 4 pixel inset on each side leaves a 168 by 158 inner panel inside the 176 by 166
        // frame.
        context.method_25294(x + 4, y + 4,
                x + this.field_2792 - 4,
                y + this.field_2779 - 4,
                0xFFD8CBA8);
        // Slot positions are relative to the panel, so x and y are added to them.
        for (class_1735 slot : field_2797.field_7761) {
            int sx = x + slot.field_7873;
            int sy = y + slot.field_7872;
            // An 18 by 18 border starting one pixel up and left of the slot.
            context.method_25294(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF5A4A30);
            // The 16 by 16 fill covers the slot cell exactly, leaving a one-pixel border ring.
            context.method_25294(sx, sy, sx + 16, sy + 16, 0xFFB8A77E);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Foreground coordinates are relative to the panel, so the fixed 8,22 and 8,33 are not
        // offset by x or y; the final false turns off text shadow.
        context.method_51439(this.field_22793, this.field_22785,
                this.field_25267, this.field_25268, INK, false);
        context.method_51439(this.field_22793,
                class_2561.method_43470("Load clay pigeons."), 8, 22, INK_FADED, false);
        // Placed 11 pixels below the first instruction line.
        context.method_51439(this.field_22793,
                class_2561.method_43470("Power with redstone."), 8, 33, INK_FADED, false);
        context.method_51439(this.field_22793, this.field_29347,
                this.field_25269, this.field_25270, INK, false);
    }
}
