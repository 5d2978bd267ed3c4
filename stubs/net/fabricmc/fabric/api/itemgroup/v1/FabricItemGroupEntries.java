// Stand-in for Fabric API's FabricItemGroupEntries: the entries of a tab that listeners add to.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

@FunctionalInterface
public interface FabricItemGroupEntries extends class_1761.class_7704 {
}
