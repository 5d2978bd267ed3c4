// Stand-in for Minecraft's TextRenderer: draws text; the stand-in draws nothing.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    /** Breaks text into lines no wider than width, at spaces where it can. */
    public java.util.List<class_5481> method_1728(class_5348 text, int width) {
        java.util.List<class_5481> lines = new java.util.ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.getString().split(" ")) {
            if (line.length() > 0 && method_1727(line + " " + word) > width) {
                lines.add(class_5481.of(line.toString()));
                line.setLength(0);
            }
            if (line.length() > 0) line.append(' ');
            line.append(word);
        }
        lines.add(class_5481.of(line.toString()));
        return lines;
    }

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    /** The width of a string: six pixels a character. */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
