// Stand-in for Minecraft's ButtonWidget: a widget that runs its press action when clicked.
package net.minecraft;

/**
 * Unlike the game's button, which draws a textured background and keeps its narration supplier,
 * this stub draws only the centred message and drops the narration argument.
 */
public class class_4185 extends class_339 {
    public static final class_7841 field_40754 = supplier -> supplier;

    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_7845 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7845(message, onPress);
    }

    @Override public void onClick() {
        onPress.onPress(this);
    }

    /** Draws the message in the middle of the button. */
    @Override protected void method_75752(class_332 ctx, int mouseX, int mouseY, float delta) {
        ctx.method_27534(class_310.method_1551().field_1772, getMessage(), method_46426() + method_25368() / 2, method_46427() + 6, 0xFFFFFFFF);
    }

    /** Stand-in for ButtonWidget.PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.NarrationSupplier. */
    @FunctionalInterface
    public interface class_7841 {
        Object createNarrationMessage(Object textSupplier);
    }

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7845 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        class_7845(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7845 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, field_40754);
        }
    }
}
