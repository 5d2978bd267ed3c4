/*
 * Draws a full-window tempering station and turns mouse input into tempering requests for the
 * screen handler. Each frame paints the background, the list of temperable main-inventory slots,
 * the focused piece, a 5-wide grid of tiers and an easing recipe popup, in that order, so the
 * popup lands on top. Selection state (slot, tier, scroll, popup progress) lives in fields shared
 * by the draw and input methods. The popup records its button bounds while drawing and the click
 * handler reads them back, so hit-testing follows the last frame drawn. The only thing sent
 * outward is a packed button id.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.screen.TemperingStationScreenHandler;
import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.temper.data.TemperLevel;
import com.evrito.gearoverhaul.temper.data.TemperTable;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

// Three-pane station:
//   left  — collection: every temperable item in the inventory, clickable to focus;
//   center — the focused piece (large render, current temper, progress);
//   right  — the ladder: numbered tiers that double as recipe controls; clicking a
//            tier shows its cost in a popup, where "Temper to here" applies.
// Clicks only send the target tier and slot to the handler as a button id.
public class TemperingStationScreen extends class_465<TemperingStationScreenHandler> {

    /**
     * Pitch of one tier cell; each cell is filled CELL-2 pixels square, which leaves a 2-pixel gap
     * between neighbours.
     */
    private static final int CELL = 20;
    private static final int LEFT_W = 116;
    private static final int RIGHT_W = 140;
    /**
     * Pitch of one collection row; the row fill and its hit box are ROW_H-2 tall.
     */
    private static final int ROW_H = 22;

    // Text and bracket palette.
    private static final int INK = 0xFFE7DEFA;
    private static final int INK_DIM = 0xFF9A8FC0;
    private static final int GOLD = 0xFFE8D27A;
    private static final int BRACKET = 0xFF9A7FD0;
    // Gilded-filigree palette for the nested-square corners.
    private static final int GOLD_FILIGREE = 0xFFD8B86A;
    private static final int STUD = 0xFFEFE6FF;

    /**
     * -1 means no piece is chosen; method_25426 fills it with the first temperable slot when one
     * exists.
     */
    private int selectedSlot = -1;  // inventory slot being worked on
    /**
     * -1 closes the popup; picking a new piece in the collection resets it.
     */
    private int selectedTier = -1;  // tier whose recipe popup is open
    /**
     * The wheel handler only stops this at 0; the upper bound is clamped on the next drawLeftList
     * call.
     */
    private int scrollRow = 0;      // collection scroll offset
    /**
     * Each frame closes 25% of the gap to its target, so it never exactly reaches 0 or 1 and the
     * easing speed depends on frame rate.
     */
    private float popup = 0f;       // 0..1 recipe-popup appearance

    /**
     * Bounds of the "Temper to here" button as last drawn; a width of 0 means no button, and the
     * click handler tests that first.
     */
    private int temperHereX, temperHereY, temperHereW, temperHereH;
    /**
     * Caches, per tag, the first registry item carrying that tag, or the empty stack when none
     * does, so the registry scan runs once per tag for this screen instance.
     */
    private final Map<class_6862<class_1792>, class_1799> tagDisplay = new HashMap<>();

    public TemperingStationScreen(TemperingStationScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    // Main-inventory slots holding an item the temper table knows.
    private List<Integer> temperableSlots() {
        // Rebuilt on every draw and click, in ascending slot order, so the list follows inventory
        // changes without extra bookkeeping.
        List<Integer> out = new ArrayList<>();
        var inv = field_22787.field_1724.method_31548();
        TemperTable table = TemperTableLoader.getTable();
        for (int s = 0; s < 36; s++) {
            class_1799 st = inv.method_5438(s);
            if (!st.method_7960() && table.hasItem(class_7923.field_41178.method_10221(st.method_7909()))) out.add(s);
        }
        return out;
    }

    /**
     * Returns the empty stack when the chosen slot no longer holds an item the table knows, for
     * example after it was moved; callers treat that as nothing focused, while selectedSlot keeps
     * its value.
     */
    private class_1799 focus() {
        if (selectedSlot < 0) return class_1799.field_8037;
        class_1799 st = field_22787.field_1724.method_31548().method_5438(selectedSlot);
        return TemperTableLoader.getTable().hasItem(class_7923.field_41178.method_10221(st.method_7909())) ? st : class_1799.field_8037;
    }

    // Codex gating: a tier reveals only after its entry is unlocked in a Codex the
    // player carries.
    private boolean known(class_2960 id, int level) {
        // A negative entry means the tier has no Codex entry and counts as unknown; otherwise any
        // one Codex anywhere in the inventory with that entry unlocked is enough.
        int entry = CodexEntries.tempEntryFor(id, level);
        if (entry < 0) return false;
        var inv = field_22787.field_1724.method_31548();
        for (int s = 0; s < inv.method_5439(); s++) {
            class_1799 st = inv.method_5438(s);
            if (st.method_31574(CodexItems.CODEX) && CodexComponents.isUnlocked(st, entry)) return true;
        }
        return false;
    }

    /**
     * Sums counts over every inventory slot that matches, so stacks of 10 and 5 give 15.
     */
    private int have(TemperLevel.Ingredient ing) {
        var inv = field_22787.field_1724.method_31548();
        int n = 0;
        for (int s = 0; s < inv.method_5439(); s++) {
            class_1799 st = inv.method_5438(s);
            if (ing.matches(st)) n += st.method_7947();
        }
        return n;
    }

    /**
     * Item ingredients show a fresh stack of that item, tag ingredients the cached representative,
     * and any other kind shows nothing.
     */
    private class_1799 display(TemperLevel.Ingredient ing) {
        if (ing instanceof TemperLevel.Ingredient.OfItem oi) return new class_1799(oi.item());
        if (ing instanceof TemperLevel.Ingredient.OfTag ot) {
            return tagDisplay.computeIfAbsent(ot.tag(), tag -> {
                // Linear walk over the whole item registry; it runs only on a cache miss.
                for (class_1792 it : class_7923.field_41178)
                    if (new class_1799(it).method_31573(tag)) return new class_1799(it);
                return class_1799.field_8037;
            });
        }
        return class_1799.field_8037;
    }

    /**
     * True only for the very next tier: tier 20 and anything past MAX_TEMPER are refused, going
     * from 10 to 11 also needs the usage gate complete, and the table must hold a recipe for that
     * item and level.
     */
    private boolean temperableNow(class_1799 gear, int level) {
        int current = Tempering.getLevel(gear);
        if (level != current + 1 || level == 20 || level > Tempering.MAX_TEMPER) return false;
        if (current == 10 && !UsageGate.isComplete(gear)) return false;
        return TemperTableLoader.getTable().get(class_7923.field_41178.method_10221(gear.method_7909()), level) != null;
    }

    @Override
    protected void method_25426() {
        // Runs super first so the base setup is done; afterwards it auto-focuses only when nothing
        // is chosen, so an earlier choice survives a later call.
        super.method_25426();
        if (selectedSlot < 0) {
            List<Integer> t = temperableSlots();
            if (!t.isEmpty()) selectedSlot = t.get(0);
        }
    }

    /**
     * Left empty, so the base class draws nothing in this layer; all labels come from the
     * background pass.
     */
    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {}

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int sw = this.field_22789, sh = this.field_22790;
        drawGradient(context, sw, sh);

        float target = selectedTier >= 0 ? 1f : 0f;
        // Starting from 0 with a tier open, popup goes 0.25, 0.4375, 0.578…; below 0.02 the popup
        // is skipped entirely.
        popup += (target - popup) * 0.25f;

        drawLeftList(context, sh, mouseX, mouseY);
        drawCenter(context, sw, sh);
        drawRightTiers(context, sw, sh, mouseX, mouseY);
        if (popup > 0.02f) drawRecipePopup(context, sw, sh);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Tooltip is drawn after super so it sits above everything else.
        this.method_2380(context, mouseX, mouseY);
    }

    // ==== background ====

    // Two-band vertical gradient with a stack of translucent squares glowing around the center.
    private void drawGradient(class_332 ctx, int width, int height) {
        ctx.method_25296(0, 0, width, height / 2, 0xFF0A0612, 0xFF200F38);
        ctx.method_25296(0, height / 2, width, height, 0xFF200F38, 0xFF0A0612);
        int cx = width / 2, cy = height / 2 - 8;
        // Radii run 150, 136, … down to 10, giving 11 overlapping squares whose faint alpha adds
        // up, so the centre glows brightest.
        for (int r = 150; r > 0; r -= 14) ctx.method_25294(cx - r, cy - r, cx + r, cy + r, 0x0C7A3AC8);
    }

    private void p(class_332 ctx, int x, int y, int c) { ctx.method_25294(x, y, x + 1, y + 1, c); }

    // Outlined panel with nested-square corners + mid-span accents.
    private void framePanel(class_332 ctx, int x, int y, int w, int h) {
        // Translucent body first, then a 1-pixel border, then decorations on top.
        ctx.method_25294(x, y, x + w, y + h, 0xD8160E2C);
        int b = 0xFF4A3F78;
        ctx.method_25294(x, y, x + w, y + 1, b);
        ctx.method_25294(x, y + h - 1, x + w, y + h, b);
        ctx.method_25294(x, y, x + 1, y + h, b);
        ctx.method_25294(x + w - 1, y, x + w, y + h, b);
        corner(ctx, x + 1, y + 1, 1, 1);
        corner(ctx, x + w - 2, y + 1, -1, 1);
        corner(ctx, x + 1, y + h - 2, 1, -1);
        corner(ctx, x + w - 2, y + h - 2, -1, -1);
        edgeAccent(ctx, x + w / 2, y + 1, 0, 1);
        edgeAccent(ctx, x + w / 2, y + h - 2, 0, -1);
        edgeAccent(ctx, x + 1, y + h / 2, 1, 0);
        edgeAccent(ctx, x + w - 2, y + h / 2, -1, 0);
    }

    /**
     * sx and sy are ±1 and point inward from the corner, which mirrors one drawing routine to all
     * four corners. It draws a 2-pixel-thick 11-long L bracket, an inner gold L of 6 pixels
     * starting 4 in, a 3-pixel gold diagonal between them and three stud pixels at the tip.
     */
    private void corner(class_332 ctx, int ox, int oy, int sx, int sy) {
        for (int i = 0; i < 11; i++) {
            p(ctx, ox + i * sx, oy, BRACKET);
            p(ctx, ox + i * sx, oy + sy, BRACKET);
            p(ctx, ox, oy + i * sy, BRACKET);
            p(ctx, ox + sx, oy + i * sy, BRACKET);
        }
        for (int i = 0; i < 6; i++) {
            p(ctx, ox + (4 + i) * sx, oy + 4 * sy, GOLD_FILIGREE);
            p(ctx, ox + 4 * sx, oy + (4 + i) * sy, GOLD_FILIGREE);
        }
        for (int i = 0; i < 3; i++) p(ctx, ox + (3 + i) * sx, oy + (3 + i) * sy, GOLD_FILIGREE);
        p(ctx, ox, oy, STUD);
        p(ctx, ox + sx, oy, STUD);
        p(ctx, ox, oy + sy, STUD);
    }

    /**
     * sx and sy give the inward direction; the 3-pixel gold bar runs across it (horizontal on top
     * and bottom edges), and one bracket pixel sits a step inward from its middle.
     */
    private void edgeAccent(class_332 ctx, int mx, int my, int sx, int sy) {
        int px = sy != 0 ? 1 : 0;
        int py = sx != 0 ? 1 : 0;
        p(ctx, mx - px, my - py, GOLD_FILIGREE);
        p(ctx, mx, my, GOLD_FILIGREE);
        p(ctx, mx + px, my + py, GOLD_FILIGREE);
        p(ctx, mx + sx, my + sy, BRACKET);
    }

    // ==== left: collection ====

    private void drawLeftList(class_332 ctx, int height, int mouseX, int mouseY) {
        int px = 0, py = 0, ph = height;
        framePanel(ctx, px, py, LEFT_W, ph);
        ctx.method_51439(field_22793, class_2561.method_43470("Collection"), 14, 10, INK, false);

        int top = 28, bottom = height - 10;
        // With a height of 240 this gives (230-28)/22 = 9 whole rows.
        int visible = (bottom - top) / ROW_H;
        List<Integer> slots = temperableSlots();
        // Keeps the offset within [0, size-visible]; 12 slots with 9 visible allow 0 to 3.
        scrollRow = Math.max(0, Math.min(scrollRow, Math.max(0, slots.size() - visible)));
        var inv = field_22787.field_1724.method_31548();
        for (int i = 0; i < visible; i++) {
            int idx = scrollRow + i;
            if (idx >= slots.size()) break;
            int s = slots.get(idx);
            int ry = top + i * ROW_H;
            boolean sel = (s == selectedSlot);
            // This hit box must stay identical to the row test in method_25402, or the highlight
            // and the click would disagree.
            boolean hover = mouseX >= 6 && mouseX < LEFT_W - 6 && mouseY >= ry && mouseY < ry + ROW_H - 2;
            ctx.method_25294(6, ry, LEFT_W - 6, ry + ROW_H - 2, sel ? 0xFF4A3F78 : hover ? 0xFF2C2450 : 0xFF1C1636);
            class_1799 st = inv.method_5438(s);
            ctx.method_51427(st, 10, ry + 2);
            ctx.method_51431(field_22793, st, 10, ry + 2);
            String name = trim(st.method_7964().getString(), 13);
            ctx.method_51439(field_22793, class_2561.method_43470(name), 30, ry + 6,
                    sel ? GOLD : INK_DIM, false);
        }
        if (slots.size() > visible) {
            int trackH = bottom - top;
            // Handle height is proportional and at least 12 pixels: track 202, 9 of 12 visible
            // gives 151; at scrollRow 3 its top is 28+51·3/3 = 79, so it ends at the track bottom.
            int handleH = Math.max(12, trackH * visible / slots.size());
            int handleY = top + (trackH - handleH) * scrollRow / Math.max(1, slots.size() - visible);
            ctx.method_25294(LEFT_W - 5, top, LEFT_W - 3, bottom, 0xFF241D3C);
            ctx.method_25294(LEFT_W - 5, handleY, LEFT_W - 3, handleY + handleH, 0xFF9A7FD0);
        }
    }

    // ==== center: the piece ====

    private void drawCenter(class_332 ctx, int width, int height) {
        class_1799 gear = focus();
        int cx = width / 2;
        if (gear.method_7960()) {
            String t = "Carry a piece of gear to temper it.";
            ctx.method_51439(field_22793, class_2561.method_43470(t), cx - field_22793.method_1727(t) / 2,
                    height / 2, INK_DIM, false);
            return;
        }
        // Sine bob of ±2.5 pixels with a period of about 3.8 seconds, taken from the wall clock.
        float bob = (float) Math.sin(System.currentTimeMillis() / 600.0) * 2.5f;
        int cy = height / 2 - 12;
        ctx.method_51448().pushMatrix();
        // Scale 4 turns the 16-pixel item into 64 pixels, and the -32 offset centres it on cx, cy.
        ctx.method_51448().translate(cx - 32f, cy - 32f + bob);
        ctx.method_51448().scale(4f, 4f);
        ctx.method_51427(gear, 0, 0);
        ctx.method_51448().popMatrix();

        String name = gear.method_7964().getString();
        ctx.method_51439(field_22793, class_2561.method_43470(name), cx - field_22793.method_1727(name) / 2, cy - 54, INK, false);

        int current = Tempering.getLevel(gear);
        String prog = "Temper " + current + " / 25";
        ctx.method_51439(field_22793, class_2561.method_43470(prog), cx - field_22793.method_1727(prog) / 2, cy + 46, GOLD, false);
        // Progress bar.
        int bw = 120, bx = cx - bw / 2, by = cy + 60;
        ctx.method_25294(bx, by, bx + bw, by + 4, 0xFF241D3C);
        // Level is clamped to MAX_TEMPER and multiplied before dividing, so integer division keeps
        // precision and the fill never runs past 120 pixels.
        ctx.method_25294(bx, by, bx + bw * Math.min(current, Tempering.MAX_TEMPER) / Tempering.MAX_TEMPER, by + 4, 0xFFB44AE0);
    }

    // ==== right: the ladder ====

    private void drawRightTiers(class_332 ctx, int width, int height, int mouseX, int mouseY) {
        // The grid origin lands at y = 14 + 28 = 42; method_25402 hard-codes that 42, so both must
        // change together.
        int px = width - RIGHT_W, py = 14, ph = height - 28;
        framePanel(ctx, px, py, RIGHT_W - 6, ph);
        ctx.method_51439(field_22793, class_2561.method_43470("Tiers"), px + 12, py + 10, INK, false);

        class_1799 gear = focus();
        if (gear.method_7960()) return;
        int current = Tempering.getLevel(gear);
        class_2960 id = class_7923.field_41178.method_10221(gear.method_7909());
        int gx = px + 17, gy = py + 28;
        for (int lv = 1; lv <= Tempering.MAX_TEMPER; lv++) {
            // Five tiers per row: tier 7 sits at row 1, column 1.
            int row = (lv - 1) / 5, col = (lv - 1) % 5;
            drawTier(ctx, gear, id, current, lv, gx + col * CELL, gy + row * CELL, mouseX, mouseY);
        }
    }

    private void drawTier(class_332 ctx, class_1799 gear, class_2960 id, int current, int lv,
                          int x, int y, int mx, int my) {
        int fill;
        // Checked in order: tier 20 has its own colours, reached tiers are gold, the next tier is
        // green when it can be tempered now and red when it cannot, and the rest are dark.
        if (lv == 20) fill = current >= 20 ? 0xFF7A4AC0 : 0xFF3A2A5A;
        else if (lv <= current) fill = 0xFFB8902E;
        else if (temperableNow(gear, lv)) fill = 0xFF3C9E48;
        else if (lv == current + 1) fill = 0xFFB04A30;
        else fill = 0xFF241D3C;
        ctx.method_25294(x, y, x + CELL - 2, y + CELL - 2, fill);
        ctx.method_25294(x, y, x + CELL - 2, y + 1, 0x33FFFFFF);
        boolean hover = mx >= x && mx < x + CELL - 2 && my >= y && my < y + CELL - 2;
        // The selection outline wins over the hover outline.
        if (lv == selectedTier) outline(ctx, x - 1, y - 1, CELL, CELL, GOLD);
        else if (hover) outline(ctx, x - 1, y - 1, CELL, CELL, 0x88FFFFFF);

        ctx.method_51439(field_22793, class_2561.method_43470(String.valueOf(lv)), x + 2, y + 2, 0xFFFFFFFF, false);

        // Tiers not yet unlocked in the Codex wear a lock; tier 20 never does.
        if (lv != 20 && !known(id, lv)) drawLock(ctx, x + CELL - 10, y + CELL - 11);
    }

    // ==== recipe popup (slides up from the foot of the center panel) ====

    private void drawRecipePopup(class_332 ctx, int width, int height) {
        // Fits between the side panels with 24 pixels spare, capped at 360, and is centred in that
        // gap.
        int pw = Math.min(360, width - LEFT_W - RIGHT_W - 24);
        int px = LEFT_W + (width - LEFT_W - RIGHT_W - pw) / 2;
        int ph = 62;
        // At popup 1 the panel bottom sits 8 pixels above the screen bottom; at 0 it sits 36
        // pixels lower.
        int py = (int) (height - 8 - ph + (1f - popup) * 36f);
        framePanel(ctx, px, py, pw, ph);
        // Cleared each time the popup is drawn, so the early returns below leave no clickable
        // button; it is set again only when the button is drawn.
        temperHereW = 0;

        class_1799 gear = focus();
        if (gear.method_7960() || selectedTier < 0) return;
        class_2960 id = class_7923.field_41178.method_10221(gear.method_7909());
        int current = Tempering.getLevel(gear);

        ctx.method_51439(field_22793, class_2561.method_43470("Tier " + selectedTier), px + 10, py + 8, INK, false);

        if (selectedTier == 20) {
            ctx.method_51439(field_22793, class_2561.method_43470("Reached by the rite, not the station."),
                    px + 10, py + 26, 0xFFC9A6F0, false);
            return;
        }
        if (!known(id, selectedTier)) {
            ctx.method_51439(field_22793, class_2561.method_43470("Inscribe this entry in your Codex to reveal the recipe."),
                    px + 10, py + 26, INK_DIM, false);
        } else {
            TemperLevel entry = TemperTableLoader.getTable().get(id, selectedTier);
            int ix = px + 10;
            // Each material shows its icon and a have/need label, green when enough is carried; x
            // advances by the 18-pixel icon offset plus 4 pixels plus the label width.
            if (entry != null) for (var cost : entry.materials()) {
                ctx.method_51427(display(cost.ingredient()), ix, py + 24);
                int have = have(cost.ingredient());
                String label = have + "/" + cost.count();
                ctx.method_51439(field_22793, class_2561.method_43470(label), ix + 18, py + 28,
                        have >= cost.count() ? 0xFF6BD66B : 0xFFD66B6B, false);
                ix += 22 + field_22793.method_1727(label);
            }
        }
        // "Temper to here" — only for a future tier (the step-by-step path is the grid itself).
        if (selectedTier >= current + 2 && selectedTier != 20) {
            temperHereW = 88;
            temperHereH = 16;
            temperHereX = px + pw - temperHereW - 8;
            temperHereY = py + ph - temperHereH - 6;
            ctx.method_25294(temperHereX, temperHereY, temperHereX + temperHereW, temperHereY + temperHereH, 0xFF3C7A48);
            outline(ctx, temperHereX, temperHereY, temperHereW, temperHereH, 0xFF6BD66B);
            String t = "Temper to here";
            ctx.method_51439(field_22793, class_2561.method_43470(t),
                    temperHereX + (temperHereW - field_22793.method_1727(t)) / 2, temperHereY + 4, 0xFFEFFFE9, false);
        }
    }

    // Small padlock drawn from filled rectangles.
    private void drawLock(class_332 ctx, int x, int y) {
        // Dark body, light shackle with a dark hole, then a gold keyhole.
        ctx.method_25294(x + 1, y + 3, x + 7, y + 8, 0xFF101018);
        ctx.method_25294(x + 2, y, x + 6, y + 4, 0xFFB8B8C4);
        ctx.method_25294(x + 3, y + 1, x + 5, y + 4, 0xFF101018);
        ctx.method_25294(x + 3, y + 5, x + 5, y + 7, 0xFFE0C060);
    }

    private void outline(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        ctx.method_25294(x, y, x + 1, y + h, color);
        ctx.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    private String trim(String s, int max) {
        // Longer strings keep max-1 characters plus an ellipsis, so the result never exceeds max
        // characters: with 13, a 20-character name becomes 12 characters and "…".
        return s.length() <= max ? s : s.substring(0, max - 1) + "…";
    }

    // ==== verbs ====

    // Button id packs the target level and the inventory slot.
    private void sendTemper(int targetLevel) {
        // Does nothing without a chosen slot or an interaction manager.
        if (selectedSlot < 0 || field_22787.field_1761 == null) return;
        // Packs as level·64 + slot, so level 7 in slot 3 sends 451; slots here are below 64, so
        // the two parts cannot collide.
        field_22787.field_1761.method_2900(field_2797.field_7763, targetLevel * 64 + selectedSlot);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Order of tests: the popup button, then collection rows, then tier cells, then the base
        // class.
        double mx = click.comp_4798(), my = click.comp_4799();

        // "Temper to here"
        if (temperHereW > 0 && mx >= temperHereX && mx < temperHereX + temperHereW && my >= temperHereY && my < temperHereY + temperHereH) {
            sendTemper(selectedTier);
            return true;
        }
        // Collection rows.
        List<Integer> slots = temperableSlots();
        int top = 28;
        // Same row count as drawLeftList (height − 10 − top), so clicks map to the rows actually
        // drawn.
        int visible = (field_22790 - 10 - top) / ROW_H;
        for (int i = 0; i < visible; i++) {
            int idx = scrollRow + i;
            if (idx >= slots.size()) break;
            int ry = top + i * ROW_H;
            if (mx >= 6 && mx < LEFT_W - 6 && my >= ry && my < ry + ROW_H - 2) {
                selectedSlot = slots.get(idx);
                selectedTier = -1;
                return true;
            }
        }
        // Tier cells — a second click on the open tier tempers (the recipe-popup verb).
        class_1799 gear = focus();
        if (!gear.method_7960()) {
            int current = Tempering.getLevel(gear);
            int px = field_22789 - RIGHT_W;
            int gx = px + 17, gy = 42;
            for (int lv = 1; lv <= Tempering.MAX_TEMPER; lv++) {
                int x = gx + ((lv - 1) % 5) * CELL, y = gy + ((lv - 1) / 5) * CELL;
                if (mx >= x && mx < x + CELL - 2 && my >= y && my < y + CELL - 2) {
                    // The first click on a tier only opens its popup; a second click on the
                    // already open tier sends current+1 when that tier can be tempered now, and
                    // otherwise just keeps it selected.
                    if (lv == selectedTier && temperableNow(gear, lv)) sendTemper(current + 1);
                    else selectedTier = lv;
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Only when the pointer is over the collection; one row per notch, with scrolling up
        // (positive amount) moving toward the top.
        if (mouseX < LEFT_W && verticalAmount != 0) {
            scrollRow -= (int) Math.signum(verticalAmount);
            scrollRow = Math.max(0, scrollRow);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
}
