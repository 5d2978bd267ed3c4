// Stand-in for Minecraft's TextRenderer: draws text; the stand-in draws nothing.
package net.minecraft;

public class class_327 {
}
