// Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of one player's connection.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class class_3244 implements PacketSender {
    public class_3222 field_14140;
    /** The client's end, or null when no client is attached. */
    final class_634 client;

    public class_3244(class_3222 player, class_634 client) {
        this.field_14140 = player;
        this.client = client;
    }

    /** Sends through the payload's codec to the client, if one is attached. */
    @Override
    public void sendPacket(class_8710 payload) {
        class_8710 received = PayloadTypeRegistry.playS2C().transmit(payload);
        if (client != null) client.onCustomPayload(received);
    }
}
