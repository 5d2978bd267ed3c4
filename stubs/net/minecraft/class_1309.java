// Stand-in for Minecraft's LivingEntity: health, what it holds and wears, and taking blows.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public float method_6032() { return health; }


    @Override public boolean method_5805() { return health > 0 && super.method_5805(); }

    private float health = 20f;

    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private class_1268 activeHand;

    public float method_6063() { return (float) method_45325(class_5134.field_23716); }

    public void method_6033(float health) { this.health = Math.max(0f, Math.min(method_6063(), health)); }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    /** Gives a status effect; a running one of the same kind is replaced. */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }

    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }

    /** The entity's value of an attribute, made at its default the first time it is asked for. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public double method_45325(class_6880<class_1320> attribute) { return method_5996(attribute).method_6194(); }

    /** Pushed away from (x, z) by the strength, less its knockback resistance. */
    public void method_6005(double strength, double x, double z) {
        strength *= 1.0 - method_45325(class_5134.field_23718);
        if (strength <= 0) return;
        class_243 push = new class_243(x, 0, z).method_1029().method_1021(strength);
        class_243 v = method_18798();
        method_18799(new class_243(v.field_1352 / 2 - push.field_1352, Math.min(0.4, v.field_1351 / 2 + strength), v.field_1350 / 2 - push.field_1350));
    }

    /** The stand-in has no elytra flight. */
    public boolean method_6128() { return false; }

    public void method_6019(class_1268 hand) { activeHand = hand; }

    public boolean method_6115() { return activeHand != null; }

    public class_1799 method_6030() { return activeHand == null ? class_1799.field_8037 : method_5998(activeHand); }

    /** The stand-in draws no swing. */
    public void method_6104(class_1268 hand) {}

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }

    /** What is held or worn in a slot; the stand-in keeps equipment for players only. */
    public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }

    /** Takes a blow: health falls, the damage listeners run, and at no health the death listeners. */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (health <= 0 || amount <= 0) return false;
        float taken = Math.min(health, amount);
        health -= taken;
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, taken, false);
        // A death that a listener refuses does not happen; the listener sets the health it leaves.
        if (health <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }

}
