// Stand-in for Minecraft's BlockEntity: what a block keeps beyond its state, at one position of one world.
package net.minecraft;

public abstract class class_2586 {
    /** The block entity is gone from its world. */
    public void method_11012() {}

    class_2591<?> type() { return type; }

    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2591<?> type;
    private final class_2680 state;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.state = state;
    }

    /** The world sets itself when it places the block entity. */
    public void setWorld(class_1937 world) { this.field_11863 = world; }

    protected void method_11007(class_11372 view) {
    }

    protected void method_11014(class_11368 view) {
    }

    /** Marks the block entity for saving; the stand-in saves nothing on its own. */
    public void method_5431() {}

    public class_2591<?> method_11017() { return type; }
}
