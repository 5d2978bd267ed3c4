package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * The shovel's rite: the Avalanche Cairn buries the player in snow, and digging free in time with
 * the shovel completes it.
 */
public final class ShovelRitual {
    /** Ticks the player has to dig free: 10 seconds. */
    public static final int DIG_TICKS = 200;

    /** A running rite: who, where, the snow it placed, and the tick it runs out. */
    private record Burial(class_3222 player, class_3218 world, List<class_2338> snow, long deadline) {}

    private static final Map<UUID, Burial> ACTIVE = new HashMap<>();

    private ShovelRitual() {}

    /** A shovel tempered to exactly 19. */
    public static boolean isEligible(class_1799 stack) {
        return UsageGate.kindOf(stack) == UsageGate.Kind.SHOVEL && Rituals.canPerform(stack);
    }

    /** True while this player is buried by a rite that has not ended. */
    public static boolean isActive(class_3222 player) {
        return ACTIVE.containsKey(player.method_5667());
    }

    /**
     * Buries the player: snow fills the air around their feet and head and the block above, and
     * the clock starts.
     */
    public static void trigger(class_3222 player, class_3218 world) {
        class_2338 feet = player.method_24515();
        List<class_2338> snow = new ArrayList<>();
        for (int dy = 0; dy <= 2; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // The player's own column stays open up to the head; the block above it is filled.
                    boolean ownColumn = dx == 0 && dz == 0;
                    if (ownColumn != (dy == 2)) continue;
                    class_2338 p = feet.method_10069(dx, dy, dz);
                    // Only air is filled, so the avalanche never replaces the player's build.
                    if (world.method_8320(p).method_26215()) {
                        world.method_8501(p, class_2246.field_10491.method_9564());
                        snow.add(p);
                    }
                }
            }
        }
        // With no air around the player there is nothing to dig free from, so the rite does not start.
        if (snow.isEmpty()) {
            player.method_7353(class_2561.method_43470("The snow holds you \u2014 the rite fails. Begin again.")
                    .method_27692(class_124.field_1080), true);
            return;
        }
        ACTIVE.put(player.method_5667(), new Burial(player, world, snow, world.method_75260() + DIG_TICKS));
        player.method_7353(class_2561.method_43470("The cairn gives way \u2014 dig yourself free!").method_27692(class_124.field_1065), true);
    }

    /** Ticks the running rites: dug free finishes, running out of time fails. */
    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            Iterator<Burial> it = ACTIVE.values().iterator();
            while (it.hasNext()) {
                Burial b = it.next();
                boolean free = b.snow().stream().noneMatch(p -> b.world().method_8320(p).method_27852(class_2246.field_10491));
                if (!free && b.world().method_75260() <= b.deadline()) continue;
                it.remove();
                class_1799 shovel = b.player().method_6047();
                class_243 at = new class_243(b.player().method_23317(), b.player().method_23318() + 1.0, b.player().method_23321());
                // The shovel must still be in hand when the player breaks out.
                if (!free || !isEligible(shovel) || !Rituals.finish(shovel, b.world(), at, b.player())) {
                    b.player().method_7353(class_2561.method_43470("The snow holds you \u2014 the rite fails. Begin again.")
                            .method_27692(class_124.field_1080), true);
                }
            }
        });
    }
}
