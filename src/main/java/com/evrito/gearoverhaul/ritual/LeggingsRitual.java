package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * The leggings' rite: the Freeze Machine holds the wearer frozen for a while; one who is still
 * standing in the same leggings when it stops completes the rite.
 */
public final class LeggingsRitual {
    /** How long the freeze lasts: 10 seconds. */
    public static final int FREEZE_TICKS = 200;

    /** A running freeze: who, in which leggings, and the tick it stops. */
    private record Freeze(class_3222 player, class_1799 legs, long end) {}

    private static final Map<UUID, Freeze> FROZEN = new HashMap<>();

    private LeggingsRitual() {}

    /** Leggings tempered to exactly 19. */
    public static boolean isEligible(class_1799 legs) {
        return UsageGate.kindOf(legs) == UsageGate.Kind.LEGGINGS && Rituals.canPerform(legs);
    }

    /** Starts the freeze, or starts it over when the player is already frozen. */
    public static void freeze(class_3222 player, class_1799 legs) {
        FROZEN.put(player.method_5667(), new Freeze(player, legs, player.method_51469().method_75260() + FREEZE_TICKS));
        player.method_32317(player.method_32315());
        player.method_7353(class_2561.method_43470("The cold takes hold \u2014 brave it.").method_27692(class_124.field_1065), true);
    }

    /** Ticks the freezes: the cold is kept up each tick, and a survivor finishes when it stops. */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<Freeze> it = FROZEN.values().iterator();
            while (it.hasNext()) {
                Freeze f = it.next();
                class_3222 player = f.player();
                // A player who died in the cold has failed; the rite just ends.
                if (!player.method_5805()) {
                    it.remove();
                    continue;
                }
                if (player.method_51469().method_75260() < f.end()) {
                    // Held at the freeze-damage mark, as powder snow would hold them.
                    player.method_32317(player.method_32315());
                    continue;
                }
                it.remove();
                class_243 at = new class_243(player.method_23317(), player.method_23318() + 1.0, player.method_23321());
                // The leggings that braved the freeze must still be worn when it stops.
                if (player.method_6118(class_1304.field_6172) != f.legs() || !Rituals.finish(f.legs(), player.method_51469(), at, player)) {
                    player.method_7353(class_2561.method_43470("The cold passes, but the rite does not hold.")
                            .method_27692(class_124.field_1080), true);
                }
            }
        });
    }
}
