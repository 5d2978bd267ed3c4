// Stand-in for Minecraft's TridentEntity.
package net.minecraft;

public class class_1685 extends class_1665 {
    public class_1685(class_1299<? extends class_1685> type, class_1937 world) {
        super(type, world);
    }

    /** The trident stack it was thrown as. */
    @Override public class_1799 method_59958() { return super.method_59958(); }

    /** One tick of flight; the stand-in moves nothing. */
    @Override public void method_5773() {
    }

    /** The trident hits an entity; the stand-in deals no thrown damage. */
    protected void method_7454(class_3966 hit) {
    }
}
