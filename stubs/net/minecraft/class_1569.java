// Stand-in for Minecraft's Monster: marks the hostile mobs.
package net.minecraft;

public interface class_1569 {
}
