// Stand-in for Minecraft's KeyBinding: whether its key is held.
package net.minecraft;

public class class_304 {
    private boolean pressed;

    public boolean method_1434() { return pressed; }

    /** The player presses (true) or lets go of (false) the key. */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
