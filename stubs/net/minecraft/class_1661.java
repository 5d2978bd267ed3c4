// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar), then feet, legs, chest, head and the off hand.
package net.minecraft;

public class class_1661 implements class_1263 {
    /** Merges the stack into the main slots, filling like stacks first; what does not fit is dropped. */
    public void method_7398(class_1799 stack) {
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int slot = 0; slot < 36 && !stack.method_7960(); slot++) {
                class_1799 there = stacks.get(slot);
                if (pass == 0 && !there.method_7960() && there.method_7909() == stack.method_7909()) {
                    int moved = Math.min(stack.method_7947(), stack.method_7909().maxCount - there.method_7947());
                    if (moved > 0) {
                        there.method_7939(there.method_7947() + moved);
                        stack.method_7934(moved);
                    }
                } else if (pass == 1 && there.method_7960()) {
                    stacks.set(slot, stack.method_7971(stack.method_7947()));
                }
            }
        }
        if (!stack.method_7960()) field_7546.method_7328(stack, false);
    }

    /** Drops every stack, as a death does. */
    public void method_7388() {
        for (int slot = 0; slot < SIZE; slot++) {
            if (!stacks.get(slot).method_7960()) field_7546.method_7328(stacks.set(slot, class_1799.field_8037), true);
        }
    }

    public static final int SIZE = 41;

    public final class_1657 field_7546;
    private final class_2371<class_1799> stacks = class_2371.method_10213(SIZE, class_1799.field_8037);
    /** The hotbar slot of the main hand. */
    public int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override public int method_5439() { return SIZE; }

    @Override public boolean method_5442() {
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    @Override public class_1799 method_5438(int slot) { return stacks.get(slot); }

    @Override public class_1799 method_5434(int slot, int amount) { return class_1262.method_5430(stacks, slot, amount); }

    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(stacks, slot); }

    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }

    @Override public void method_5431() {}

    @Override public boolean method_5443(class_1657 player) { return player == this.field_7546; }

    /** Into the first empty main slot, emptying the given stack; false when no slot is free. */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (stacks.get(slot).method_7960()) {
                stacks.set(slot, stack.method_7971(stack.method_7947()));
                return true;
            }
        }
        return false;
    }

    @Override public void method_5448() { stacks.clear(); }

}
