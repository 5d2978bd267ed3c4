// Stand-in for Minecraft's BowItem: shoots when let go after a long enough draw.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1793 settings) {
        super(settings);
    }

    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }

    /** Let go: true when the draw was long enough to shoot (the stand-in spawns no arrow). */
    @Override public boolean method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        return method_7722(method_7881(stack, user) - remainingUseTicks) >= 0.1f;
    }

    /** How far the bow is drawn after so many ticks, from 0 to 1 at a second. */
    public static float method_7722(int useTicks) {
        float f = useTicks / 20.0f;
        f = (f * f + f * 2.0f) / 3.0f;
        return Math.min(f, 1.0f);
    }
}
