// Stand-in for Minecraft's ZombieEntity: a hostile mob (the stand-in leaves out the mob classes between it and LivingEntity).
package net.minecraft;

public class class_1642 extends class_1308 implements class_1569 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }
}
