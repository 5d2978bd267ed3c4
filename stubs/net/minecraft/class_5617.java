// Stand-in for Minecraft's EntityRendererFactory: makes an entity type's renderer.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context. */
    interface class_5618 {
    }
}
