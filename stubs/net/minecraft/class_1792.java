// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    final int maxCount;
    private final class_9323 components = new class_9323();

    /** Using the item in the air; by default nothing happens. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public class_9323 method_57347() { return components; }

    /** Using the item on a block; by default nothing happens. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override public class_1792 method_8389() { return this; }

    /** Stand-in for Item.Settings. */
    /** Stand-in for Item.TooltipContext: what a tooltip may look up. */
    public interface class_9635 {
    }

    public static class class_1793 {
        private int maxCount = 64;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** The item left behind when this one is used up in a recipe; the stand-in crafts nothing. */
        public class_1793 method_7896(class_1792 remainder) {
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 method_63685() {
            return this;
        }
    }
}
