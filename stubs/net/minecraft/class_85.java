// Stand-in for Minecraft's LeafEntry: a loot entry that gives something; only its builder type.
package net.minecraft;

public abstract class class_85 {
    private class_85() {}

    /** Stand-in for LeafEntry.Builder. */
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
    }
}
