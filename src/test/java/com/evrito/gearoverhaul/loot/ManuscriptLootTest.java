/*
 * Checks that the loot-table modify hook turns entries of the manuscriptLoot setting into pools.
 * load builds an empty builder, keys it by the table id under the loot_table registry, and fires
 * the Fabric MODIFY event on it as a vanilla table. Any pool found afterwards therefore came from
 * the hook. Settings are written after ModFixture.start and before any load, so the hook must see
 * the map as it is when the event fires.
 */
package com.evrito.gearoverhaul.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;

/** The loot tables the settings name get a pool of their track's manuscript. */
class ManuscriptLootTest {
    /** The builder of a loot table after it loaded. */
    private static class_52.class_53 load(String table) {
        class_52.class_53 builder = new class_52.class_53();
        // The key is the table string parsed as an identifier, registered under
        // minecraft:loot_table.
        class_5321<class_52> key = class_5321.method_29179(class_5321.ofRegistry(class_2960.method_60655("minecraft", "loot_table")), class_2960.method_12829(table));
        // Passes null as the last argument, so building a pool must not need it.
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, null);
        // Returns the builder itself so callers can read the pools the hook added.
        return builder;
    }

    @Test
    void configuredTablesGetTheirPool() {
        ModFixture.start();
        // Writes into the live config map. Each value is a track name, optionally followed by a
        // min-max range.
        HeirloomConfig.get().manuscriptLoot.putAll(Map.of("minecraft:chests/ancient_city", "ritual 1-2",
                "minecraft:chests/desert_pyramid", "arcane 0-0", "minecraft:chests/igloo_chest", "ritual"));

        // The builder started empty, so pool 0 is the one the hook added.
        class_55.class_56 pool = load("minecraft:chests/ancient_city").pools().get(0);
        // "ritual 1-2" becomes rolls of class_5662(1, 2).
        assertEquals(new class_5662(1, 2), pool.rolls());
        // Entry 0 must be a class_77.Builder for the manuscript of the named track.
        assertEquals(CodexItems.RITUAL_MANUSCRIPT, ((class_77.Builder) pool.entries().get(0)).item());
        // "0-0" removes a placement; a malformed one is left out; unnamed tables are untouched.
        assertTrue(load("minecraft:chests/desert_pyramid").pools().isEmpty());
        assertTrue(load("minecraft:chests/igloo_chest").pools().isEmpty());
        // This table has no entry in the setting at all.
        assertTrue(load("minecraft:chests/village/village_toolsmith").pools().isEmpty());
    }
}
