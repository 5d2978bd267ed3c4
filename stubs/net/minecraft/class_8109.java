// Stand-in for Minecraft's DamageSources: makes the damage sources of a world.
package net.minecraft;

public class class_8109 {
    /** The player's own blow, with what it holds. */
    public class_1282 method_48802(class_1657 player) {
        return new class_1282(player, player.method_6047());
    }

    /** Magic, as a potion of harming or a thorn of the mod's own deals; it has no attacker. */
    public class_1282 method_48831() {
        return new class_1282(null, null);
    }

    /** A blast; the source is what blew up, the attacker who set it off (null for none). */
    public class_1282 method_48807(class_1297 source, class_1297 attacker) {
        return new class_1282(attacker, null);
    }
}
