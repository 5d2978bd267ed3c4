// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    /** An orb picked up. */
    public static final class_3414 field_14627 = new class_3414(class_2960.method_60655("minecraft", "entity.experience_orb.pickup"));
    /** A bottle filled. */
    public static final class_3414 field_14865 = new class_3414(class_2960.method_60655("minecraft", "item.bottle.fill"));
    /** A gust. */
    public static final class_3414 field_47192 = new class_3414(class_2960.method_60655("minecraft", "entity.breeze.wind_burst"));
    /** A shield blocking. */
    public static final class_3414 field_14833 = new class_3414(class_2960.method_60655("minecraft", "item.shield.block"));
    /** Fire crackling. */
    public static final class_3414 field_19198 = new class_3414(class_2960.method_60655("minecraft", "block.fire.ambient"));
    /** A burp. */
    public static final class_3414 field_17617 = new class_3414(class_2960.method_60655("minecraft", "entity.player.burp"));
    /** The grindstone. */
    public static final class_3414 field_16865 = new class_3414(class_2960.method_60655("minecraft", "block.grindstone.use"));
    /** A book set down. */
    public static final class_3414 field_17481 = new class_3414(class_2960.method_60655("minecraft", "item.book.put"));
    /** The composter filling. */
    public static final class_3414 field_17607 = new class_3414(class_2960.method_60655("minecraft", "block.composter.fill"));
    /** The amethyst chime. */
    public static final class_3414 field_26980 = new class_3414(class_2960.method_60655("minecraft", "block.amethyst_block.chime"));
    /** A challenge completed. */
    public static final class_3414 field_15195 = new class_3414(class_2960.method_60655("minecraft", "ui.toast.challenge_complete"));
    /** A level gained. */
    public static final class_3414 field_14709 = new class_3414(class_2960.method_60655("minecraft", "entity.player.levelup"));
    /** Fire put out. */
    public static final class_3414 field_15222 = new class_3414(class_2960.method_60655("minecraft", "block.fire.extinguish"));
    /** The raid horn. */
    public static final class_6880<class_3414> field_17266 = () -> new class_3414(class_2960.method_60655("minecraft", "event.raid.horn"));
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
    public static final class_3414 field_23116 = new class_3414(class_2960.method_60655("minecraft", "block.respawn_anchor.charge"));
    public static final class_3414 field_15163 = new class_3414(class_2960.method_60655("minecraft", "entity.wither.ambient"));
    public static final class_3414 field_14688 = new class_3414(class_2960.method_60655("minecraft", "entity.wither.hurt"));
    public static final class_3414 field_15126 = new class_3414(class_2960.method_60655("minecraft", "item.bucket.fill"));

    /** A decorated pot shattering: a clay pigeon shot. */
    public static final class_3414 field_42582 = new class_3414(class_2960.method_60655("minecraft", "block.decorated_pot.shatter"));

    public static final class_3414 field_14706 = new class_3414(class_2960.method_60655("minecraft", "entity.player.attack.sweep"));
    public static final class_3414 field_14999 = new class_3414(class_2960.method_60655("minecraft", "item.shield.block"));
    public static final class_3414 field_40059 = new class_3414(class_2960.method_60655("minecraft", "item.goat_horn.sound"));
    public static final class_3414 field_14698 = new class_3414(class_2960.method_60655("minecraft", "block.anvil.land"));
}
