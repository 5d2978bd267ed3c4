/*
 * Edits the codex and manuscript part of HeirloomConfig. Init builds three cycling buttons that
 * change config fields in place and relabel themselves. It then builds eight pairs of text fields,
 * filled from the sorted manuscriptLoot map. saveLoot reads the paired fields back by index,
 * replaces that map and saves the config; it runs from the Save button and again on close, so
 * typed rows are kept either way. The reset button restores codex defaults and re-runs init so the
 * fields reload.
 */
package com.evrito.gearoverhaul.client.config;

import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Codex & manuscript settings: cost/drop tuning, the codex toggle, and a list of loot tables with the
 *  track and count each one gives. */
public class CodexSettingsScreen extends class_437 {

    /**
     * Fixed number of loot rows; config entries past the eighth in key order get no row.
     */
    private static final int MAX_LOOT_ROWS = 8;
    private final class_437 parent;

    /**
     * Loot table fields; index i pairs with index i of specs, and saveLoot relies on both lists
     * having the same length and order.
     */
    private final List<class_342> tables = new ArrayList<>();
    private final List<class_342> specs = new ArrayList<>();

    public CodexSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("The codex"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        HeirloomConfig cfg = HeirloomConfig.get();
        int cx = this.field_22789 / 2;
        int y = 28;

        method_37063(class_4185.method_46430(filledLabel(cfg), b -> {
            cfg.codexAlwaysFilled = !cfg.codexAlwaysFilled;
            b.method_25355(filledLabel(cfg));
        }).method_46434(cx - 155, y, 310, 20).method_46431());

        method_37063(class_4185.method_46430(costLabel(cfg), b -> {
            // Cycles the cost through 1 to 10: 3 becomes 4 and 10 wraps to 1. Any stored value
            // below 1 also restarts at 1, which matches the label's floor of 1.
            cfg.manuscriptCost = cfg.manuscriptCost >= 10 || cfg.manuscriptCost < 1 ? 1 : cfg.manuscriptCost + 1;
            b.method_25355(costLabel(cfg));
        }).method_46434(cx - 155, y + 24, 152, 20).method_46431());

        method_37063(class_4185.method_46430(dropLabel(cfg), b -> {
            // Steps the cooldown by 300 and wraps to 0 once it reaches 6000; the label divides by
            // 20, so 300 reads as 15s apart and 0 as every kill.
            cfg.manuscriptDropCooldown = cfg.manuscriptDropCooldown >= 6000 ? 0 : cfg.manuscriptDropCooldown + 300;
            b.method_25355(dropLabel(cfg));
        }).method_46434(cx + 3, y + 24, 152, 20).method_46431());

        // Loot table picker. Each row: table id <-> spec ("ritual 1-2"). Existing entries first.
        tables.clear();
        specs.clear();
        // Copying into a TreeMap orders the rows by loot table id, whatever order the config map
        // keeps.
        Map<String, String> loot = new TreeMap<>(cfg.manuscriptLoot);
        List<Map.Entry<String, String>> existing = new ArrayList<>(loot.entrySet());
        for (int i = 0; i < MAX_LOOT_ROWS; i++) {
            int top = y + 66 + i * 20;
            class_342 table = new class_342(this.field_22793, cx - 155, top, 200, 18, class_2561.method_43470("Loot table"));
            table.method_1880(128);
            // Only the first row shows example hints; the other rows get blank hints.
            table.method_47404(class_2561.method_43470(i == 0 ? "minecraft:chests/ancient_city" : "").method_27692(class_124.field_1063));
            class_342 spec = new class_342(this.field_22793, cx + 49, top, 106, 18, class_2561.method_43470("Track and count"));
            spec.method_1880(32);
            spec.method_47404(class_2561.method_43470(i == 0 ? "ritual 1-2" : "").method_27692(class_124.field_1063));
            if (i < existing.size()) {
                table.method_1852(existing.get(i).getKey());
                spec.method_1852(existing.get(i).getValue());
            }
            tables.add(table);
            specs.add(spec);
            method_37063(table);
            method_37063(spec);
        }

        method_37063(class_4185.method_46430(class_2561.method_43470("Save loot placement"), b -> saveLoot())
                .method_46434(cx - 155, this.field_22790 - 78, 310, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Reset codex to defaults"), b -> {
            HeirloomConfig.get().resetCodex();
            this.method_41843();
        }).method_46434(cx - 155, this.field_22790 - 54, 310, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(cx - 100, this.field_22790 - 30, 200, 20).method_46431());
    }

    /**
     * Skips rows with a blank table or a blank spec, and stores the spec text as typed without
     * parsing it here. If two rows name the same table the later row wins: rows (a, ritual 1-2)
     * and (a, arcane 1-1) save only a -> arcane 1-1.
     */
    private void saveLoot() {
        Map<String, String> out = new TreeMap<>();
        for (int i = 0; i < tables.size(); i++) {
            String table = tables.get(i).method_1882().trim();
            String spec = specs.get(i).method_1882().trim();
            if (table.isEmpty() || spec.isEmpty()) continue;
            out.put(table, spec);
        }
        HeirloomConfig cfg = HeirloomConfig.get();
        // The config map is replaced wholesale, so entries whose rows were cleared are removed.
        cfg.manuscriptLoot.clear();
        cfg.manuscriptLoot.putAll(out);
        cfg.save();
    }

    private static class_2561 filledLabel(HeirloomConfig cfg) {
        return class_2561.method_43470("Codex: " + (cfg.codexAlwaysFilled ? "always fully written" : "must be inscribed"));
    }

    private static class_2561 costLabel(HeirloomConfig cfg) {
        return class_2561.method_43470("Reveal costs: " + Math.max(1, cfg.manuscriptCost));
    }

    private static class_2561 dropLabel(HeirloomConfig cfg) {
        int t = cfg.manuscriptDropCooldown;
        return class_2561.method_43470("Kill drop: " + (t <= 0 ? "every kill" : (t / 20) + "s apart"));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);
        ctx.method_27535(this.field_22793,
                class_2561.method_43470("Loot table  →  track (tempering / ritual / arcane) and count. 0-0 removes it.").method_27692(class_124.field_1063),
                this.field_22789 / 2 - 155, this.field_22790 / 4 + 26, 0xFF909090);
    }

    @Override
    public void method_25419() {
        // Closing commits the typed rows even if Save was never pressed.
        saveLoot();
        HeirloomConfig.get().save();
        this.field_22787.method_1507(parent);
    }
}
