// Stand-in for Minecraft's EntityRenderer: the stand-in renders nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
}
