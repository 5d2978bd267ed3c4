// Stand-in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
    /** Blocks. */ field_15245,
    /** Players. */ field_15248
}
