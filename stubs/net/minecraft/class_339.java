// Stand-in for Minecraft's ClickableWidget: a widget with a box, a message, and active and visible flags.
package net.minecraft;

public abstract class class_339 implements class_364 {
    /**
     * Final here, whereas the game's widget can be moved and resized after it is made.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private class_7919 tooltip;
    private boolean hovered;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() { return x; }
    public int method_46427() { return y; }
    public int method_25368() { return width; }
    public int method_25364() { return height; }

    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 getMessage() { return message; }

    /**
     * Only stored; nothing here shows it on hover, as the game's widget does.
     */
    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }
    public class_7919 getTooltip() { return tooltip; }

    public boolean method_49606() { return hovered; }

    /** Whether the point lies inside this visible widget. */
    public boolean contains(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A click inside an active widget. */
    public void onClick() {
    }

    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        hovered = contains(mouseX, mouseY);
        method_75752(ctx, mouseX, mouseY, delta);
    }

    protected abstract void method_75752(class_332 ctx, int mouseX, int mouseY, float delta);
}
