/*
 * Keeps items that carry the heirloom attribute through a player's death. rescue takes each such
 * stack out of a server player's inventory, lowers its temper level by a cost set by the heirloom
 * level, and stores the stacks in a static map under the player's UUID. The COPY_FROM listener
 * installed by register later takes that list out and gives the stacks to the respawned player.
 * The map is the only state the two share, so rescue must run before that copy for anything to
 * come back.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.Heirloom;
import com.evrito.gearoverhaul.temper.Tempering;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * HEIRLOOM: on death, heirloom items are kept and lose temper levels (fewer at
 * higher enchant levels). Items are taken out of the inventory on death and
 * returned after the player respawns.
 */
public final class HeirloomKeep {

    /**
     * One pending list per player UUID, shared between rescue and the respawn listener.
     */
    private static final Map<UUID, List<class_1799>> RESCUED = new HashMap<>();

    private HeirloomKeep() {}

    public static void rescue(class_1661 inventory) {
        if (!(inventory.field_7546 instanceof class_3222 player)) {
            return;
        }
        List<class_1799> kept = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960() || !EnchantEffects.hasAttribute(stack, ArcaneAttribute.HEIRLOOM)) {
                continue;
            }
            // Higher heirloom levels cost fewer temper levels: level 3 or more costs 1, level 2
            // costs 2, and anything lower costs 3. An item at heirloom 2 with temper 3 comes back
            // at temper 1, and the result never goes below 0.
            int cost = EnchantEffects.levelOf(stack, ArcaneAttribute.HEIRLOOM) >= 3
                    ? 1
                    : EnchantEffects.levelOf(stack, ArcaneAttribute.HEIRLOOM) == 2 ? 2 : 3;
            // Tempers soften on death rather than vanish.
            int level = Tempering.getLevel(stack);
            if (level > 0) {
                Tempering.setLevel(stack, Math.max(0, level - cost));
            }
            kept.add(stack);
            // After the slot is cleared, the kept list is the only place that holds the stack.
            inventory.method_5447(i, class_1799.field_8037);
        }
        if (!kept.isEmpty()) {
            // put replaces any list still stored for this UUID, so a second rescue before a
            // respawn drops the earlier stacks from the map.
            RESCUED.put(player.method_5667(), kept);
        }
    }

    public static void register() {
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (alive) {
                return; // not a death respawn
            }
            // remove hands back each rescued list only once.
            List<class_1799> kept = RESCUED.remove(oldPlayer.method_5667());
            if (kept == null) {
                return;
            }
            for (class_1799 stack : kept) {
                newPlayer.method_31548().method_7398(stack);
            }
        });
        Heirloom.LOGGER.info("[Enchant] Heirloom death-keep registered.");
    }
}
