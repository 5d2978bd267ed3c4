// Stand-in for Minecraft's LootPoolEntry: only its builder type.
package net.minecraft;

public abstract class class_79 {
    private class_79() {}

    /** Stand-in for LootPoolEntry.Builder. */
    public abstract static class class_80<T extends class_80<T>> {
    }
}
