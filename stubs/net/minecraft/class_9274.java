// Stand-in for Minecraft's AttributeModifierSlot: where a stack must be for its modifiers to count.
package net.minecraft;

public enum class_9274 {
    /** The main hand. */ field_49217,
    /** Any armour slot. */ field_49224
}
