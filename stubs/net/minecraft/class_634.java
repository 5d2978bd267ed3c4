// Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of its connection to the server.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {
    private final class_310 client;
    private final class_3222 player;

    public class_634(class_310 client, class_3222 player) {
        this.client = client;
        this.player = player;
    }

    /** The player this connection plays as on the server. */
    public class_3222 player() { return player; }

    /** A payload from the server arrives. */
    public void onCustomPayload(class_8710 payload) {
        ClientPlayNetworking.receive(client, payload);
    }

    /** The server opened a screen handler for the player: the client shows the screen registered for its type. */
    public void onOpenScreen(class_1703 handler, class_2561 title) {
        class_3929.open(client, handler, title);
    }
}
