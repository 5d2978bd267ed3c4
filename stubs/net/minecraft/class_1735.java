// Stand-in for Minecraft's Slot: one inventory slot shown in a screen, at a position.
package net.minecraft;

public class class_1735 {
    public class_1735(class_1263 inventory, int index, int x, int y) {
    }
}
