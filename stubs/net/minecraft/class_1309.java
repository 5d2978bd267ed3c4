// Stand-in for Minecraft's LivingEntity: health, what it holds and wears, and taking blows.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final java.util.Set<class_6880<class_1291>> effects = new java.util.HashSet<>();

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.contains(effect); }

    /** Gives or takes a status effect, as a potion or milk would. */
    public void setEffect(class_6880<class_1291> effect, boolean on) {
        if (on) effects.add(effect);
        else effects.remove(effect);
    }

    public float method_6032() { return health; }

    public float method_6063() { return 20f; }

    @Override public boolean method_5805() { return health > 0 && super.method_5805(); }

    private float health = 20f;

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
        if (health <= 0) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        return true;
    }

}
