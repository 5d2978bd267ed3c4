// Stand-in for Minecraft's ProjectileEntity: a thing thrown or shot, and who sent it.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_24921() { return owner; }

    public void method_7432(class_1297 owner) { this.owner = owner; }

    /** What the game calls when the projectile runs into something; a block hit goes to method_24920. */
    protected void method_7488(class_239 hitResult) {
        if (hitResult instanceof class_3965 blockHit) method_24920(blockHit);
    }

    protected void method_24920(class_3965 hit) {
    }
}
