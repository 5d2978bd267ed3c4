// Stand-in for Minecraft's ItemEntry: a loot entry that gives one item.
package net.minecraft;

public final class class_77 {
    private class_77() {}

    public static class_85.class_86<?> method_411(class_1935 item) {
        return new Builder(item.method_8389());
    }

    /** The entry's builder, which keeps the item it gives. */
    public static final class Builder extends class_85.class_86<Builder> {
        private final class_1792 item;

        Builder(class_1792 item) {
            this.item = item;
        }

        public class_1792 item() { return item; }
    }
}
