// Stand-in for Minecraft's MinecraftServer: one world and its players, ticked by the launcher.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_634;

public class MinecraftServer {
    public class_3218 method_30002() { return overworld; }

    private class_3218 overworld;
    private final class_3324 playerManager = new class_3324(new java.util.ArrayList<>());
    private final Map<class_3222, class_3244> connections = new HashMap<>();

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

    public class_3324 method_3760() { return playerManager; }

    /** Runs the task on the server thread, which is the caller's here. */
    public void execute(Runnable task) {
        task.run();
    }

    /** A player joins the one world with no client attached. */
    public class_3222 join(String name) {
        return join(name, null);
    }

    /** A player joins the one world, with the client end that {@code client} makes for it, or null. The join listeners run. */
    public class_3222 join(String name, Function<class_3222, class_634> client) {
        class_3222 player = new class_3222(this, overworld, name);
        class_3244 handler = new class_3244(player, client == null ? null : client.apply(player));
        player.field_13987 = handler;
        playerManager.method_14571().add(player);
        connections.put(player, handler);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, handler, this);
        return player;
    }

    /** The player's connection ends: the disconnect listeners run and it leaves the world. */
    public void leave(class_3222 player) {
        class_3244 handler = connections.remove(player);
        if (handler == null) return;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        playerManager.method_14571().remove(player);
    }

    /** One game tick: the world advances, then the end-of-tick listeners run. */
    public void tick() {
        overworld.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

}
