// Stand-in for Minecraft's TridentItem: thrown when let go after a long enough charge.
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835(class_1793 settings) {
        super(settings);
    }

    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }

    /** Let go: thrown (true) after 10 ticks of charge; the stand-in spawns no trident. */
    @Override public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        return method_7881(stack, user) - remainingUseTicks >= 10;
    }
}
