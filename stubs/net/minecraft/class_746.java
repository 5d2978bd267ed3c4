// Stand-in for Minecraft's ClientPlayerEntity: the client's copy of its player, which shows the server player's stacks.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_3222 serverPlayer;

    public class_746(class_638 world, class_3222 serverPlayer) {
        super(world, "client");
        this.serverPlayer = serverPlayer;
    }

    // The stand-in's client and server share one JVM, so the client reads the server's stacks.
    @Override public class_1661 method_31548() { return serverPlayer.method_31548(); }
}
