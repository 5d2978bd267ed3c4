// Stand-in for Minecraft's RepairItemRecipe: two stacks of one item crafted into a fresh one.
package net.minecraft;

public class class_4317 {
    /** A new stack of the item when the grid holds exactly two of it, else empty. */
    public class_1799 method_20807(class_9694 input, class_7225.class_7874 lookup) {
        class_1792 item = null;
        int found = 0;
        for (int slot = 0; slot < input.method_59983(); slot++) {
            class_1799 stack = input.method_59984(slot);
            if (stack.method_7960()) continue;
            if (item != null && stack.method_7909() != item) return class_1799.field_8037;
            item = stack.method_7909();
            found++;
        }
        return found == 2 ? new class_1799(item) : class_1799.field_8037;
    }
}
