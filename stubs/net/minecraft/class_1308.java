// Stand-in for Minecraft's MobEntity: a mob that can hold a target.
package net.minecraft;

public class class_1308 extends class_1309 {
    private class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    public void method_5980(class_1309 target) { this.target = target; }

    public class_1309 method_5968() { return target; }
}
