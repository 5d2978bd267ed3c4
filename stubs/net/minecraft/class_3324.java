// Stand-in for Minecraft's PlayerManager: the server's online players.
package net.minecraft;

import java.util.List;

public class class_3324 {
    /** The view distance in chunks. */
    public int method_14568() { return 10; }

    private final List<class_3222> players;

    public class_3324(List<class_3222> players) {
        this.players = players;
    }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14602(java.util.UUID id) {
        for (class_3222 player : players) if (player.method_5667().equals(id)) return player;
        return null;
    }
}
