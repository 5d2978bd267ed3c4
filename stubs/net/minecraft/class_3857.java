// Stand-in for Minecraft's ThrownItemEntity: a thrown projectile drawn as an item.
package net.minecraft;

public abstract class class_3857 extends class_1676 {
    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected abstract class_1792 method_16942();

    /** The item it is drawn as; the stand-in draws nothing, so it is not kept. */
    public void method_16940(class_1799 stack) {
    }
}
