// Stand-in for Minecraft's BossBar: a named bar.
package net.minecraft;

public abstract class class_1259 {
    private class_2561 name;

    protected class_1259(class_2561 name, class_1260 color, class_1261 style) {
        this.name = name;
    }

    public class_2561 method_5414() { return name; }

    public void method_5413(class_2561 name) { this.name = name; }

    /** The bar's fill; the stand-in draws no bar. */
    public void method_5408(float percent) {
    }

    /** Stand-in for BossBar.Color. */
    public enum class_1260 { /** Red. */ field_5784 }

    /** Stand-in for BossBar.Style. */
    public enum class_1261 { /** Ten notches. */ field_5791 }
}
