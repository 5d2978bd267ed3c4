// Stand-in for Minecraft's UseAction: the pose of a player using an item.
package net.minecraft;

public enum class_1839 {
    /** No pose. */ field_8952,
    /** Held like a spear. */ field_8951
}
