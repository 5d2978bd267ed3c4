// Stand-in for Fabric API's ClientPlayNetworking: the client's receivers of server payloads, and its sends.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
    /** The client's connection to the server, or null when it is in no world. */
    private static class_634 connection;
    /** Every payload the client has sent, in order, as a packet log would show. */
    private static final java.util.List<class_8710> SENT = new java.util.ArrayList<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id.id(), handler) == null;
    }

    public static boolean canSend(class_8710.class_9154<?> id) {
        return connection != null && PayloadTypeRegistry.playC2S().has(id);
    }

    /** Sends the payload to the server's receiver of its id, as this client's player. */
    public static void send(class_8710 payload) {
        if (connection == null) throw new IllegalStateException("Cannot send a payload while not connected");
        SENT.add(payload);
        ServerPlayNetworking.receive(connection.player(), payload);
    }

    public static java.util.List<class_8710> sent() {
        return SENT;
    }

    /** The connection the client now plays on; null when it leaves. */
    public static void connect(class_634 handler) {
        connection = handler;
    }

    /** A payload from the server arrives at the receiver of its id. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_310 client, T payload) {
        var handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().id());
        if (handler != null) handler.receive(payload, () -> client);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
