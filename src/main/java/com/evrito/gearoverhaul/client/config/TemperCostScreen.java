/*
 * Edits per-item, per-level tempering material overrides stored in HeirloomConfig. The item list
 * holds the temper table's items, filtered by the search text, sorted, and shown twelve at a time
 * from the scroll offset; picking one sets selected. The selected item and the level together form
 * the config key. loadEntry fills the material fields from that key's override, or else from the
 * shipped cost. Saving writes the fields back as one comma-joined line only when it differs from
 * the shipped cost, and resetting deletes the key.
 */
package com.evrito.gearoverhaul.client.config;

import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.temper.data.TemperLevel;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/** Tempering-cost editor: pick an item, pick a temper level, and edit what it costs. Shows the shipped
 *  cost unless overridden; save writes it as an override, reset removes it. */
public class TemperCostScreen extends class_437 {

    /**
     * ITEM_ROWS is the number of visible item buttons. MATERIAL_ROWS is the number of material
     * fields, so at most eight materials can be edited per level.
     */
    private static final int ITEM_ROWS = 12, MATERIAL_ROWS = 8;
    private final class_437 parent;

    /**
     * Null until init first runs; rebuild checks for that.
     */
    private class_342 search;
    private final List<class_342> materialRows = new ArrayList<>();
    private List<class_2960> items = new ArrayList<>();
    /**
     * Index in items of the first visible row.
     */
    private int scroll = 0;
    /**
     * Stays set across searches, so it may be an item the current filter hides.
     */
    private class_2960 selected;
    /**
     * Temper level being edited, kept between 1 and Tempering.MAX_TEMPER by the arrow buttons.
     */
    private int level = 1;

    public TemperCostScreen(class_437 parent) {
        super(class_2561.method_43470("Tempering costs"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        search = new class_342(this.field_22793, cx - 155, 30, 150, 18, class_2561.method_43470("Search"));
        search.method_47404(class_2561.method_43470("search items…").method_27692(class_124.field_1063));
        // Any edit to the search text jumps back to the top before refiltering.
        search.method_1863(s -> { scroll = 0; rebuild(); });
        method_37063(search);

        for (int i = 0; i < ITEM_ROWS; i++) {
            // A per-iteration copy, so each button's lambda keeps its own row; refreshRows fills
            // in the label text later.
            int row = i;
            method_37063(class_4185.method_46430(class_2561.method_43473(), b -> pick(row))
                    .method_46434(cx - 155, 54 + i * 20, 150, 18).method_46431());
        }

        // Pages up by a full screen of rows and stops at 0.
        method_37063(class_4185.method_46430(class_2561.method_43470("▲"), b -> { scroll = Math.max(0, scroll - ITEM_ROWS); refreshRows(); })
                .method_46434(cx - 175, 54, 18, 18).method_46431());
        // Pages down but never past the last full page. With 30 items, scroll 12 becomes min(18,
        // 24) = 18, showing items 18 to 29; with 12 or fewer items it stays 0.
        method_37063(class_4185.method_46430(class_2561.method_43470("▼"), b -> { scroll = Math.min(Math.max(0, items.size() - ITEM_ROWS), scroll + ITEM_ROWS); refreshRows(); })
                .method_46434(cx - 175, 54 + 22, 18, 18).method_46431());

        // Level selector.
        method_37063(class_4185.method_46430(class_2561.method_43470("◀ level"), b -> { level = Math.max(1, level - 1); loadEntry(); })
                .method_46434(cx + 5, 54, 70, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("level ▶"), b -> { level = Math.min(Tempering.MAX_TEMPER, level + 1); loadEntry(); })
                .method_46434(cx + 80, 54, 70, 18).method_46431());

        // Material rows: "2 minecraft:iron_ingot" — count then ingredient, comma separated.
        materialRows.clear();
        for (int i = 0; i < MATERIAL_ROWS; i++) {
            class_342 row = new class_342(this.field_22793, cx + 5, 80 + i * 20, 300, 18, class_2561.method_43470("Ingredient " + (i + 1)));
            row.method_1880(96);
            row.method_47404(class_2561.method_43470(i == 0 ? "2 minecraft:iron_ingot" : "").method_27692(class_124.field_1063));
            materialRows.add(row);
            method_37063(row);
        }

        int below = 80 + MATERIAL_ROWS * 20 + 4;
        method_37063(class_4185.method_46430(class_2561.method_43470("Save override"), b -> saveEntry())
                .method_46434(cx + 5, below, 145, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset to default"), b -> resetEntry())
                .method_46434(cx + 160, below, 145, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset every cost"), b -> {
            HeirloomConfig.get().resetTemperCosts();
            loadEntry();
        }).method_46434(cx + 5, this.field_22790 - 30, 150, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(cx - 155, this.field_22790 - 30, 150, 20).method_46431());

        // Runs last because loadEntry does nothing until the material fields exist. A rerun (a
        // resized window) keeps the selection, so its new fields are filled here.
        rebuild();
        loadEntry();
    }

    private void rebuild() {
        // Matching is a lowercase substring test on the full namespace:path id, so typing
        // minecraft: matches every item in that namespace.
        String q = search == null ? "" : search.method_1882().toLowerCase();
        items = new ArrayList<>();
        for (class_2960 id : TemperTableLoader.getTable().items()) {
            if (!q.isEmpty() && !id.toString().contains(q)) continue;
            items.add(id);
        }
        items.sort(Comparator.comparing(class_2960::toString));
        // The first item is auto-selected only when nothing is selected yet, so a later search
        // never changes the selection.
        if (selected == null && !items.isEmpty()) { selected = items.get(0); loadEntry(); }
        refreshRows();
    }

    private void refreshRows() {
        int row = 0;
        // Walks the children in the order init added them. The item buttons come before Done, so
        // the break after twelve matches stops before reaching it.
        for (class_364 child : this.method_25396()) {
            // Only the item list buttons; the Done button shares their x and width.
            if (row >= ITEM_ROWS) break;
            if (!(child instanceof class_4185 b) || b.method_46426() != this.field_22789 / 2 - 155 || b.method_25368() != 150) continue;
            int index = scroll + row;
            // Rows past the end of the filtered list are hidden rather than removed, so pick must
            // still check the index.
            if (index < items.size()) {
                class_2960 id = items.get(index);
                boolean isSelected = id.equals(selected);
                b.method_25355(class_2561.method_43470((isSelected ? "▸ " : "  ") + id.method_12832())
                        .method_27692(isSelected ? class_124.field_1054 : class_124.field_1068));
                b.field_22764 = true;
            } else b.field_22764 = false;
            row++;
        }
    }

    /**
     * row is the visible slot; adding scroll turns it into an index in items.
     */
    private void pick(int row) {
        int index = scroll + row;
        if (index < items.size()) { selected = items.get(index); loadEntry(); refreshRows(); }
    }

    private void loadEntry() {
        // With no fields yet created by init, or with no item selected, there is nothing to fill.
        if (selected == null || materialRows.isEmpty()) return;
        String key = HeirloomConfig.temperKey(selected.toString(), level);
        String override = HeirloomConfig.get().temperMaterials.get(key);
        // An override wins over the shipped cost; shippedCost yields an empty string when the
        // table has no materials for this level.
        String current = override != null ? override : shippedCost();
        // Splits on commas and trims each part into one field, blanking the rest; an empty cost
        // clears all eight fields.
        String[] parts = current.isEmpty() ? new String[0] : current.split(",");
        for (int i = 0; i < materialRows.size(); i++) {
            materialRows.get(i).method_1852(i < parts.length ? parts[i].trim() : "");
            materialRows.get(i).method_1870(false);
        }
    }

    /** This level's materials as one "count item, count item" line — the same form the rows hold. */
    private String rowsAsLine() {
        List<String> parts = new ArrayList<>();
        for (class_342 row : materialRows) {
            String t = row.method_1882().trim();
            // Blank fields are skipped, so gaps collapse: 2 minecraft:iron_ingot, an empty field
            // and 1 #minecraft:logs join to 2 minecraft:iron_ingot, 1 #minecraft:logs.
            if (!t.isEmpty()) parts.add(t);
        }
        return String.join(", ", parts);
    }

    private String shippedCost() {
        // Formats with the same count-space-id parts and comma separator as rowsAsLine, so
        // unedited fields compare equal to it.
        TemperLevel entry = TemperTableLoader.getTable().getShipped(selected, level);
        if (entry == null || entry.materials().isEmpty()) return "";
        List<String> parts = new ArrayList<>();
        for (TemperLevel.MaterialCost cost : entry.materials())
            parts.add(cost.count() + " " + describe(cost.ingredient()));
        return String.join(", ", parts);
    }

    /**
     * Items print as their registry id, tags as # plus the tag id, and any other ingredient as ?.
     */
    private static String describe(TemperLevel.Ingredient ingredient) {
        if (ingredient instanceof TemperLevel.Ingredient.OfItem item)
            return class_7923.field_41178.method_10221(item.item()).toString();
        if (ingredient instanceof TemperLevel.Ingredient.OfTag tag)
            return "#" + tag.tag().comp_327();
        return "?";
    }

    private void saveEntry() {
        if (selected == null) return;
        String key = HeirloomConfig.temperKey(selected.toString(), level);
        // The comparison is exact text, so a field with extra inner spaces counts as an edit.
        String text = rowsAsLine();
        // Only a real edit becomes an override; an empty entry or one equal to the shipped cost is dropped.
        if (text.isEmpty() || text.equals(shippedCost()))
            HeirloomConfig.get().temperMaterials.remove(key);
        else
            HeirloomConfig.get().temperMaterials.put(key, text);
        HeirloomConfig.get().save();
    }

    private void resetEntry() {
        if (selected == null) return;
        // Removing the key makes loadEntry fall back to the shipped cost.
        HeirloomConfig.get().temperMaterials.remove(HeirloomConfig.temperKey(selected.toString(), level));
        HeirloomConfig.get().save();
        loadEntry();
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        int cx = this.field_22789 / 2;
        ctx.method_27534(this.field_22793, this.field_22785, cx, 12, 0xFFFFFFFF);
        if (selected != null) {
            // The (changed) text and the highlight appear whenever an override exists for this
            // item and level.
            boolean override = HeirloomConfig.get().temperMaterials.containsKey(HeirloomConfig.temperKey(selected.toString(), level));
            ctx.method_27535(this.field_22793, class_2561.method_43470(selected.method_12832() + "  —  temper " + level + (override ? "  (changed)" : ""))
                    .method_27692(override ? class_124.field_1054 : class_124.field_1080), cx + 160, 58, 0xFFFFFFFF);
        }
        // Counts the filtered list, not the whole table.
        ctx.method_27535(this.field_22793, class_2561.method_43470(items.size() + " items").method_27692(class_124.field_1063), cx - 155, 20, 0xFF808080);
    }

    @Override
    public void method_25419() {
        // Saves the config only; typed material text that was never saved with Save override is
        // not written.
        HeirloomConfig.get().save();
        this.field_22787.method_1507(parent);
    }
}
