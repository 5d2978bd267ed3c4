// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    /** The enchanting table's use sound. */
    public static final class_3414 field_15119 = new class_3414(class_2960.method_60655("minecraft", "block.enchantment_table.use"));
    /** The anvil's use sound. */
    public static final class_3414 field_14559 = new class_3414(class_2960.method_60655("minecraft", "block.anvil.use"));

    private class_3417() {}

    /** The dispenser's launch sound. */
    public static final class_3414 field_14711 = new class_3414(class_2960.method_60655("minecraft", "block.dispenser.launch"));
    /** A clay pigeon falling to the ground; the id is a guess. */
    public static final class_3414 field_15081 = new class_3414(class_2960.method_60655("minecraft", "block.stone.break"));
    /** Fire put out: the quench. */
    public static final class_3414 field_15102 = new class_3414(class_2960.method_60655("minecraft", "block.fire.extinguish"));
    /** The enchanting table's use sound. */
    /** A decorated pot shattering: a clay pigeon shot. */
    public static final class_3414 field_42582 = new class_3414(class_2960.method_60655("minecraft", "block.decorated_pot.shatter"));

    public static final class_3414 field_14706 = new class_3414(class_2960.method_60655("minecraft", "entity.player.attack.sweep"));
    public static final class_3414 field_14999 = new class_3414(class_2960.method_60655("minecraft", "item.shield.block"));
    public static final class_3414 field_40059 = new class_3414(class_2960.method_60655("minecraft", "item.goat_horn.sound"));
    public static final class_3414 field_14698 = new class_3414(class_2960.method_60655("minecraft", "block.anvil.land"));
}
