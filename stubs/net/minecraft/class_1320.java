// Stand-in for Minecraft's EntityAttribute: a stat of a living entity that modifiers raise.
package net.minecraft;

public class class_1320 {
}
