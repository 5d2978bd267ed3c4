// Stand-in for Minecraft's MaceItem.
package net.minecraft;

public class class_9362 extends class_1792 {
    public class_9362(class_1793 settings) {
        super(settings);
    }

    /** The smash bonus of a falling blow; the stand-in has no falls, so none. */
    public float method_58403(class_1297 target, float baseDamage, class_1282 damageSource) {
        return 0f;
    }
}
