/*
 * Lets the player pick a tool and an arcane tome from two scrollable side strips built from
 * inventory indices 0..35. Each chosen item is shown inside its own circle, with up to three rune
 * tokens beneath it, and a drag from one circle to the other becomes a numbered click sent through
 * field_22787.field_1761.method_2900. Selection, scroll, drag and flash state live in instance
 * fields: the render method reads them each frame and the input methods change them. Drawing and
 * hit-testing compute token and strip-cell positions with the same arithmetic, so the two must
 * stay in step. Before a drop is sent, canInscribe or canTranscribe checks it on the client, and
 * the result picks the pulse colour and whether an id goes out.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantDirections;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.screen.ScrivenerAnvilScreenHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The Scrivener's Anvil screen: pick a tool and a tome, then drag a tool rune into the tome circle
 * to inscribe it, or a tome rune onto the tool to transcribe it. Every action is sent as one
 * button click whose id encodes it.
 */
public class ScrivenerAnvilScreen extends class_465<ScrivenerAnvilScreenHandler> {

    /**
     * These colours already carry alpha 0xFF and go straight to text and outline drawing; the bare
     * RGB literals elsewhere are packed through argb first.
     */
    private static final int INK = 0xFFE7DEFA;
    private static final int INK_DIM = 0xFF9A8FC0;
    private static final int GOLD = 0xFFE8D27A;
    private static final int RED = 0xFFE0202A;

    /**
     * Pitch of one strip row: each cell is drawn CELL - 2 = 20 pixels square, leaving a 2-pixel
     * gap before the next row.
     */
    private static final int CELL = 22;

    /**
     * Index of the first strip entry shown in each strip; method_25401 keeps it between 0 and the
     * entry count minus the visible rows.
     */
    private int toolScroll = 0, tomeScroll = 0;
    /** 0 idle  1 dragging a tool rune (toward the tome)  2 dragging a tome rune (toward the tool) */
    private int dragSource = 0, dragIndex = -1;
    /**
     * Inventory indices (0..35) of the chosen tool and tome, or -1 for none. slotStack turns -1
     * into the empty stack and re-reads the inventory every frame, so no stack is held here.
     */
    private int selToolSlot = -1, selTomeSlot = -1;

    /** The pulse on a circle: which circle (1 = tool circle the tome lands in, 2 = tome ring the
     *  tool's rune drops onto), whether it took (gold) or refused (red), and when (seconds). */
    private int flashTarget = 0;
    /**
     * Starts far in the past, so drawFlash sees an age beyond its 0.45-second window and draws
     * nothing until flash is first called.
     */
    private float flashAt = -9f;
    private boolean flashOk;

    public ScrivenerAnvilScreen(ScrivenerAnvilScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 360;
        this.field_2779 = 200;
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Geometry + source data
    // ══════════════════════════════════════════════════════════════════════

    private float t() { return (System.currentTimeMillis() % 1_000_000L) / 1000.0f; }

    /**
     * The circles sit either side of the middle, frameR + 44 from it. With field_22789 = 480 and
     * field_22790 = 200, frameR is 40, the tool centre lands at 240 - 84 = 156 and the tome centre
     * at 324.
     */
    private int toolCx() { return field_22789 / 2 - (frameR() + 44); }
    private int tomeCx() { return field_22789 / 2 + (frameR() + 44); }
    private int centreCy() { return field_22790 / 2; }
    /**
     * A fifth of field_22790, capped at 60, so the circles stop growing once field_22790 passes
     * 300.
     */
    private int frameR() { return Math.min(60, field_22790 / 5); }

    /** X of token {@code e} out of {@code n} under the circle centred at {@code cx}, so tokens
     *  DRAW at it and still answer clicks at the same place. */
    private int tokenX(int cx, int e, int n) { return cx + (2 * e - (n - 1)) * 12; }
    /**
     * Both circles share one token row, 14 pixels below the rim.
     */
    private int tokenY() { return centreCy() + frameR() + 14; }

    /**
     * Keeps indices 0..35 whose stack can take directions and has at least one slot. The list
     * order is the strip order, and it is rebuilt on every call so it follows inventory changes.
     */
    private List<Integer> toolSlots() {
        List<Integer> out = new ArrayList<>();
        class_1661 inv = field_22787.field_1724.method_31548();
        for (int s = 0; s < 36; s++) {
            class_1799 st = inv.method_5438(s);
            if (!st.method_7960() && EnchantDirections.canTakeDirections(st)
                    && EnchantComponents.slotCount(st) > 0) out.add(s);
        }
        return out;
    }

    /**
     * Same scan for tomes, keeping only indices whose stack matches EnchantItems.ARCANE_TOME.
     */
    private List<Integer> tomeSlots() {
        List<Integer> out = new ArrayList<>();
        class_1661 inv = field_22787.field_1724.method_31548();
        for (int s = 0; s < 36; s++) {
            if (inv.method_5438(s).method_31574(EnchantItems.ARCANE_TOME)) out.add(s);
        }
        return out;
    }

    /**
     * Rejects -1 and any index past 35, returning the shared empty stack instead of reading out of
     * range.
     */
    private class_1799 slotStack(int slot) {
        return (slot < 0 || slot >= 36)
                ? class_1799.field_8037 : field_22787.field_1724.method_31548().method_5438(slot);
    }

    /**
     * Unlike the strips, this runs over all method_5439 slots and sums the counts of every ink sac
     * stack, so stacks of 3 and 5 give 8.
     */
    private int inkCount() {
        class_1661 inv = field_22787.field_1724.method_31548();
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            if (inv.method_5438(i).method_31574(EnchantItems.SANGUINE_INK_SAC)) n += inv.method_5438(i).method_7947();
        }
        return n;
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Render
    // ══════════════════════════════════════════════════════════════════════

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        // One time value serves the whole frame. The backdrop is drawn first so everything else
        // paints over it.
        float t = t();
        drawCracks(ctx, t);

        // The hover helpers append lines to tip as they draw, and the box is drawn once at the end
        // so it sits above everything.
        List<class_2561> tip = new ArrayList<>();
        class_1661 inv = field_22787.field_1724.method_31548();
        drawStrip(ctx, true, toolSlots(), inv, selToolSlot, toolScroll, mouseX, mouseY, tip, "Tools");
        drawStrip(ctx, false, tomeSlots(), inv, selTomeSlot, tomeScroll, mouseX, mouseY, tip, "Tomes");

        class_1799 tool = slotStack(selToolSlot);
        class_1799 tome = slotStack(selTomeSlot);
        int tcx = toolCx(), mcx = tomeCx(), cy = centreCy(), R = frameR();

        // Each circle glows while it is the drop target: the tool frame while a tome rune is held
        // (dragSource 2), the tome circle while a tool rune is held (1).
        drawSpikyFrame(ctx, tcx, cy, R, t, dragSource == 2);
        drawHolyCircle(ctx, mcx, cy, R, t, dragSource == 1);

        if (tool.method_7960()) centred(ctx, "pick a tool", tcx, cy, INK_DIM);
        else { drawFloat(ctx, tool, tcx, cy); drawToolRunes(ctx, tool, tcx, mouseX, mouseY, tip); }
        if (tome.method_7960()) centred(ctx, "pick a tome", mcx, cy, INK_DIM);
        else { drawFloat(ctx, tome, mcx, cy); drawTomeRunes(ctx, tome, mcx, mouseX, mouseY, tip); }

        // The hint appears only when both items are chosen and nothing is held, centred 18 pixels
        // above the circle tops.
        if (!tool.method_7960() && !tome.method_7960() && dragSource == 0) {
            centred(ctx, "drag a rune into the circle to inscribe — or out onto the tool to"
                    + " transcribe", field_22789 / 2, cy - R - 18, INK_DIM);
        }

        ctx.method_51427(new class_1799(EnchantItems.SANGUINE_INK_SAC), 8, field_22790 - 24);
        // The count turns dull red at zero, the same condition on which canInscribe and
        // canTranscribe refuse.
        ctx.method_51439(field_22793, class_2561.method_43470("Sanguine Ink: " + inkCount()), 28, field_22790 - 20,
                inkCount() > 0 ? INK : 0xFFB05050, false);

        // While dragging, the held rune follows the pointer in its own colour with the bright rim
        // and tooltips are suppressed; the row helpers skip that token at its resting place.
        if (dragSource != 0) {
            class_1799 src = dragSource == 1 ? tool : tome;
            int col = dragSource == 1 ? toolRuneColor(src, dragIndex) : tomeRuneColor(src, dragIndex);
            drawRune(ctx, mouseX, mouseY, col, true);
        } else if (!tip.isEmpty()) {
            drawTip(ctx, tip, mouseX, mouseY);
        }
    }

    /** Dark backdrop with fixed, pulsing cracks. */
    private void drawCracks(class_332 ctx, float t) {
        // The fixed seed 48271 replays the same random sequence every frame, so the 11 cracks keep
        // their positions and shapes and only the brightness pulse moves with t.
        int w = this.field_22789, h = this.field_22790;
        ctx.method_25294(0, 0, w, h, 0xFF080306);
        Random r = new Random(48271);
        for (int i = 0; i < 11; i++) {
            double x = r.nextDouble() * w, y = r.nextDouble() * h;
            double ang = r.nextDouble() * Math.PI * 2;
            // Each crack gets its own phase, i * 1.3, so they brighten at different times. pulse
            // runs 0..1, giving line alpha from 40 to 160.
            double pulse = 0.5 + 0.5 * Math.sin(t * 1.8 + i * 1.3);
            int col = argb(0xC81820, (int) (40 + 120 * pulse));
            // Each crack has 6 to 12 segments of 10 to 23 pixels, turning by up to ±0.65 radians
            // between segments.
            int segs = 6 + r.nextInt(7);
            for (int s = 0; s < segs; s++) {
                double nx = x + Math.cos(ang) * (10 + r.nextInt(14));
                double ny = y + Math.sin(ang) * (10 + r.nextInt(14));
                line(ctx, (int) x, (int) y, (int) nx, (int) ny, col);
                p(ctx, (int) nx, (int) ny, argb(0xFF5030, (int) (90 * pulse)));
                x = nx; y = ny;
                ang += (r.nextDouble() - 0.5) * 1.3;
            }
        }
    }

    private void drawStrip(class_332 ctx, boolean left, List<Integer> slots, class_1661 inv,
                           int selected, int scroll, int mouseX, int mouseY, List<class_2561> tip,
                           String label) {
        // x0 is the cell column, 2 pixels in from the left or CELL + 2 in from the right edge;
        // stripCellAt repeats this arithmetic for hit-testing.
        int x0 = left ? 2 : this.field_22789 - CELL - 2;
        int top = 18;
        float t = t();
        ctx.method_25294(left ? 0 : this.field_22789 - CELL - 6, 0, left ? 28 : this.field_22789,
                this.field_22790, 0xE00A0510);
        // zigzag of teeth where the strip meets the dark
        int edge = left ? 27 : this.field_22789 - CELL - 6;
        // A tooth every 6 rows, 1 to 5 pixels long and pointing outward, with a red dot beside it
        // that jitters up to 3 pixels with t.
        for (int y = 0; y < this.field_22790; y += 6) {
            int s = 3 + (int) (2 * Math.sin(y * 0.3));
            int dir = left ? 1 : -1;
            line(ctx, edge, y, edge + dir * s, y + 2, 0xFF1A1020);
            p(ctx, edge, y + (int) (3 * (0.5 + 0.5 * Math.sin(t * 2 + y))), argb(0xC81820, 150));
        }
        ctx.method_51439(field_22793, class_2561.method_43470(label), x0, 4, INK_DIM, false);

        // Rows that fit below the 18-pixel header: with field_22790 = 200 that is 172 / 22 = 7.
        // The loop stops early once the list runs out.
        int visible = (this.field_22790 - 28) / CELL;
        for (int i = 0; i < visible; i++) {
            int idx = scroll + i;
            if (idx >= slots.size()) break;
            int s = slots.get(idx);
            int ry = top + i * CELL;
            class_1799 st = inv.method_5438(s);
            boolean hover = mouseX >= x0 && mouseX < x0 + CELL - 2
                    && mouseY >= ry && mouseY < ry + CELL - 2;
            // Selection compares inventory indices, so the highlight stays with the slot, whatever
            // row scrolling puts it in.
            boolean sel = s == selected;
            ctx.method_25294(x0, ry, x0 + CELL - 2, ry + CELL - 2,
                    sel ? 0xFF3A0E12 : (hover ? 0xFF260A14 : 0xFF140810));
            outline(ctx, x0, ry, CELL - 2, CELL - 2,
                    sel ? RED : (hover ? 0xFF8A2030 : 0xFF301018));
            ctx.method_51427(st, x0 + 2, ry + 2);
            // Hovering a cell adds the item name plus one line per enchant slot to the shared tip
            // list.
            if (hover) {
                tip.add(class_2561.method_43470(st.method_7964().getString()));
                tip.addAll(enchantLines(st));
            }
        }
    }

    /** Tool frame — the ugly one with spikes. The glyph never moves; only the edge chews. */
    private void drawSpikyFrame(class_332 ctx, int cx, int cy, int R, float t, boolean glow) {
        // 18 spikes turn at 0.1 radians per second, each reaching 3 to 9 pixels past the rim as
        // its length wobbles with phase k.
        int spikes = 18;
        for (int k = 0; k < spikes; k++) {
            double a = (k * Math.PI * 2 / spikes) + t * 0.1;
            int len = R + 6 + (int) (3 * Math.sin(t * 2f + k));
            int bx = cx + (int) (R * Math.cos(a)), by = cy + (int) (R * Math.sin(a));
            int ex = cx + (int) (len * Math.cos(a)), ey = cy + (int) (len * Math.sin(a));
            line(ctx, bx, by, ex, ey, 0xFF180D16);
            p(ctx, ex, ey, argb(0xC81820, glow ? 230 : 130));
        }
        ringOutline(ctx, cx, cy, R, argb(glow ? 0xF03028 : 0x6A1018, 220));
        disc(ctx, cx, cy, R - 2, argb(0x0A0408, 200));
        if (glow) ringOutline(ctx, cx, cy, R + 2, argb(0xF03028, 160));

        // pentagram + horns, all sharp
        int pcol = argb(glow ? 0xF03028 : 0xA01420, 220);
        // Vertices sit on a circle of 0.74 R, 72 degrees apart from 90. Joining each vertex to the
        // one two ahead (mod 5) draws a five-pointed star rather than a pentagon.
        double pr = R * 0.74;
        int[][] v = new int[5][2];
        for (int i = 0; i < 5; i++) {
            double a = Math.toRadians(90 + i * 72);
            v[i][0] = cx + (int) (pr * Math.cos(a));
            v[i][1] = cy + (int) (pr * Math.sin(a));
        }
        for (int i = 0; i < 5; i++) line(ctx, v[i][0], v[i][1], v[(i + 2) % 5][0], v[(i + 2) % 5][1], pcol);

        int hcol = argb(0x2A1820, 255);
        int htip = argb(0xC81820, 230);
        // side is -1, then 1, which mirrors each horn about the centre. Two bent segments rise
        // from inside the rim top to 18 pixels above it, ending in two red tip pixels.
        for (int side = -1; side <= 1; side += 2) {
            int hx = cx + side * (int) (R * 0.5);
            line(ctx, hx, cy - R + 4, hx + side * 5, cy - R - 8, hcol);
            line(ctx, hx + side * 5, cy - R - 8, hx + side * 9, cy - R - 18, hcol);
            p(ctx, hx + side * 9, cy - R - 18, htip);
            p(ctx, hx + side * 10, cy - R - 19, htip);
        }
        // Drawn last so the pulse lies over the frame; target 1 matches flash(1, ...) from a
        // tome-rune drop.
        drawFlash(ctx, cx, cy, R, 1);
    }

    /** Tome frame — a smooth holy circle: a clean ley ring and a thin cross. */
    private void drawHolyCircle(class_332 ctx, int cx, int cy, int R, float t, boolean glow) {
        // Glowing swaps the gold for a pale near-white base, which every ring, tick and cross
        // below uses.
        int base = glow ? 0xFFF2E6 : 0xE8D27A;
        disc(ctx, cx, cy, R - 2, argb(0x100A14, 200));
        ringOutline(ctx, cx, cy, R, argb(base, 220));
        ringOutline(ctx, cx, cy, R - 4, argb(base, 150));
        // Even hatch marks around the rim — clean geometry, no wobble.
        int ticks = 24;
        for (int k = 0; k < ticks; k++) {
            double a = (k * Math.PI * 2 / ticks) + t * 0.25;
            int r1 = R - 8, r2 = R - 4;
            line(ctx, cx + (int) (r1 * Math.cos(a)), cy + (int) (r1 * Math.sin(a)),
                    cx + (int) (r2 * Math.cos(a)), cy + (int) (r2 * Math.sin(a)),
                    argb(base, 160));
        }
        // A very faint disc (alpha 14) reaching just past the rim makes a soft halo.
        disc(ctx, cx, cy, R + 5, argb(0xFFF2C0, 14));
        // Eight small crosses circling inside the rim.
        int crosses = 8;
        // Each cross is a 5-pixel upright with a 3-pixel bar one pixel above its middle, placed at
        // R - 9 and turning at 0.2 radians per second.
        for (int k = 0; k < crosses; k++) {
            double a = Math.toRadians(k * 360.0 / crosses) + t * 0.2;
            int rr = R - 9;
            int hx = cx + (int) (rr * Math.cos(a)), hy = cy + (int) (rr * Math.sin(a));
            int cc = argb(base, 200);
            line(ctx, hx, hy - 2, hx, hy + 2, cc);
            line(ctx, hx - 1, hy - 1, hx + 1, hy - 1, cc);
        }
        int ccol = argb(base, 230);
        line(ctx, cx, cy - R + 8, cx, cy + R - 8, ccol);
        line(ctx, cx - R + 8, cy - R / 4, cx + R - 8, cy - R / 4, ccol);
        // While a tool rune is held, an extra disc breathes between alpha 8 and 40.
        if (glow) disc(ctx, cx, cy, R - 2, argb(0xFFF2C0, (int) (24 + 16 * Math.sin(t * 4f))));
        drawFlash(ctx, cx, cy, R, 2);
    }

    private void drawFloat(class_332 ctx, class_1799 stack, int cx, int cy) {
        // At 2.2 scale the 16-pixel item spans about 35 pixels. Translating by 8 * scale centres
        // it on (cx, cy), and the extra -6 lifts it slightly. The push and pop keep the scale out
        // of later drawing.
        float scale = 2.2f;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(cx - 8 * scale, cy - 8 * scale - 6);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51427(stack, 0, 0);
        ctx.method_51448().popMatrix();
    }

    // ── Tokens ──────────────────────────────────────────────────────────────

    /** Rune tokens under the tool, at most three, coloured by direction. */
    private void drawToolRunes(class_332 ctx, class_1799 tool, int cx,
                               int mouseX, int mouseY, List<class_2561> tip) {
        // Token e stands for slot movable.get(e), not slot e, and only the first three bindable
        // slots get tokens.
        List<Integer> movable = EnchantComponents.bindableSlots(tool);
        int n = Math.min(3, movable.size());
        for (int e = 0; e < n; e++) {
            if (dragSource == 1 && dragIndex == e) continue; // it's the cursor token instead
            // tokenX centres the row: n=3 gives cx-24, cx, cx+24, and n=2 gives cx-12 and cx+12.
            int gx = tokenX(cx, e, n), gy = tokenY();
            // Hover uses radius 8, the drawn size; method_25402 picks a token up within 9.
            boolean hover = Math.hypot(mouseX - gx, mouseY - gy) <= 8;
            drawRune(ctx, gx, gy, toolRuneColor(tool, e), hover);
            if (hover) tip.add(slotLine(tool, movable.get(e)));
        }
    }

    /** Rune tokens under the tome, at most three, one per entry. */
    private void drawTomeRunes(class_332 ctx, class_1799 tome, int cx,
                               int mouseX, int mouseY, List<class_2561> tip) {
        // Token e maps straight to tome entry e; entries past the third get no token.
        List<String> entries = EnchantComponents.tomeEntries(tome);
        int n = Math.min(3, entries.size());
        for (int e = 0; e < n; e++) {
            if (dragSource == 2 && dragIndex == e) continue;
            int gx = tokenX(cx, e, n), gy = tokenY();
            boolean hover = Math.hypot(mouseX - gx, mouseY - gy) <= 8;
            drawRune(ctx, gx, gy, tomeRuneColor(tome, e), hover);
            if (hover) tip.add(class_2561.method_43470(entryText(entries.get(e))));
        }
    }

    /** One rune = one dot. */
    private void drawRune(class_332 ctx, int cx, int cy, int col, boolean hot) {
        // A dark 8-pixel disc, a rim that turns pale when hot, a 4-pixel core in the rune colour,
        // and one bright centre pixel.
        disc(ctx, cx, cy, 8, argb(0x05030A, 255));
        ringOutline(ctx, cx, cy, 8, argb(hot ? 0xFFF0C0 : col, 255));
        disc(ctx, cx, cy, 4, argb(col, 255));
        p(ctx, cx, cy, argb(0xFFF0E0, 230));
    }

    /**
     * e is a token position, mapped through bindableSlots as in drawToolRunes; an out-of-range e
     * such as -1 falls back to the neutral violet.
     */
    private int toolRuneColor(class_1799 tool, int e) {
        List<Integer> movable = EnchantComponents.bindableSlots(tool);
        return e >= 0 && e < movable.size()
                ? dirColor(EnchantComponents.directionAt(tool, movable.get(e))) : 0x9A7FD0;
    }

    /**
     * An out-of-range e gives the same neutral violet that dirColor uses for unknown directions.
     */
    private int tomeRuneColor(class_1799 tome, int e) {
        List<String> entries = EnchantComponents.tomeEntries(tome);
        return e >= 0 && e < entries.size()
                ? dirColor(EnchantComponents.entryDirection(entries.get(e))) : 0x9A7FD0;
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Input — every action is one button click whose id encodes it
    // ══════════════════════════════════════════════════════════════════════

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        // Checks run in a fixed order: tool strip, tome strip, tool tokens, tome tokens, then the
        // inherited handling, and the first hit wins. A strip hit updates the local selection at
        // once and sends 300 + slot or 400 + slot, so inventory index 7 in the tome strip sends
        // 407.
        double mx = click.comp_4798(), my = click.comp_4799();

        int toolSlot = stripCellAt(true, mx, my);
        if (toolSlot >= 0) { selToolSlot = toolSlot; click(300 + toolSlot); return true; }
        int tomeSlot = stripCellAt(false, mx, my);
        if (tomeSlot >= 0) { selTomeSlot = tomeSlot; click(400 + tomeSlot); return true; }

        class_1799 tool = slotStack(selToolSlot);
        if (!tool.method_7960()) {
            int n = Math.min(3, EnchantComponents.bindableSlots(tool).size());
            for (int e = 0; e < n; e++) {
                // The tokens are laid out again with the same n as in drawing, so a press within 9
                // pixels of token e starts its drag. Nothing is sent until release.
                if (Math.hypot(mx - tokenX(toolCx(), e, n), my - tokenY()) <= 9) {
                    dragSource = 1; dragIndex = e; return true; // pick the rune up
                }
            }
        }
        class_1799 tome = slotStack(selTomeSlot);
        if (!tome.method_7960()) {
            int n = Math.min(3, EnchantComponents.tomeEntries(tome).size());
            for (int e = 0; e < n; e++) {
                if (Math.hypot(mx - tokenX(tomeCx(), e, n), my - tokenY()) <= 9) {
                    dragSource = 2; dragIndex = e; return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // A held rune counts only if it is released within R of the opposite circle's centre. A
        // tool rune on the tome circle sends 500 + index; a tome rune on the tool circle sends 510
        // + index. A refused drop pulses red and sends nothing.
        if (dragSource != 0) {
            double mx = click.comp_4798(), my = click.comp_4799();
            int R = frameR();
            if (dragSource == 1 && Math.hypot(mx - tomeCx(), my - centreCy()) <= R) {
                if (canInscribe()) { flash(2, true); click(500 + dragIndex); }
                else flash(2, false);
            } else if (dragSource == 2 && Math.hypot(mx - toolCx(), my - centreCy()) <= R) {
                if (canTranscribe(dragIndex)) { flash(1, true); click(510 + dragIndex); }
                else flash(1, false);
            }
            // The drag ends on every release, even one away from both circles, which quietly
            // returns the rune and still consumes the event.
            dragSource = 0; dragIndex = -1;
            return true;
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25401(double mx, double my, double hx, double vy) {
        if (vy != 0) {
            // A positive vy scrolls toward the start of the list, and the pointer's half of the
            // screen picks which strip. The scroll is floored at 0 and stops once the strip's last
            // entry sits in its bottom row.
            int visible = (this.field_22790 - 28) / CELL;
            // With 10 tools and 7 visible rows the scroll tops out at 3. With fewer entries than
            // rows the min goes negative and the outer max pins it to 0.
            if (mx < field_22789 / 2.0) toolScroll = Math.max(0, Math.min(toolSlots().size() - visible, toolScroll - (int) Math.signum(vy)));
            else tomeScroll = Math.max(0, Math.min(tomeSlots().size() - visible, tomeScroll - (int) Math.signum(vy)));
            return true;
        }
        return super.method_25401(mx, my, hx, vy);
    }

    /** Inscribe is legal: a tool held, a tome with room, and ink in the bag. */
    private boolean canInscribe() {
        // This check only picks the pulse colour and whether 500 + index is sent. It reads the
        // live inventory through slotStack, so an item moved since selection counts as gone.
        class_1799 tool = slotStack(selToolSlot), tome = slotStack(selTomeSlot);
        return !tool.method_7960() && tome.method_31574(EnchantItems.ARCANE_TOME)
                && EnchantComponents.tomeHasRoom(tome) && inkCount() > 0;
    }

    /** Transcribe is legal: a tool with a FREE slot, ink in the bag, and a tome entry whose
     *  direction the tool can take and doesn't already have. */
    private boolean canTranscribe(int idx) {
        // Refuses at once if the tool is missing, the tome slot holds no tome, the tool has no
        // free slot, or there is no ink. After that, idx must name a real entry.
        class_1799 tool = slotStack(selToolSlot), tome = slotStack(selTomeSlot);
        if (tool.method_7960() || !tome.method_31574(EnchantItems.ARCANE_TOME)
                || !EnchantComponents.hasFreeSlot(tool) || inkCount() <= 0) return false;
        List<String> entries = EnchantComponents.tomeEntries(tome);
        if (idx < 0 || idx >= entries.size()) return false;
        String dir = EnchantComponents.entryDirection(entries.get(idx));
        // The entry's direction must exist, be allowed for this tool by validFor, and not already
        // be on the tool, so a duplicate is refused.
        return dir != null
                && EnchantDirections.validFor(tool).contains(dir)
                && !EnchantComponents.getDirections(tool).contains(dir);
    }

    /** Arm a one-shot pulse on circle {@code target} (1 tool, 2 tome). */
    private void flash(int target, boolean ok) {
        // There is only one pulse at a time: a new call overwrites the target and restarts its
        // clock.
        flashTarget = target; flashAt = t(); flashOk = ok;
    }

    /** The pulse itself: an expanding ring outside the circle that fades out, with a second
     *  fainter one trailing behind. Pale gold for good, red for no. */
    private void drawFlash(class_332 ctx, int cx, int cy, int R, int target) {
        if (flashTarget != target) return;
        // t() wraps every 1000 seconds; a wrap makes age negative, and the guard then hides the
        // pulse.
        float age = t() - flashAt;
        float dur = 0.45f;
        if (age < 0 || age > dur) return;
        float f = age / dur;
        // Over 0.45 seconds the ring grows 14 pixels and fades from alpha 220. At age 0.225, f is
        // 0.5, so the ring sits at R + 7 with alpha 110 and its trailing ring has alpha 55.
        int rr = R + (int) (f * 14);
        int alpha = (int) (220 * (1.0f - f));
        int base = flashOk ? 0xFFF0C0 : 0xF02020;
        ringOutline(ctx, cx, cy, rr, argb(base, alpha));
        ringOutline(ctx, cx, cy, rr + 1, argb(base, alpha / 2));
    }

    // ══════════════════════════════════════════════════════════════════════
    //  Helpers
    // ══════════════════════════════════════════════════════════════════════

    private int stripCellAt(boolean left, double mx, double my) {
        // Mirrors drawStrip's layout (x0, top 18, CELL, visible rows, scroll offset) and returns
        // the inventory index under the point, or -1 for gaps, rows past the list end, and misses.
        int x0 = left ? 2 : this.field_22789 - CELL - 2;
        int top = 18;
        List<Integer> slots = left ? toolSlots() : tomeSlots();
        int scroll = left ? toolScroll : tomeScroll;
        int visible = (this.field_22790 - 28) / CELL;
        for (int i = 0; i < visible; i++) {
            int idx = scroll + i;
            if (idx >= slots.size()) break;
            int ry = top + i * CELL;
            if (mx >= x0 && mx < x0 + CELL - 2 && my >= ry && my < ry + CELL - 2) {
                return slots.get(idx);
            }
        }
        return -1;
    }

    private List<class_2561> enchantLines(class_1799 gear) {
        List<class_2561> out = new ArrayList<>();
        // One line per slot index from 0 to slotCount - 1, locked slots included; slotLine shows
        // those as bricked.
        for (int i = 0; i < EnchantComponents.slotCount(gear); i++) out.add(slotLine(gear, i));
        return out;
    }

    private class_2561 slotLine(class_1799 gear, int i) {
        // A locked slot returns before any direction or attribute is read.
        if (EnchantComponents.isLocked(gear, i)) return class_2561.method_43470("· bricked");
        String dir = EnchantComponents.directionAt(gear, i);
        String attr = EnchantComponents.attributeAt(gear, i);
        int lvl = EnchantComponents.levelAt(gear, i);
        // With an attribute the line reads "· dir — attr lvl". Without one it adds "(primed)" when
        // the slot is primed, else shows just the direction. Either way the line takes the
        // direction's colour.
        String s = "· " + dir
                + (attr != null ? " — " + attr + " " + lvl
                : (EnchantComponents.isPrimed(gear, i) ? " (primed)" : ""));
        return class_2561.method_43470(s).method_27694(st -> st.method_36139(dirColor(dir)));
    }

    private String entryText(String encoded) {
        // Parts are joined by position, so parts A, B, 2 give "· A — B 2". An empty split gives a
        // bare dot, and parts past the third are left out.
        String[] p = EnchantComponents.entryParts(encoded);
        if (p.length == 0) return "·";
        String s = "· " + p[0];
        if (p.length >= 2) s += " — " + p[1];
        if (p.length >= 3) s += " " + p[2];
        return s;
    }

    private void drawTip(class_332 ctx, List<class_2561> lines, int mouseX, int mouseY) {
        int w = 0;
        // Box width is that of the widest line; height is 10 per line plus 6.
        for (class_2561 t : lines) w = Math.max(w, field_22793.method_27525(t));
        int h = lines.size() * 10 + 6;
        // The box starts 10 pixels right of the pointer but shifts left and up to stay on screen,
        // keeping margins of 10 and 4 pixels.
        int bx = Math.min(mouseX + 10, this.field_22789 - w - 10);
        int by = Math.min(mouseY, this.field_22790 - h - 4);
        ctx.method_25294(bx - 3, by - 3, bx + w + 3, by + h, 0xF0140810);
        outline(ctx, bx - 3, by - 3, w + 6, h + 3, 0xFF8A2030);
        int ty = by;
        for (class_2561 t : lines) {
            ctx.method_51439(field_22793, t, bx, ty, INK, false);
            ty += 10;
        }
    }

    private void centred(class_332 ctx, String s, int cx, int cy, int color) {
        // Shifted left by half the text width and up by 4 pixels.
        ctx.method_51439(field_22793, class_2561.method_43470(s), cx - field_22793.method_1727(s) / 2,
                cy - 4, color, false);
    }

    /**
     * Every drawing primitive below is built from this single-pixel fill.
     */
    private void p(class_332 ctx, int x, int y, int color) { ctx.method_25294(x, y, x + 1, y + 1, color); }

    private void line(class_332 ctx, int x0, int y0, int x1, int y1, int color) {
        // Steps along the longer axis so there are no gaps: (0,0) to (3,1) takes 3 steps and plots
        // 4 pixels, and equal endpoints plot one pixel.
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        for (int i = 0; i <= steps; i++) {
            double f = steps == 0 ? 0 : (double) i / steps;
            p(ctx, (int) Math.round(x0 + (x1 - x0) * f), (int) Math.round(y0 + (y1 - y0) * f), color);
        }
    }

    private void disc(class_332 ctx, int cx, int cy, int r, int color) {
        // One horizontal span per row, with half-width floor(sqrt(r² − dy²)); r = 2 gives
        // half-widths 0, 1, 2, 1, 0.
        for (int dy = -r; dy <= r; dy++) {
            int dx = (int) Math.sqrt(r * r - dy * dy);
            ctx.method_25294(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    private void ringOutline(class_332 ctx, int cx, int cy, int r, int color) {
        // 60 dots at 6-degree steps rather than a continuous line, so large rings look dotted.
        for (int a = 0; a < 360; a += 6) {
            double rad = Math.toRadians(a);
            p(ctx, cx + (int) Math.round(r * Math.cos(rad)), cy + (int) Math.round(r * Math.sin(rad)), color);
        }
    }

    private void outline(class_332 ctx, int x, int y, int w, int h, int color) {
        // Four 1-pixel bands along the inside edges of the w by h box.
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        ctx.method_25294(x, y, x + 1, y + h, color);
        ctx.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    /** Packs an RGB colour with an alpha clamped to 0..255. */
    private static int argb(int rgb, int alpha) {
        // Alpha is clamped before packing, so argb(0xC81820, 300) gives 0xFFC81820; any alpha bits
        // already in rgb are masked off.
        return ((Math.max(0, Math.min(255, alpha)) & 0xFF) << 24) | (rgb & 0xFFFFFF);
    }

    private void click(int id) {
        // Does nothing when field_22787 or its field_1761 is null; otherwise it sends id with
        // field_2797.field_7763 as the first argument.
        if (field_22787 != null && field_22787.field_1761 != null) {
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
        }
    }

    private int dirColor(String dir) {
        // Returns plain RGB with no alpha. Null and unlisted names share the neutral violet also
        // used for out-of-range runes.
        if (dir == null) return 0x9A7FD0;
        return switch (dir) {
            case "Cruelty" -> 0x8A4FB0;
            case "Hunter" -> 0x6FCB55;
            case "Momentum" -> 0x4FB6E0;
            case "Persistence" -> 0xE0A23A;
            case "Bounty" -> 0xE0C84A;
            case "Stride" -> 0x6FE0A0;
            case "Vigor" -> 0xE05A7A;
            case "Phalanx" -> 0xC0A060;
            case "Onslaught" -> 0xE0533A;
            case "Bite" -> 0xC061D8;
            case "Gale" -> 0x9FE0D6;
            case "Ward" -> 0xBFC6D0;
            case "Storm" -> 0x4F7FE0;
            default -> 0x9A7FD0;
        };
    }

    /**
     * Empty body: this screen does all of its own drawing in method_2389.
     */
    @Override protected void method_2388(class_332 ctx, int mouseX, int mouseY) {}
}
