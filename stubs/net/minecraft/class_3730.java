// Stand-in for Minecraft's SpawnReason.
package net.minecraft;

public enum class_3730 {
    /** Made by something happening in the world, such as a thrown trident's storm. */ field_16461
}
