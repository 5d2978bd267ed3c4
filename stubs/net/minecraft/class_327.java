// Stand-in for Minecraft's TextRenderer: draws text; the stand-in draws nothing.
package net.minecraft;

public class class_327 {
    /** The width of a string: six pixels a character. */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
