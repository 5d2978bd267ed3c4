// Stand-in for Minecraft's EntityAttribute: a stat of a living entity that modifiers raise, with its default and range.
package net.minecraft;

public class class_1320 {
    final double defaultValue;
    final double min;
    final double max;

    public class_1320() {
        this(0, 0, 1024);
    }

    public class_1320(double defaultValue, double min, double max) {
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }
}
