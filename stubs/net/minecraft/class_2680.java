// Stand-in for Minecraft's BlockState: a block in one of its states.
package net.minecraft;

public class class_2680 {
    public boolean method_26215() { return block == class_2246.field_10124; }

    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_27852(class_2248 block) { return this.block == block; }

    public class_2248 getBlock() { return block; }

    /** Asks the block whether it may stand here, as the game does before placing it. */
    public boolean canPlaceAt(class_4538 world, class_2338 pos) { return block.method_9558(this, world, pos); }

}
