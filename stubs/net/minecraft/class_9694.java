// Stand-in for Minecraft's CraftingRecipeInput: the stacks in a crafting grid.
package net.minecraft;

import java.util.List;

public class class_9694 {
    private final List<class_1799> stacks;

    public class_9694(List<class_1799> stacks) {
        this.stacks = stacks;
    }

    public int method_59983() { return stacks.size(); }

    public class_1799 method_59984(int slot) { return stacks.get(slot); }
}
