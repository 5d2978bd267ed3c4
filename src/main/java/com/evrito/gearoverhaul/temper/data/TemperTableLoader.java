/*
 * Reads the temper_tables.json resource from the classpath when register() runs, and shares the
 * result through getTable(). The top-level keys are item ids. Each holds an object keyed by level
 * number, and each level has a "materials" string that parseMaterialList turns into costs and a
 * "buffs" array of attribute, id and value entries. The table is built from whatever was gathered,
 * even if reading stopped early.
 */
package com.evrito.gearoverhaul.temper.data;

import com.evrito.gearoverhaul.Heirloom;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1320;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/**
 * Loads the shipped temper tables from the mod's own resources, so the client's screens can read
 * them without a world. Each item id maps level numbers to a material list (the format of
 * {@link #parseMaterialList}) and a list of attribute buffs.
 */
public final class TemperTableLoader {
    private static final String TABLES = "/data/heirloom/temper_tables.json";

    /**
     * Assigned only after the map is fully gathered, so a caller of getTable() never sees it
     * mid-build.
     */
    private static TemperTable table = TemperTable.EMPTY;

    private TemperTableLoader() {}

    /** The loaded table; {@link TemperTable#EMPTY} before {@link #register()}. */
    public static TemperTable getTable() {
        return table;
    }

    /** Reads the shipped tables. A malformed level is logged and left out. */
    public static void register() {
        // The LinkedHashMap keeps items in file order; each item's levels go into a HashMap keyed
        // by the parsed number, so the key "19" becomes 19.
        Map<class_2960, Map<Integer, TemperLevel>> byItem = new LinkedHashMap<>();
        try (InputStream in = TemperTableLoader.class.getResourceAsStream(TABLES)) {
            // A missing resource becomes an IOException, so it takes the same catch path as a read
            // error and leaves the table empty.
            if (in == null) throw new IOException(TABLES + " is missing");
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> item : root.entrySet()) {
                Map<Integer, TemperLevel> levels = new HashMap<>();
                for (Map.Entry<String, JsonElement> level : item.getValue().getAsJsonObject().entrySet()) {
                    TemperLevel parsed = parseLevel(level.getValue().getAsJsonObject());
                    if (parsed == null) {
                        Heirloom.LOGGER.warn("Temper table {} level {} is malformed; left out.", item.getKey(), level.getKey());
                    } else {
                        // A key such as "ten" makes parseInt throw NumberFormatException, a
                        // RuntimeException, which ends the whole loop. Items already finished stay
                        // in the table, but the current item is dropped.
                        levels.put(Integer.parseInt(level.getKey()), parsed);
                    }
                }
                byItem.put(class_2960.method_12829(item.getKey()), levels);
            }
        } catch (IOException | RuntimeException e) {
            Heirloom.LOGGER.error("Could not load the temper tables.", e);
        }
        table = new TemperTable(byItem);
        Heirloom.LOGGER.info("Loaded temper tables: {} items, {} levels.", table.itemCount(), table.entryCount());
    }

    @Nullable
    private static TemperLevel parseLevel(JsonObject json) {
        // A level missing "materials" or "buffs" throws here instead of returning null, which
        // stops the whole load. A null from parseMaterialList, or an unknown attribute, skips only
        // this level.
        List<TemperLevel.MaterialCost> materials = parseMaterialList(json.get("materials").getAsString());
        if (materials == null) return null;
        List<TemperLevel.StatBuff> buffs = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("buffs")) {
            JsonObject buff = element.getAsJsonObject();
            Optional<class_1320> attribute = class_7923.field_41190.method_17966(class_2960.method_12829(buff.get("attribute").getAsString()));
            if (attribute.isEmpty()) return null;
            buffs.add(new TemperLevel.StatBuff(class_7923.field_41190.method_47983(attribute.get()),
                    class_2960.method_12829(buff.get("id").getAsString()), buff.get("value").getAsDouble()));
        }
        return new TemperLevel(materials, buffs);
    }

    /**
     * Parses "2 minecraft:iron_ingot, 1 #minecraft:planks": comma-separated costs, each a
     * positive count and an item id, or a tag id after '#'. Null when any part is malformed or
     * names an unknown item.
     */
    @Nullable
    public static List<TemperLevel.MaterialCost> parseMaterialList(String text) {
        List<TemperLevel.MaterialCost> costs = new ArrayList<>();
        for (String part : text.split(",", -1)) {
            String[] words = part.trim().split("\\s+");
            // The one-to-four-digit pattern keeps parseInt in range (at most 9999) and rejects
            // signs. A count of "0" passes here and is refused by the count check below. Because
            // the split uses -1, a trailing comma in "2 minecraft:iron_ingot," leaves an empty
            // part with one word, which makes the whole list null.
            if (words.length != 2 || !words[0].matches("[0-9]{1,4}")) return null;
            int count = Integer.parseInt(words[0]);
            boolean isTag = words[1].startsWith("#");
            class_2960 id = class_2960.method_12829(isTag ? words[1].substring(1) : words[1]);
            if (count < 1 || id == null) return null;
            TemperLevel.Ingredient ingredient;
            // Only plain item ids are checked against the item registry; a tag id is taken as
            // given.
            if (isTag) {
                ingredient = new TemperLevel.Ingredient.OfTag(class_6862.method_40092(class_7924.field_41197, id));
            } else {
                Optional<class_1792> item = class_7923.field_41178.method_17966(id);
                if (item.isEmpty()) return null;
                ingredient = new TemperLevel.Ingredient.OfItem(item.get());
            }
            costs.add(new TemperLevel.MaterialCost(ingredient, count));
        }
        return costs;
    }
}
