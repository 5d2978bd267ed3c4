// Stand-in for Minecraft's MinecraftServer: one world and its players, ticked by the launcher.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    public class_3324 method_3760() { return new class_3324(players); }

    public class_3218 method_30002() { return overworld; }

    private class_3218 overworld;
    private final List<class_3222> players = new ArrayList<>();

    /** Creates the server's one world. */
    protected void method_3735() {
        overworld = new class_3218(this);
    }

    /** Starts the server: loads its world. */
    public MinecraftServer start() {
        method_3735();
        return this;
    }

    public class_3218 getOverworld() { return overworld; }

    /** A player joins the one world. */
    public class_3222 join(String name) {
        class_3222 player = new class_3222(this, overworld, name);
        players.add(player);
        return player;
    }

    /** One game tick: the world advances, then the end-of-tick listeners run. */
    public void tick() {
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
