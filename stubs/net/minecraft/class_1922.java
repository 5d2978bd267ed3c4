// Stand-in for Minecraft's BlockView: what shape questions are asked against; the stand-in asks none.
package net.minecraft;

public interface class_1922 {
}
