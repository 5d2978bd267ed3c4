// Stand-in for Minecraft's DrawContext: records the text it is asked to draw, and nothing else.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawnText = new ArrayList<>();

    /** The text drawn so far, in order. */
    public List<String> getDrawnText() { return drawnText; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawnText.add(text.getString());
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        drawnText.add(text.getString());
        return x + text.getString().length() * 6;
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        drawnText.add(text.getString());
        return x + text.getString().length() * 6;
    }
}
