// Stand-in for Minecraft's HandledScreen: a screen over a screen handler, drawn as background, widgets, foreground.
package net.minecraft;

/**
 * No slots, items or held stack are drawn here, unlike the game's handled screen.
 */
public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270;
    /** The player inventory's label. */
    protected final class_2561 field_29347 = class_2561.method_43471("container.inventory");

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    /** Centres the background in the window. */
    @Override protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_2389(ctx, delta, mouseX, mouseY);
        super.method_25394(ctx, mouseX, mouseY, delta);
        method_2388(ctx, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 ctx, float delta, int mouseX, int mouseY);

    /**
     * Only the title is drawn; the game also draws the player inventory label at field_25269,
     * field_25270.
     */
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {
        ctx.method_51439(field_22793, field_22785, field_25267, field_25268, 0xFF404040, false);
    }

    /** The hovered slot's tooltip; the stand-in hovers no slots. */
    protected void method_2380(class_332 ctx, int mouseX, int mouseY) {
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        return click(click.comp_4798(), click.comp_4799());
    }

    public boolean method_25406(class_11909 click) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }
}
