// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);
    /** Its block item, once one is made; air otherwise. */
    class_1792 item = class_1802.field_8162;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    public final class_2680 getDefaultState() { return defaultState; }

    @Override public class_1792 method_8389() { return item; }

    public class_2680 method_9564() { return defaultState; }
}
