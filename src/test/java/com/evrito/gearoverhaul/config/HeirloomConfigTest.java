/*
 * Checks that HeirloomConfig writes to heirloom.json only the settings that differ from their
 * defaults. It also checks that HeirloomConfig.load() reads those values back over the defaults,
 * and that each reset method clears only its own group. Both tests change the instance from
 * HeirloomConfig.get() and expect ModFixture.start() to hand it over unmodified, which the first
 * assert checks.
 */
package com.evrito.gearoverhaul.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

/** The settings file heirloom.json keeps only what was changed. */
class HeirloomConfigTest {
    private static JsonObject savedFile() throws Exception {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("heirloom.json");
        // Parses the saved file as a JSON object so a test can check exactly which keys were
        // written.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void saveWritesOnlyChangesThatAFreshLoadReadsBackAndResetClears() throws Exception {
        ModFixture.start();
        HeirloomConfig cfg = HeirloomConfig.get();
        assertFalse(cfg.isModified());
        cfg.ritualsEnabled = false;
        cfg.manuscriptCost = 7;
        // The third argument is the default; 40 differs from it, so the threshold is stored.
        cfg.setMilestoneThreshold("SWORD", 40, 100);
        // temperKey joins the item id and the level as "minecraft:iron_sword@3", the key read back
        // below.
        cfg.temperMaterials.put(HeirloomConfig.temperKey("minecraft:iron_sword", 3), "3 minecraft:diamond");
        cfg.save();

        // Exactly the four changed groups appear as keys, and milestonesEnabled, still at its
        // default, is absent.
        assertEquals(java.util.Set.of("ritualsEnabled", "manuscriptCost", "milestoneThresholds", "temperMaterials"), savedFile().keySet());
        HeirloomConfig fresh = HeirloomConfig.load();
        assertTrue(fresh.isModified());
        assertFalse(fresh.ritualsEnabled);
        assertTrue(fresh.milestonesEnabled);
        assertEquals(7, fresh.manuscriptCost);
        assertEquals(40, fresh.milestoneThreshold("SWORD", 100));
        // AXE was never set, so the lookup falls back to the 100 passed in.
        assertEquals(100, fresh.milestoneThreshold("AXE", 100));
        assertEquals("3 minecraft:diamond", fresh.temperMaterials.get("minecraft:iron_sword@3"));

        // After resetAll, the next save writes an object with no keys.
        cfg.resetAll();
        assertFalse(cfg.isModified());
        cfg.save();
        assertEquals(0, savedFile().size());
    }

    @Test
    void eachResetClearsOnlyItsOwnPart() {
        ModFixture.start();
        HeirloomConfig cfg = HeirloomConfig.get();
        cfg.milestonesEnabled = false;
        cfg.temperMaterials.put("minecraft:iron_sword@1", "1 minecraft:diamond");
        cfg.codexAlwaysFilled = true;

        // resetProgression restores milestonesEnabled but leaves codexAlwaysFilled alone. The
        // temper override keeps isModified true until resetTemperCosts.
        cfg.resetProgression();
        assertTrue(cfg.milestonesEnabled);
        assertTrue(cfg.codexAlwaysFilled);
        cfg.resetCodex();
        assertFalse(cfg.codexAlwaysFilled);
        assertTrue(cfg.isModified());
        cfg.resetTemperCosts();
        assertFalse(cfg.isModified());

        // Setting the shipped threshold back removes the change.
        cfg.setMilestoneThreshold("BOW", 30, 100);
        // Setting BOW back to the 100 that is also passed as its default removes the entry instead
        // of storing 100.
        cfg.setMilestoneThreshold("BOW", 100, 100);
        assertFalse(cfg.isModified());
    }
}
