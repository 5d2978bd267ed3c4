package com.evrito.gearoverhaul.loot;

import com.evrito.gearoverhaul.Heirloom;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1542;
import net.minecraft.class_1569;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Drops a Tempering Manuscript when a player kills a hostile mob, at most once per
 * player within the configured cooldown. The item is spawned separately from the
 * mob's normal drops.
 */
public final class ManuscriptDrops {

    /**
     * The default cooldown, used only by the log line; the drop check reads the cooldown from
     * HeirloomConfig instead.
     */
    public static final int COOLDOWN = 1200; // ~1 minute

    /**
     * Keyed by player UUID; the value is the world time of that player's last drop. One map serves
     * every world.
     */
    private static final Map<UUID, Long> lastDrop = new HashMap<>();

    private ManuscriptDrops() {}

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (!(entity instanceof class_1569)) return;
            if (!(source.method_5529() instanceof class_3222 player)) return;
            if (!(entity.method_73183() instanceof class_3218 world)) return;

            long now = world.method_75260();
            Long last = lastDrop.get(player.method_5667());
            // Read on each kill, so a config change applies without re-registering.
            int cooldown = HeirloomConfig.active().manuscriptDropCooldown;
            // A player with no entry always gets a drop. Example: cooldown 1200, last drop at
            // 5000: kills before 6200 give nothing, a kill at 6200 drops.
            if (last != null && now - last < cooldown) return;
            // Recorded before spawning, so each drop restarts the cooldown.
            lastDrop.put(player.method_5667(), now);

            // Spawned half a block above the mob's position, apart from its normal drops.
            class_1542 drop = new class_1542(world, entity.method_23317(), entity.method_23318() + 0.5, entity.method_23321(),
                    new class_1799(CodexItems.TEMPERING_MANUSCRIPT));
            drop.method_6988();
            world.method_8649(drop);
        });

        Heirloom.LOGGER.info("[Loot] Tempering Manuscript mob drop registered (1 per {} ticks).", COOLDOWN);
    }
}
