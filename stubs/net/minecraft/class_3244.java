// Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of one player's connection.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

public class class_3244 implements PacketSender {
    public class_3222 field_14140;
    /** The client's end, or null when no client is attached. */
    final class_634 client;

    /** A game packet for the client; the stand-in's client keeps no copy of entities, so it goes nowhere. */
    public void method_14364(class_2596<?> packet) {
    }

    /** The client's player swung a hand; the game would play the swing for others. */
    public void method_12052(class_2879 packet) {
    }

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
