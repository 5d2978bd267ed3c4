// Stand-in for Minecraft's Screen: a titled screen of widgets, opened by the client.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;

    /** Called when the client leaves this screen for another. */
    public void method_25432() {
    }
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** The client opens the screen at its size: the widgets are built. */
    public final void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    protected void method_25426() {
    }

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<? extends class_364> method_25396() {
        return children;
    }

    /** Draws every widget. */
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_339 widget) widget.method_25394(ctx, mouseX, mouseY, delta);
        }
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** A click: the first visible, active widget under the point takes it. */
    public boolean click(double mouseX, double mouseY) {
        for (class_364 child : List.copyOf(children)) {
            if (child instanceof class_339 widget && widget.contains(mouseX, mouseY)) {
                if (widget.field_22763) widget.onClick();
                return true;
            }
        }
        return false;
    }
}
