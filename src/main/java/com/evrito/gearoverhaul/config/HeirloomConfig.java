package com.evrito.gearoverhaul.config;

import com.evrito.gearoverhaul.Heirloom;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, kept in {@code heirloom.json} in the game's config folder. Only the values
 * that differ from the defaults are written, so the file stays short and a later change of a
 * default reaches every player who never touched that setting.
 */
public final class HeirloomConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "heirloom.json";

    private static HeirloomConfig local;
    /** The connected server's settings while playing on a remote server; null otherwise. */
    private static HeirloomConfig synced;

    /** Level 11 needs the piece's usage milestone. */
    public boolean milestonesEnabled = true;
    /** Level 20 needs the piece's rite; off, level 19 goes straight to 20. */
    public boolean ritualsEnabled = true;
    /** Usage kind name to milestone threshold, for the kinds whose threshold was changed. */
    private Map<String, Integer> milestoneThresholds = new HashMap<>();
    /** {@link #temperKey} to a material list that replaces that level's shipped cost. */
    public Map<String, String> temperMaterials = new HashMap<>();
    public boolean codexAlwaysFilled = false;
    /** Manuscripts spent on one reveal. */
    public int manuscriptCost = 3;
    /** Ticks between two manuscript drops for one player; 0 means every kill. */
    public int manuscriptDropCooldown = 1200;
    /** Loot table id to "track min-max" placement. */
    public Map<String, String> manuscriptLoot = new HashMap<>();

    /** The local settings, read from the file on first use. */
    public static synchronized HeirloomConfig get() {
        if (local == null) local = load();
        return local;
    }

    /** The settings in force: the server's while one is synced, else the local ones. */
    public static HeirloomConfig active() {
        HeirloomConfig server = synced;
        return server != null ? server : get();
    }

    public static boolean isSynced() {
        return synced != null;
    }

    public static void setSynced(HeirloomConfig config) {
        synced = config;
    }

    public static void clearSynced() {
        synced = null;
    }

    /** The key of one item's level in {@link #temperMaterials}, the same on every side. */
    public static String temperKey(String itemId, int level) {
        return itemId + "@" + level;
    }

    /** Reads heirloom.json; defaults when it is absent or unreadable. */
    static HeirloomConfig load() {
        Path file = file();
        if (Files.isRegularFile(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                HeirloomConfig read = GSON.fromJson(in, HeirloomConfig.class);
                if (read != null) return read;
            } catch (IOException | RuntimeException e) {
                Heirloom.LOGGER.warn("Could not read {}; using defaults.", file, e);
            }
        }
        return new HeirloomConfig();
    }

    /** Writes the values that differ from the defaults; an unchanged config leaves an empty object. */
    public void save() {
        JsonObject defaults = GSON.toJsonTree(new HeirloomConfig()).getAsJsonObject();
        JsonObject changed = new JsonObject();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(this).getAsJsonObject().entrySet()) {
            if (!Objects.equals(e.getValue(), defaults.get(e.getKey()))) changed.add(e.getKey(), e.getValue());
        }
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            try (Writer out = Files.newBufferedWriter(file)) {
                GSON.toJson(changed, out);
            }
        } catch (IOException e) {
            Heirloom.LOGGER.error("Could not write {}.", file, e);
        }
    }

    public void resetProgression() {
        HeirloomConfig d = new HeirloomConfig();
        milestonesEnabled = d.milestonesEnabled;
        ritualsEnabled = d.ritualsEnabled;
        milestoneThresholds.clear();
    }

    public void resetTemperCosts() {
        temperMaterials.clear();
    }

    public void resetCodex() {
        HeirloomConfig d = new HeirloomConfig();
        codexAlwaysFilled = d.codexAlwaysFilled;
        manuscriptCost = d.manuscriptCost;
        manuscriptDropCooldown = d.manuscriptDropCooldown;
        manuscriptLoot.clear();
    }

    public void resetAll() {
        resetProgression();
        resetTemperCosts();
        resetCodex();
    }

    /** True when any setting differs from its default. */
    public boolean isModified() {
        return !GSON.toJsonTree(this).equals(GSON.toJsonTree(new HeirloomConfig()));
    }

    /** The milestone threshold of a usage kind: the changed value, or {@code shipped}. */
    public int milestoneThreshold(String kindName, int shipped) {
        return milestoneThresholds.getOrDefault(kindName, shipped);
    }

    /** Stores a kind's threshold; the shipped value removes the change. */
    public void setMilestoneThreshold(String kindName, int value, int shipped) {
        if (value == shipped) {
            milestoneThresholds.remove(kindName);
        } else {
            milestoneThresholds.put(kindName, value);
        }
    }

    /** The file is created on the first save. */
    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    /** The settings carried in a {@link ConfigSyncPayload}. */
    String toJson() {
        return GSON.toJson(this);
    }

    static HeirloomConfig fromJson(String json) {
        return GSON.fromJson(json, HeirloomConfig.class);
    }
}
