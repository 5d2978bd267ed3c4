// Stand-in for Minecraft's TooltipType: how much detail a tooltip shows.
package net.minecraft;

public interface class_1836 {
}
