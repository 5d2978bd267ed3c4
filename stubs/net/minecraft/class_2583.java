// Stand-in for Minecraft's Style: how text is drawn; the stand-in draws none, so it keeps nothing.
package net.minecraft;

public final class class_2583 {
    class_2583() {}

    public class_2583 method_36139(int rgb) { return this; }
}
