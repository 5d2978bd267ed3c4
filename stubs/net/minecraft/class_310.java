// Stand-in for Minecraft's MinecraftClient: the one client and the screen it shows.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    /** The client's player and its link to the server, once joined. */
    public class_746 field_1724;
    public class_636 field_1761;
    public final class_315 field_1690 = new class_315();
    private class_634 connection;
    private boolean singleplayer;

    /**
     * Joins the server as a new player: the connection is made and the server's join listeners run.
     * A singleplayer client plays on its own integrated server; otherwise the server counts as remote.
     */
    public class_3222 join(MinecraftServer server, String name, boolean singleplayer) {
        this.singleplayer = singleplayer;
        class_3222 player = server.join(name, p -> connection = new class_634(this, p));
        ClientPlayNetworking.connect(connection);
        field_1724 = new class_746(new class_638(), player);
        field_1761 = new class_636(player);
        return player;
    }

    /** Leaves the server: the client's disconnect listeners run, then the server's. */
    public void leave() {
        class_3222 player = connection.player();
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        ClientPlayNetworking.connect(null);
        connection = null;
        field_1724 = null;
        field_1761 = null;
        player.getServer().leave(player);
    }

    public boolean method_1542() { return singleplayer; }

    /** Runs the task on the client thread, which is the caller's here. */
    public void execute(Runnable task) {
        task.run();
    }

    /** One client tick: the end-of-tick listeners run. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public final class_327 field_1772 = new class_327();
    /** The screen shown, or null in the game world. */
    public class_437 field_1755;
    /** The scaled window size screens are laid out in. */
    private final int width = 640;
    private final int height = 360;

    public static synchronized class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.init(this, width, height);
    }
}
