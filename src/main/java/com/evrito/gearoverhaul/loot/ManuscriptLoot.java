package com.evrito.gearoverhaul.loot;

import com.evrito.gearoverhaul.Heirloom;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.Locale;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_55;
import net.minecraft.class_5662;
import net.minecraft.class_77;

/**
 * Places manuscripts in the loot tables the settings name: each entry of {@code manuscriptLoot}
 * maps a loot table id to "track min-max" (e.g. "ritual 1-2"), and the table gets a pool of that
 * track's manuscript rolled min to max times. "0-0" places nothing, which removes a placement.
 */
public final class ManuscriptLoot {
    private ManuscriptLoot() {}

    public static void register() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Read as each table loads, so a changed placement applies at the next reload.
            String spec = HeirloomConfig.active().manuscriptLoot.get(key.method_29177().toString());
            if (spec == null) return;
            String[] parts = spec.trim().split("\\s+");
            String[] range = parts.length == 2 ? parts[1].split("-") : new String[0];
            try {
                CodexEntries.Track track = CodexEntries.Track.valueOf(parts[0].toUpperCase(Locale.ROOT));
                int min = Integer.parseInt(range[0]);
                int max = Integer.parseInt(range[1]);
                if (max <= 0) return;
                tableBuilder.method_336(class_55.method_347()
                        .method_352(class_5662.method_32462(min, max))
                        .method_351(class_77.method_411(CodexItems.manuscript(track))));
            } catch (RuntimeException e) {
                Heirloom.LOGGER.warn("[Loot] Manuscript placement \"{}\" for {} is not \"track min-max\"; left out.", spec, key.method_29177());
            }
        });
    }
}
