// Stand-in for Minecraft's RegistryWrapper.
package net.minecraft;

public interface class_7225 {
    /** Stand-in for RegistryWrapper.WrapperLookup: the registries a recipe may look things up in. */
    interface class_7874 {
    }
}
