// Stand-in for Minecraft's ClientPlayerInteractionManager: sends the player's actions to the server.
package net.minecraft;

public class class_636 {
    private final class_3222 serverPlayer;

    public class_636(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** A click on a screen's button: the server's open handler of that sync id gets it. */
    public void method_2900(int syncId, int buttonId) {
        class_1703 handler = serverPlayer.field_7512;
        if (handler != null && handler.field_7763 == syncId) handler.method_7604(serverPlayer, buttonId);
    }
}
