// Stand-in for Minecraft's BlockHitResult: where a player's aim meets a block.
package net.minecraft;

public class class_3965 extends class_239 {
    public class_3965(class_2338 pos, class_2350 side) {
    }

    @Override public class_240 method_17783() { return class_240.field_1332; }
}
