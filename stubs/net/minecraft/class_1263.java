// Stand-in for Minecraft's Inventory: numbered slots of stacks.
package net.minecraft;

public interface class_1263 {
    /** Whether the stack may go into the slot; by default any stack may. */
    default boolean method_5437(int slot, class_1799 stack) {
        return true;
    }

    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int amount);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 stack);

    void method_5431();

    boolean method_5443(class_1657 player);

    void method_5448();

    default int method_5444() {
        return 99;
    }

    default void method_5435(class_1657 player) {
    }

    default void method_5432(class_1657 player) {
    }

}
