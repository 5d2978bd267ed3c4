// Stand-in for Minecraft's FeatureFlags.
package net.minecraft;

public final class class_7701 {
    /** The features of the plain game. */
    public static final class_7699 field_40182 = new class_7699();

    private class_7701() {}
}
