// Stand-in for Minecraft's ShapeContext: who a shape is asked for; the stand-in asks for none.
package net.minecraft;

public interface class_3726 {
}
