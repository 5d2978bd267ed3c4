/*
 * Checks the shipped data files against the code. Every recipe grid the Codex can show, from
 * reagents, tomes and each kind's rites, must match a shaped crafting recipe JSON named after its
 * result. Every arcane direction must have an enchantment JSON whose name translates to the
 * direction itself. Grids are compared after trimming their empty edges, because a smaller shaped
 * pattern fits anywhere in the crafting grid.
 */
package com.evrito.gearoverhaul.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.usage.UsageGate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Every grid the Codex shows ships as its shaped recipe; every direction ships as its named enchantment. */
class ShippedDataTest {
    private static JsonObject read(String path) {
        InputStream in = ShippedDataTest.class.getClassLoader().getResourceAsStream(path);
        // Fails with the path when the resource is missing, rather than with a parse error on
        // null.
        assertNotNull(in, path);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Drops the empty outer rows and columns ("" cells), as vanilla does with a recipe's pattern. */
    private static List<List<String>> trim(List<List<String>> grid) {
        // top starts past the last row and bottom before the first, so an all-empty grid never
        // enters the copy loop and returns an empty list.
        int top = grid.size(), bottom = -1, left = Integer.MAX_VALUE, right = -1;
        for (int r = 0; r < grid.size(); r++) {
            for (int c = 0; c < grid.get(r).size(); c++) {
                if (!grid.get(r).get(c).isEmpty()) {
                    top = Math.min(top, r);
                    // Rows are scanned in order, so the last filled row seen is the bottom.
                    bottom = r;
                    left = Math.min(left, c);
                    right = Math.max(right, c);
                }
            }
        }
        List<List<String>> out = new ArrayList<>();
        for (int r = top; r <= bottom; r++) {
            // Example: with only the centre of a 3x3 grid filled, top and bottom are 1 and left
            // and right are 1, so the result is a single 1x1 row.
            out.add(grid.get(r).subList(left, right + 1));
        }
        return out;
    }

    @Test
    void everyCodexGridShipsAsItsShapedRecipe() {
        ModFixture.start();
        List<RitualRecipes.Recipe> grids = new ArrayList<>(ReagentRecipes.all());
        grids.addAll(TomeRecipes.all());
        for (UsageGate.Kind kind : UsageGate.Kind.values()) {
            grids.addAll(RitualRecipes.forKind(kind));
        }
        for (RitualRecipes.Recipe grid : grids) {
            class_2960 result = class_7923.field_41178.method_10221(grid.result().method_7909());
            JsonObject recipe = read("data/heirloom/recipe/" + result.method_12832() + ".json");
            assertEquals("minecraft:crafting_shaped", recipe.get("type").getAsString());
            List<List<String>> cells = new ArrayList<>();
            for (int row = 0; row < 3; row++) {
                cells.add(new ArrayList<>());
                for (int col = 0; col < 3; col++) {
                    // cells() is flat and in row order: row 1, column 2 is index 5.
                    class_1799 cell = grid.cells()[row * 3 + col];
                    cells.get(row).add(cell.method_7960() ? "" : class_7923.field_41178.method_10221(cell.method_7909()).toString());
                }
            }
            JsonObject key = recipe.getAsJsonObject("key");
            List<List<String>> pattern = new ArrayList<>();
            for (JsonElement line : recipe.getAsJsonArray("pattern")) {
                pattern.add(line.getAsString().chars()
                        .mapToObj(c -> c == ' ' ? "" : key.get(String.valueOf((char) c)).getAsString()).toList());
            }
            assertEquals(trim(cells), trim(pattern), result.toString());
            JsonObject out = recipe.getAsJsonObject("result");
            assertEquals(result.toString(), out.get("id").getAsString());
            // A result without a count is one item.
            assertEquals(grid.result().method_7947(), out.has("count") ? out.get("count").getAsInt() : 1, result.toString());
        }
    }

    @Test
    void everyDirectionShipsAsItsNamedEnchantment() {
        Set<String> directions = new TreeSet<>();
        for (ArcaneAttribute attribute : ArcaneAttribute.values()) {
            directions.add(attribute.direction);
        }
        // The set merges attributes that share a direction; 13 distinct ones are expected.
        assertEquals(13, directions.size());
        for (String direction : directions) {
            // The name the enchanting-table mixin looks up.
            String path = "data/heirloom/enchantment/dir_" + direction.toLowerCase(Locale.ROOT) + ".json";
            String key = read(path).getAsJsonObject("description").get("translate").getAsString();
            // The enchantment's translated name must be exactly the direction's text.
            assertEquals(direction, class_2561.method_43471(key).getString(), path);
        }
    }
}
