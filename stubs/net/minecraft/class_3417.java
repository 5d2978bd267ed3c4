// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    /** The enchanting table's use sound. */
    public static final class_3414 field_15119 = new class_3414(class_2960.method_60655("minecraft", "block.enchantment_table.use"));
    /** The anvil's use sound. */
    public static final class_3414 field_14559 = new class_3414(class_2960.method_60655("minecraft", "block.anvil.use"));

    private class_3417() {}
}
