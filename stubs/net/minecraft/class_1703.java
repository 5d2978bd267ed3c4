// Stand-in for Minecraft's ScreenHandler: the server's side of an open screen, its slots and buttons.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final int field_7763;
    private final class_3917<?> type;
    public final List<class_1735> field_7761 = new ArrayList<>();

    public class_1735 method_7611(int index) { return field_7761.get(index); }

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() { return type; }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** Sends the slots to the client; the stand-in's client reads the server's stacks directly. */
    public void method_7623() {
    }

    protected static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
    }

    /**
     * Moves the stack into slots start to end (backwards when asked): first onto stacks of the same
     * item, then into empty slots that take it. True when anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 there = slot.method_7677();
                if (pass == 0 && !there.method_7960() && there.method_31574(stack.method_7909())) {
                    int take = Math.min(stack.method_7947(), 64 - there.method_7947());
                    if (take <= 0) continue;
                    there.method_7939(there.method_7947() + take);
                    stack.method_7934(take);
                    slot.method_7668();
                    moved = true;
                } else if (pass == 1 && there.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), 64)));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Syncs the properties to the client; the stand-in's client reads the server's values directly. */
    protected void method_17360(class_3913 properties) {
    }

    public void method_7595(class_1657 player) {
    }
}
