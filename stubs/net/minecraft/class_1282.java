// Stand-in for Minecraft's DamageSource: who dealt a blow, and with what.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final class_1297 attacker;
    private final class_1799 weapon;
    private final class_1297 source;
    private final Set<class_6862<class_8110>> tags;

    /** A blow of the tagged kinds, by the attacker through the source (the attacker itself for a direct blow). */
    public class_1282(class_1297 attacker, class_1297 source, class_1799 weapon, Set<class_6862<class_8110>> tags) {
        this.attacker = attacker;
        this.source = source;
        this.weapon = weapon;
        this.tags = tags;
    }

    public class_1297 method_5526() { return source; }

    public boolean method_48789(class_6862<class_8110> tag) { return tags.contains(tag); }

    /** A blow by this attacker (null for none) with this stack (null for none). */
    public class_1282(class_1297 attacker, class_1799 weapon) {
        this(attacker, attacker, weapon, Set.of());
    }

    public class_1297 method_5529() { return attacker; }

    public class_1799 method_60948() { return weapon; }
}
