// Stand-in for Minecraft's OrderedText: text laid out for drawing, here one line's characters.
package net.minecraft;

public interface class_5481 {
    class_5481 field_26385 = of("");

    /** The characters of the line. */
    String text();

    static class_5481 of(String text) {
        return () -> text;
    }
}
