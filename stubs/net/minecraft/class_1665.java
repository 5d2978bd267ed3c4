// Stand-in for Minecraft's PersistentProjectileEntity: an arrow-like projectile.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    /** The bow or crossbow it was shot from; null when none. */
    private class_1799 weapon;

    @Override public class_1799 method_59958() { return weapon; }

    public void setWeapon(class_1799 weapon) { this.weapon = weapon; }

    /** It sticks in the block it hit; the stand-in keeps it where it is. */
    @Override protected void method_24920(class_3965 hit) {
    }
}
