package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The chestplate's rite: a lit Suicide Charge goes off on its wearer after a short fuse; one who
 * survives the blast completes the rite.
 */
public final class ChargeHandler {
    /** The fuse: 3 seconds. */
    public static final int FUSE_TICKS = 60;
    /** The blast's damage; a full-health wearer lives through it, a wounded one may not. */
    public static final float BLAST_DAMAGE = 16.0f;

    /** A lit charge: on whom, the chestplate it was lit for, and the tick it goes off. */
    private record Armed(class_3222 player, class_1799 chest, long goesOff) {}

    private static final Map<UUID, Armed> ARMED = new HashMap<>();

    private ChargeHandler() {}

    /** A chestplate tempered to exactly 19. */
    public static boolean isEligible(class_1799 chest) {
        return UsageGate.kindOf(chest) == UsageGate.Kind.CHESTPLATE && Rituals.canPerform(chest);
    }

    /** Lights the charge on the player; lighting another restarts the fuse. */
    public static void arm(class_3222 player) {
        ARMED.put(player.method_5667(), new Armed(player, player.method_6118(class_1304.field_6174),
                player.method_51469().method_75260() + FUSE_TICKS));
    }

    /** Ticks the lit charges: each goes off when its fuse runs out. */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<Armed> it = ARMED.values().iterator();
            while (it.hasNext()) {
                Armed a = it.next();
                class_3222 player = a.player();
                class_3218 world = player.method_51469();
                if (world.method_75260() < a.goesOff()) continue;
                it.remove();
                class_243 at = new class_243(player.method_23317(), player.method_23318() + 1.0, player.method_23321());
                world.method_65096(class_2398.field_11237, at.field_1352, at.field_1351, at.field_1350, 40, 0.5, 0.5, 0.5, 0.05);
                player.method_64397(world, world.method_48963().method_48807(null, null), BLAST_DAMAGE);
                // Only a wearer still alive, in the chestplate the charge was lit for, completes the rite.
                class_1799 chest = player.method_6118(class_1304.field_6174);
                if (player.method_5805() && chest == a.chest() && isEligible(chest)) {
                    Rituals.finish(chest, world, at, player);
                }
            }
        });
    }
}
