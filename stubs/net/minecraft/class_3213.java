// Stand-in for Minecraft's ServerBossBar: a boss bar shown to a set of players.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class class_3213 extends class_1259 {
    private final List<class_3222> players = new ArrayList<>();
    private boolean visible = true;

    public class_3213(class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        super(name, color, style);
    }

    public void method_14088(class_3222 player) {
        if (players.contains(player)) return;
        players.add(player);
        player.bossBars.add(this);
    }

    public void method_14089(class_3222 player) {
        players.remove(player);
        player.bossBars.remove(this);
    }

    public void method_14094() {
        for (class_3222 player : players) player.bossBars.remove(this);
        players.clear();
    }

    public Collection<class_3222> method_14092() { return List.copyOf(players); }

    /**
     * Only stored here; the game also adds or removes the bar on its players' screens.
     */
    public void method_14091(boolean visible) { this.visible = visible; }
}
