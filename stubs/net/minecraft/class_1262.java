// Stand-in for Minecraft's Inventories: helpers over a list of stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_1262 {
    private class_1262() {}

    /** Writes copies of the non-empty stacks, with their slots, under "Items". */
    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) {
        // Stores copies of the stack objects themselves, not encoded data as the game writes.
        List<Object[]> saved = new ArrayList<>();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).method_7960()) saved.add(new Object[] {slot, stacks.get(slot).method_7972()});
        }
        view.put("Items", saved);
    }

    @SuppressWarnings("unchecked")
    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        Object saved = view.get("Items");
        if (saved == null) return;
        for (Object[] entry : (List<Object[]>) saved) {
            int slot = (Integer) entry[0];
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ((class_1799) entry[1]).method_7972());
        }
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).method_7960() && amount > 0
                ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }
}
