// Stand-in for Minecraft's DamageSource: who dealt a blow, and with what.
package net.minecraft;

public class class_1282 {
    private final class_1297 attacker;
    private final class_1799 weapon;

    /** A blow by this attacker (null for none) with this stack (null for none). */
    public class_1282(class_1297 attacker, class_1799 weapon) {
        this.attacker = attacker;
        this.weapon = weapon;
    }

    public class_1297 method_5529() { return attacker; }

    public class_1799 method_60948() { return weapon; }
}
