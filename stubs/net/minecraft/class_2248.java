// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    /** Drops the stack as an item entity at the block's centre. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (!stack.method_7960()) world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    private final class_2680 defaultState = new class_2680(this);
    /** Its block item, once one is made; air otherwise. */
    class_1792 item = class_1802.field_8162;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public final class_2680 getDefaultState() { return defaultState; }

    @Override public class_1792 method_8389() { return item; }

    /** A box given in sixteenths of a block. */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(java.util.List.of(new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    public class_2680 method_9564() { return defaultState; }
}
