// Stand-in for Minecraft's RegistryEntry: a reference to a registered value.
package net.minecraft;

public interface class_6880<T> {
    /** The key of a registered entry; empty for entries known by value alone. */
    default java.util.Optional<class_5321<T>> method_40230() { return java.util.Optional.empty(); }

    T comp_349();
}
