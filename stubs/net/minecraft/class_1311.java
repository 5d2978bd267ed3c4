// Stand-in for Minecraft's SpawnGroup.
package net.minecraft;

public enum class_1311 {
    /** Things that are not creatures: projectiles, items and the like. */ field_17715
}
