// Stand-in for Minecraft's CrossbowItem: loads over its pull time, then shoots what it holds.
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(class_1793 settings) {
        super(settings);
    }

    /** Shoots the loaded projectiles; the stand-in has no projectiles in flight. */
    public void method_7777(class_1937 world, class_1309 shooter, class_1268 hand, class_1799 stack, float speed,
                            float divergence, class_1309 target) {
    }

    /** Ticks a crossbow takes to load: a second and a quarter. */
    public static int method_7775(class_1799 stack, class_1309 user) {
        return 25;
    }
}
