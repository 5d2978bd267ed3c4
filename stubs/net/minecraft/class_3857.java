// Stand-in for Minecraft's ThrownItemEntity: a thrown projectile drawn as an item.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected abstract class_1792 method_16942();

    public void method_16940(class_1799 stack) { this.item = stack.method_7972(); }

    /** The item it is drawn as: the one set, else its default. */
    public class_1799 getStack() { return item.method_7960() ? new class_1799(method_16942()) : item; }
}
