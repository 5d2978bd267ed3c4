// Stand-in for Minecraft's Slot: one inventory slot shown in a screen, at a position.
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() { return inventory.method_5438(index); }

    public boolean method_7681() { return !method_7677().method_7960(); }

    public void method_53512(class_1799 stack) {
        inventory.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() { inventory.method_5431(); }

    /** Whether the player may take the stack out; by default yes. */
    public boolean method_7682() { return true; }

    /** The most this slot holds. */
    public int method_7675() { return 99; }

    /** Whether the stack may be put here; by default anything may. */
    public boolean method_7680(class_1799 stack) { return true; }
}
