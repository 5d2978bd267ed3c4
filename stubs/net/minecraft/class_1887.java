// Stand-in for Minecraft's Enchantment: an entry of the data-driven enchantment registry.
package net.minecraft;

public final class class_1887 {
}
