// Stand-in for Minecraft's Text: a piece of text shown to the player.
package net.minecraft;

public interface class_2561 extends class_5348 {
    String getString();

    class_5250 method_27661();

    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }
}
