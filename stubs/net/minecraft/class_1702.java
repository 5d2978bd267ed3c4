// Stand-in for Minecraft's HungerManager: a player's food level and the exhaustion that wears it.
package net.minecraft;

public class class_1702 {
    private int foodLevel = 20;
    /** Exhaustion gathered so far; the stand-in keeps it and never turns it into lost food. */
    float exhaustion;

    public int method_7586() { return foodLevel; }

    public void method_7580(int foodLevel) { this.foodLevel = foodLevel; }
}
