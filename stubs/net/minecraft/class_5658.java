// Stand-in for Minecraft's LootNumberProvider: how many of something a loot roll gives.
package net.minecraft;

public interface class_5658 {
}
