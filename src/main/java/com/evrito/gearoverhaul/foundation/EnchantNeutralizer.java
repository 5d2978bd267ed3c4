package com.evrito.gearoverhaul.foundation;

import com.evrito.gearoverhaul.Heirloom;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/**
 * Periodically scans every online player's inventory and strips the vanilla enchantments
 * component from any stack that carries one.
 */
public final class EnchantNeutralizer {

    private EnchantNeutralizer() {}

    /** Scan interval. */
    private static final int INTERVAL = 16; // ticks
    /**
     * Static counter shared by every server in the process and never reset.
     */
    private static int clock = 0;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Scans run only on every 16th tick: 16, 32, 48 and so on.
            if (++clock % INTERVAL != 0) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                class_1661 inv = player.method_31548();
                for (int i = 0; i < inv.method_5439(); i++) neutralize(inv.method_5438(i));
            }
        });
        Heirloom.LOGGER.info("[Foundation] Vanilla enchantment neutralizer registered (gear enchants stripped; books untouched).");
    }

    private static void neutralize(class_1799 stack) {
        // Empty stacks and stacks with no enchantments are left alone.
        if (stack.method_7960() || stack.method_58657().method_57543()) return;
        // Only the enchantments component is removed; all other components stay.
        stack.method_57381(class_9334.field_49633);
    }
}
