// Stand-in for Minecraft's DrawContext: records the text it is asked to draw, and nothing else.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> drawnText = new ArrayList<>();

    public void method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        record(text.text(), color);
    }

    /** As in the game, text whose colour has no alpha is not drawn. */
    private void record(String text, int color) {
        if (color >>> 24 != 0) drawnText.add(text);
    }

    /** Clipping is not kept: the stand-in draws nothing. */
    public void method_44379(int x1, int y1, int x2, int y2) {
    }

    public void method_44380() {
    }

    /** The transform that later drawing goes through; the stand-in keeps it and draws nothing. */
    private final org.joml.Matrix3x2fStack matrices = new org.joml.Matrix3x2fStack(16);

    public org.joml.Matrix3x2fStack method_51448() { return matrices; }

    /** Items are not drawn by the stand-in. */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    /** Nor their count and damage bar. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }

    /** The text drawn so far, in order. */
    public List<String> getDrawnText() { return drawnText; }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        record(text.getString(), color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        record(text.getString(), color);
        return x + text.getString().length() * 6;
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        record(text.getString(), color);
        return x + text.getString().length() * 6;
    }
}
