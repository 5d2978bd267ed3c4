// Stand-in for Minecraft's AnvilScreenHandler: the anvil's screen; the stand-in works out no anvil result.
package net.minecraft;

public abstract class class_1706 extends class_1703 {
    /** How many of the material the repair takes. */
    private int field_7776;

    protected class_1706(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    /** Fills the output slot from the inputs; the stand-in has no anvil rules, so it leaves it. */
    public void method_24928() {
    }
}
