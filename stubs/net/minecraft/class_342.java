// Stand-in for Minecraft's TextFieldWidget: a line of text the player types.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text.substring(0, maxLength));
    }

    /** Sets the text, cut to the maximum length; the changed listener hears of it. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public String method_1882() { return text; }

    /** Puts the cursor at the start; the stand-in keeps no cursor. */
    public void method_1870(boolean shiftKeyPressed) {
    }

    /** Draws the text, or the placeholder while empty. */
    @Override protected void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        class_2561 shown = text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text);
        ctx.method_27535(class_310.method_1551().field_1772, shown, method_46426() + 4, method_46427() + 5, 0xFFE0E0E0);
    }
}
