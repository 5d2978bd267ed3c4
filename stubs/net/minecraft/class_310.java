// Stand-in for Minecraft's MinecraftClient: the one client and the screen it shows.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    /** The client's player and its link to the server, once joined. */
    public class_746 field_1724;
    public class_636 field_1761;

    /** Joins the server as this player; the client's player reads the server player's stacks. */
    public void join(class_3222 player) {
        field_1724 = new class_746(new class_638(), player);
        field_1761 = new class_636(player);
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
