// Stand-in for Minecraft's I18n: the client's translations.
package net.minecraft;

public final class class_1074 {
    private class_1074() {}

    public static boolean method_4663(String key) {
        return !class_5250.translate(key).equals(key);
    }
}
