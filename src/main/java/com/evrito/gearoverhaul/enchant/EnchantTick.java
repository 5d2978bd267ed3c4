package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.config.ConfigSyncPayload;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Registers the server-side enchant hooks: networking and config sync,
 * death hooks, the per-tick effects for every online player, and the
 * block-break effects.
 */
public final class EnchantTick {
    private EnchantTick() {}

    /**
     * Call this once. Each call adds another copy of every listener, so all effects would run more
     * than once.
     */
    public static void register() {
        PhalanxEffects.registerNetworking();

        // Phalanx: forget a player's state when they leave.
        ServerPlayConnectionEvents.DISCONNECT.register(
                (handler, server) -> PhalanxEffects.forget(handler.field_14140));

        // Register the config sync payload and send the config to each player on join.
        PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);
        // The config is sent only on join. A later config change reaches an online player only if
        // something else resends it.
        ServerPlayConnectionEvents.JOIN.register(
                (handler, sender, server) -> sender.sendPacket(ConfigSyncPayload.of(HeirloomConfig.get())));
        // Death hooks.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // The attacker may be null or not a player. The instanceof check below rejects both.
            class_1297 killer = source.method_5529();
            if (killer instanceof class_3222 p
                    && p.method_51469() instanceof class_3218 sw) {
                EnchantEffects.onKill(sw, p);
            }
        });
        // ALLOW_DEATH cancels the death when it returns false. graveWard returning true means it
        // kept the player alive, hence the negation. Non-players, and players not in a server
        // world, always die normally.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, damageAmount) -> {
            if (entity instanceof class_3222 p
                    && p.method_51469() instanceof class_3218 sw) {
                return !EnchantEffects.graveWard(p, sw);
            }
            return true;
        });

        // Global ticks run once per server tick, before the per-player loop.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            EnchantEffects.tickSunder();
            EnchantEffects.tickHarvest(server);
            for (class_3222 player : server.method_3760().method_14571()) {
                EnchantEffects.trackLifedrink(player);
                EnchantEffects.tickRepair(player);
                EnchantEffects.tickTideborn(player);
                EnchantEffects.tickCurrent(player);
                EnchantEffects.tickEmberguard(player);
                EnchantEffects.tickBulwarkStance(player);
                EnchantEffects.capTomes(player);
                // Per-player steps above run for every player. The world-dependent steps below run
                // only when the player has a world.
                class_3218 playerWorld = player.method_51469();
                if (playerWorld != null) {
                    EnchantEffects.tickPlayer(playerWorld, player);
                    PhalanxEffects.tick(playerWorld, player);
                    EnchantEffects.tickHeavySwing(playerWorld, player);
                }
            }
        });
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            // Only server worlds and server players are handled; any other event returns without
            // effect.
            if (!(world instanceof class_3218 sw) || !(player instanceof class_3222 sp)) return;
            // Capture the held tool once for both break-driven hooks.
            class_1799 breakTool = sp.method_6047();
            EnchantEffects.onBlockBroken(sp, breakTool, state);
            EnchantEffects.applyBounty(sw, sp, breakTool, pos, state);
        });

        com.evrito.gearoverhaul.Heirloom.LOGGER.info(
                "[Enchant] Tick-based attribute effects registered.");
    }
}
