// Stand-in for Minecraft's AbstractBlock: what every block can be asked.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
    }

    /** Whether the block may stand at this position; by default anywhere. */
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
    }
}
