// Stand-in for Minecraft's Hand.
package net.minecraft;

public enum class_1268 {
    /** The main hand. */ field_5808,
    /** The off hand. */ field_5810
}
