// Stand-in for Minecraft's SpawnReason.
package net.minecraft;

public enum class_3730 {
    /** Summoned by a command or an event. */ field_16467
}
