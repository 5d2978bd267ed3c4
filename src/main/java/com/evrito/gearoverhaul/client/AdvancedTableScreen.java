package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantDirections;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.enchant.EnchantRecipes;
import com.evrito.gearoverhaul.screen.AdvancedTableScreenHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5481;

/**
 * Advanced enchanting table screen. Orbs for the tool's direction slots
 * orbit the tool; clamping two of them in the holders selects the third,
 * whose option ring triggers rites on the server. Everything is drawn as
 * in-scene pixels and item stacks; there are no widgets.
 */
public class AdvancedTableScreen extends class_465<AdvancedTableScreenHandler> {
    private static final int GW = 460;
    private static final int GH = 260;
    private static final int STRIP_W = 30;

    private static final int INK = 0xFFE7DEFA;
    private static final int INK_DIM = 0xFF9A8FC0;
    private static final int GOLD = 0xFFE8D27A;
    private static final int BRACKET = 0xFF9A7FD0;

    /** Option codes returned for the Corrupt and Blood pact orbs. */
    private static final int CORRUPT_CODE = 99;
    private static final int BLOOD_CODE = 98;
    /** Seconds for a holder's clamp squeeze. */
    private static final double CLAMP_DUR = 0.3;

    public AdvancedTableScreen(AdvancedTableScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        field_2792 = GW;
        field_2779 = GH;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Rite buttons are drawn in the scene and handled in
        // method_25402(); no widgets are added.
    }

    private int acx() { return field_2776 + AdvancedTableScreenHandler.GEAR_X + 8; }
    private int acy() { return field_2800 + AdvancedTableScreenHandler.GEAR_Y + 8; }
    /** Orb orbit ring sized to the screen so the orbs fill the gear area. */
    private int orbitR() { return Math.min((int) (field_22790 * 0.20), 58); }
    /** Orb scales with screen size. */
    private int orbR() { return Math.min(15, Math.max(12, (int) (field_22790 * 0.05))); }

    // ── left tool strip ──────────────────────────────────────────────
    private int toolScroll = 0;

    private List<Integer> toolSlots() {
        List<Integer> out = new ArrayList<>();
        class_1661 inv = field_22787.field_1724.method_31548();
        // Only inventory slots 0 to 35 are offered. A tool must also take directions and have at
        // least one slot.
        for (int s = 0; s < 36; s++) {
            class_1799 st = inv.method_5438(s);
            if (!st.method_7960() && EnchantDirections.canTakeDirections(st) && EnchantComponents.slotCount(st) > 0) out.add(s);
        }
        return out;
    }

    /** Compact full-height tool strip pinned to the left edge. */
    private void drawToolStrip(class_332 ctx, int mouseX, int mouseY) {
        int ht = field_22790;
        framePanel(ctx, 0, 0, STRIP_W, ht);
        List<Integer> tools = toolSlots();
        int top = 6, cellH = 22;
        // 12 px of margin and 22 px per cell; a field_22790 of 240 gives 10 cells.
        int visible = (ht - 12) / cellH;
        // The wheel handler clamps only at zero, so the upper bound max(0, tools - visible) is
        // applied here each frame. For example, 12 tools with 10 visible allow scroll 0 to 2.
        toolScroll = Math.max(0, Math.min(toolScroll, Math.max(0, tools.size() - visible)));
        class_1661 inv = field_22787.field_1724.method_31548();
        for (int i = 0; i < visible; i++) {
            int idx = toolScroll + i;
            if (idx >= tools.size()) break;
            int s = tools.get(idx);
            int ry = top + i * cellH;
            int x0 = 4, x1 = STRIP_W - 4, h = cellH - 3;
            boolean hover = mouseX >= x0 && mouseX < x1 && mouseY >= ry && mouseY < ry + h;
            // The pressed look needs the cursor still on the button, matching the release rule in
            // method_25406.
            boolean pressed = pressedTool == s && hover;
            // button body — brightens on hover and again while pressed
            int fill = pressed ? 0xFF6A4FB0 : (hover ? 0xFF2C2450 : 0xFF1C1636);
            ctx.method_25294(x0, ry, x1, ry + h, fill);
            ctx.method_25294(x0, ry, x1, ry + 1, 0x33FFFFFF);       // top shine
            if (hover) outline(ctx, x0, ry, x1 - x0, h, pressed ? GOLD : BRACKET);
            class_1799 st = inv.method_5438(s);
            int iy = ry + (h - 16) / 2 + (pressed ? 1 : 0); // sink on press
            ctx.method_51427(st, 7, iy);
        }
        if (tools.size() > visible) {
            int trackH = ht - 12;
            // Handle length is proportional to the visible share, with a 12 px floor. A track of
            // 228 showing 10 of 20 tools gives 114.
            int handleH = Math.max(12, trackH * visible / tools.size());
            // This is reached only when tools exceed visible, so the divisor is already at least
            // 1.
            int handleY = top + (trackH - handleH) * toolScroll / Math.max(1, tools.size() - visible);
            ctx.method_25294(STRIP_W - 2, top, STRIP_W - 1, top + trackH, 0xFF241D3C);
            ctx.method_25294(STRIP_W - 2, handleY, STRIP_W - 1, handleY + handleH, BRACKET);
        }
    }

    /**
     * Holds an inventory slot from toolStripCellAt, not a list position.
     */
    private int pressedTool = -1;          // inventory slot pressed, -1 none

    /** Inventory slot of the tool under the cursor in the left strip (or -1). */
    private int toolStripCellAt(double mx, double my) {
        // Returns an inventory slot index, not a position in the list.
        if (mx < 0 || mx >= STRIP_W) return -1;
        List<Integer> tools = toolSlots();
        // This geometry (top 6, cell 22, 4 px inset, 19 px button) must stay identical to
        // drawToolStrip, or clicks land on the wrong tool.
        int top = 6, cellH = 22;
        int visible = (field_22790 - 12) / cellH;
        for (int i = 0; i < visible; i++) {
            int idx = toolScroll + i;
            if (idx >= tools.size()) break;
            int ry = top + i * cellH;
            if (mx >= 4 && mx < STRIP_W - 4 && my >= ry && my < ry + cellH - 3) return tools.get(idx);
        }
        return -1;
    }

    private void outline(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        ctx.method_25294(x, y, x + 1, y + h, color);
        ctx.method_25294(x + w - 1, y, x + w, y + h, color);
    }

    /** Free time counter for animation. */
    private float t() { return (System.currentTimeMillis() % 1_000_000) / 1000f; }

    // ── physics orbs: loose, jostling, settle in the bloom ──────────
    private final double[] ox = new double[3];     // current orb centers
    private final double[] oy = new double[3];
    private final double[] ovx = new double[3];
    private final double[] ovy = new double[3];
    private boolean simReady = false;
    /**
     * -1 never equals an orb count, so the first updateSim always resets.
     */
    private int lastOrbCount = -1;                 // gear-rebuild resync
    /**
     * 0 means no previous frame.
     */
    private long simLastNanos = 0L;                // real dt for every sim

    /** Orb index currently held by the player (-1 none). */
    private int draggingOrb = -1;
    /** Orb slotted in each holder clamp (-1 = empty). */
    private final int[] holders = { -1, -1 };
    /** Time each holder last grabbed an orb (clamp squeeze anim). */
    private final double[] holderClampStart = { -1.0, -1.0 };
    private double dragStartX, dragStartY;

    // ── dormant orb eye ─────────────────────────────────────────────
    private final double[] eyeX = new double[3];   // current gaze
    private final double[] eyeY = new double[3];
    private final double[] eyeTX = new double[3];  // gaze target
    private final double[] eyeTY = new double[3];
    private final double[] eyeNextDart = new double[3];

    // ── blood rain from bricked orbs ────────────────────────────────
    /** {x, y, vy, seconds still stuck to the orb, orb slot, offset x, offset y}. */
    private final List<float[]> blood = new ArrayList<>();
    private double bloodNextSpawn = 0;

    // ── catch-the-blood minigame (player in the loop) ───────────────
    private double catchX, catchY;                 // bucket center
    private boolean catchInit = false;
    private boolean catchGrabbed = false;
    private int caught = 0;
    private static final int CATCH_GOAL = 30;

    /**
     * Mini-game is up when the player brings a bucket and a bricked orb
     * exists.
     */
    private boolean catchActive() { return hasEmptyBucket() && gearBleeding(); }

    private boolean hasEmptyBucket() {
        if (field_22787 == null || field_22787.field_1724 == null) return false;
        class_1661 inv = field_22787.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++)
            if (inv.method_5438(i).method_31574(class_1802.field_8550)) return true;
        return false;
    }

    private boolean gearBleeding() {
        class_1799 gear = field_2797.gear();
        if (gear.method_7960()) return false;
        // Any bricked slot counts here, even one past the three orbs.
        for (int i = 0; i < EnchantComponents.slotCount(gear); i++)
            if (EnchantComponents.isLocked(gear, i)) return true;
        return false;
    }

    /**
     * Blood drips from bricked orbs. Fresh drips stick to their orb
     * (following it around) for a moment, then fall with gravity.
     */
    private void updateBlood(double dt, int n) {
        class_1799 gear = field_2797.gear();
        int live = gear.method_7960() ? 0 : EnchantComponents.slotCount(gear);
        boolean anyBricked = false;
        // Only slots that also have an orb are considered; slots past the three orbs never bleed.
        for (int i = 0; i < n && i < live; i++)
            if (EnchantComponents.isLocked(gear, i)) { anyBricked = true; break; }
        if (anyBricked) {
            // One shared timer: when it runs out, every bricked orb drips once.
            bloodNextSpawn -= dt;
            if (bloodNextSpawn <= 0) {
                // Every bricked orb bleeds from its current position.
                for (int i = 0; i < n && i < live; i++) {
                    if (!EnchantComponents.isLocked(gear, i)) continue;
                    // offset from the orb center, just below it
                    float lx = (float) ((Math.random() - 0.5) * orbR() * 0.7);
                    float ly = (float) (orbR() * 0.5);
                    // Layout: x, y, fall speed 8 to 24 px/s, stick time 0.10 to 0.20 s, orb slot,
                    // offset x, offset y.
                    blood.add(new float[] { (float) ox[i] + lx, (float) oy[i] + ly,
                            (float) (8 + Math.random() * 16), (float) (0.10 + Math.random() * 0.10),
                            i, lx, ly });   // keep slot + offset to follow motion
                }
                // The next spawn comes 0.04 to 0.64 s later. The 2.5 power skews most gaps short;
                // a random 0.5 gives about 0.15 s.
                bloodNextSpawn = 0.04 + Math.pow(Math.random(), 2.5) * 0.6;
            }
        }
        // Advance: free drops fall; emit-locked drips stick to their orb.
        boolean catchOn = catchActive();
        // Walks backward so remove(k) never shifts an element still to be visited.
        for (int k = blood.size() - 1; k >= 0; k--) {
            float[] b = blood.get(k);
            if (b[3] > 0) {               // still emit-locked: follow the orb
                b[3] -= (float) dt;
                int s = (int) b[4];
                // The slot is checked against the three position arrays before use.
                if (s >= 0 && s < ox.length) { b[0] = (float) ox[s] + b[5]; b[1] = (float) oy[s] + b[6]; }
            } else {                      // free-falling
                // Gravity of 900 px/s² goes into speed first, then speed into y.
                b[2] += (float) (900 * dt);
                b[1] += (float) (b[2] * dt);
                // The catch box spans 7 px either side of the bucket center, from 8 above it to 2
                // below.
                if (catchOn && b[0] >= catchX - 7 && b[0] <= catchX + 7
                        && b[1] >= catchY - 8 && b[1] <= catchY + 2) {
                    blood.remove(k);
                    // Every 30th catch sends id 50 and restarts the count.
                    if (++caught >= CATCH_GOAL) { click(50); caught = 0; }
                    continue;
                }
            }
            // Drops more than 10 px past field_22790 are discarded, even while still stuck to an
            // orb.
            if (b[1] > field_22790 + 10) blood.remove(k);
        }
    }

    /** Player-held bucket in the scene; fills with caught blood. */
    private void drawCatchBucket(class_332 ctx) {
        if (!catchActive()) return;
        int bx = (int) Math.round(catchX), by = (int) Math.round(catchY);
        ctx.method_51427(new class_1799(class_1802.field_8550), bx - 8, by - 8);
        // The fill share is capped at 1, and the column is at most 9 px; 15 of 30 caught gives 5
        // px (4.5 rounded).
        double f = Math.min(1.0, caught / (double) CATCH_GOAL);
        if (f > 0) {
            int bottom = by + 6;
            int top = bottom - (int) Math.round(9 * f);
            ctx.method_25294(bx - 4, top, bx + 5, bottom, argb(0xC81820, 220));
            ctx.method_25294(bx - 4, top, bx + 5, top + 1, argb(0xE83028, 235));   // surface
        }
    }

    /**
     * Ornate occult sockets for held orbs — triple rune rings, a void
     * core, claw prongs — with a reactive grip that tightens shut when
     * an orb is clamped, then a clamp pulse.
     */
    private void drawHolders(class_332 ctx, float t) {
        for (int j = 0; j < 2; j++) drawHolder(ctx, j, t);
        // The hint stays until both holders are filled.
        if (holders[0] < 0 || holders[1] < 0) {
            String lbl = "hold two orbs — the free one is selected";
            ctx.method_51439(field_22793, class_2561.method_43470(lbl),
                    (holderCx(0) + holderCx(1)) / 2 - field_22793.method_1727(lbl) / 2,
                    holderCy(0) + holderR() + 5, INK_DIM, false);
        }
    }

    // ── ornate arts-effect sockets ──────────────────────────────────
    private int holderCx(int j) { return field_2776 + (j == 0 ? 184 : 276); }
    private int holderCy(int j) { return field_2800 + 208; }
    private int holderR() { return 16; }

    /**
     * Grip animation: 0 = wide open, 1 = fully clamped. A held orb
     * springs shut with a small overshoot (back easing).
     */
    private double holderGrip(int j, float t) {
        // An empty holder is fully open. An occupied one with no recorded start (cs < 0) counts as
        // already clamped.
        if (holders[j] < 0) return 0;
        double cs = holderClampStart[j];
        if (cs < 0) return 1;
        double e = (t - cs) / CLAMP_DUR;
        if (e <= 0) return 0;
        if (e >= 1) return 1;
        // Back easing overshoots 1 partway through, e.g. e = 0.8 gives about 1.05. The result is
        // capped at 1.18.
        double c1 = 1.70158, c3 = c1 + 1;                  // easeOutBack-ish
        double f = e - 1;
        return Math.min(1.18, 1 + c3 * f * f * f + c1 * f * f);
    }

    private void drawHolder(class_332 ctx, int j, float t) {
        int cx = holderCx(j), cy = holderCy(j), R = holderR();
        boolean occupied = holders[j] >= 0;
        double grip = holderGrip(j, t);                    // 0 open → 1 clamped
        // Pulse ranges from 0.1 to 1.0; adding j offsets the two holders' phases.
        double pulse = 0.55 + 0.45 * Math.sin(t * 2.3 + j);
        // ambient socket glow — flares while an orb is snapping shut
        disc(ctx, cx, cy, R + 5, argb(0x6A4FD0, (int) ((occupied ? 30 : 16)
                + 26 * pulse * (0.4 + 0.6 * grip))));
        // ornate triple rune rings
        ringOutline(ctx, cx, cy, R, argb(0x241733, 255));
        ringOutline(ctx, cx, cy, R - 1, argb(0x3A2A55, 255));
        ringOutline(ctx, cx, cy, R - 2, argb(0x150C22, 255));
        int ticks = 12;
        for (int k = 0; k < ticks; k++) {
            double a = -t * 0.35 + k * 2 * Math.PI / ticks;
            int rx = cx + (int) Math.round((R - 3) * Math.cos(a));
            int ry = cy + (int) Math.round((R - 3) * Math.sin(a));
            p(ctx, rx, ry, argb(0x7E5AD8, 150 + (int) (60 * pulse)));
        }
        // inner void core — glows as the grip closes on an orb
        disc(ctx, cx, cy, (int) (R * 0.42), argb(occupied ? 0x1A0A2A : 0x05030A, 255));
        if (occupied)
            disc(ctx, cx, cy, Math.max(1, (int) (R * 0.42 * grip)),
                    argb(0x8A6AE0, (int) (90 * grip)));
        // 3 claw prongs — clamping tip travels in from the ring to the
        // clamp radius
        int claws = 3;
        double openR = R - 1;                              // wide open
        double closeR = orbR() - 1;                        // clamped on orb
        // With R = 16 the tip moves from 15 when open to orbR - 1 (11 to 14) when clamped. Grip
        // above 1 during the overshoot pushes it slightly further in.
        double tipR = openR + (closeR - openR) * grip;
        for (int k = 0; k < claws; k++) {
            double a = Math.PI / 2 + k * 2 * Math.PI / claws + 0.15 * Math.sin(t * 1.3 + k);
            int baseX = cx + (int) Math.round(R * Math.cos(a));
            int baseY = cy + (int) Math.round(R * Math.sin(a));
            double spread = 0.28;
            int b1x = cx + (int) Math.round(R * Math.cos(a - spread));
            int b1y = cy + (int) Math.round(R * Math.sin(a - spread));
            int b2x = cx + (int) Math.round(R * Math.cos(a + spread));
            int b2y = cy + (int) Math.round(R * Math.sin(a + spread));
            int tipX = cx + (int) Math.round(tipR * Math.cos(a));
            int tipY = cy + (int) Math.round(tipR * Math.sin(a));
            thick(ctx, b1x, b1y, tipX, tipY, argb(0x2A1C42, 255));
            thick(ctx, b2x, b2y, tipX, tipY, argb(0x2A1C42, 255));
            thick(ctx, baseX, baseY, tipX, tipY, argb(0x4A3570, 255));
            // tip spark brightens as it clamps
            p(ctx, tipX, tipY, argb(brighten(0x8A6AE0, (int) (40 * grip)),
                    200 + (int) (55 * grip)));
        }
        // clamp pulse — expanding ring right after a snap
        if (occupied && holderClampStart[j] >= 0) {
            double age = t - holderClampStart[j];
            if (age >= 0 && age < 0.35) {
                // The pulse lasts 0.35 s, growing from orbR + 2 to orbR + 12 while its alpha fades
                // from 220 to 0.
                double f = age / 0.35;
                int fr = (int) (orbR() + 2 + 10 * f);
                ringOutline(ctx, cx, cy, fr, argb(0xFFE6A0, (int) (220 * (1 - f))));
            }
        }
    }

    private boolean isBrewing() {
        // Needs both a brew slot and progress above zero; while true, drawBloom and bloomCodeAt
        // offer nothing.
        return field_2797.brewSlot() >= 0 && field_2797.getProgress() > 0;
    }

    // ── command orbs ────────────────────────────────────────────────
    /**
     * Option codes: 0 Prime, 1 Upgrade, 2+k selector k. A bricked slot
     * has no options.
     */
    private List<Integer> brewOptions(class_1799 gear, int slot) {
        List<Integer> out = new ArrayList<>();
        if (EnchantComponents.isLocked(gear, slot)) return out;
        boolean primed = EnchantComponents.isPrimed(gear, slot);
        String attr = EnchantComponents.attributeAt(gear, slot);
        int level = EnchantComponents.levelAt(gear, slot);
        // Exactly one stage applies: unprimed offers Prime, primed with no attribute offers
        // selectors, an attribute below level 3 offers Upgrade, and level 3 offers nothing.
        if (!primed) out.add(0);                                  // Prime
        else if (attr == null) {                                  // Select orbs, from THIS direction's pool
            List<String> attrs = EnchantDirections.attributesFor(
                    EnchantComponents.directionAt(gear, slot), gear);
            // Selector codes are at most 2 to 6 (k below 5), which keeps every code under 7 so it
            // fits the slot*8+code packing of click ids, where 7 is Corrupt. Attributes past the
            // fifth get no orb.
            for (int k = 0; k < attrs.size() && k < 5; k++) out.add(2 + k);
        }
        else if (level < 3) out.add(1);                           // Upgrade
        return out;
    }

    /** Fuel item each command option consumes. */
    private class_1792 fuelForCode(class_1799 gear, int slot, int code) {
        if (code == 0) return EnchantItems.ARCANE_DUST;
        // Upgrading to level 2 takes STORMGLASS_SHARD; any other target level takes VOIDPEARL.
        if (code == 1) return EnchantComponents.levelAt(gear, slot) + 1 == 2
                ? EnchantItems.STORMGLASS_SHARD : EnchantItems.VOIDPEARL;
        return EnchantItems.GLIMMERDUST;                          // selectors
    }

    private class_1792 materialForCode(class_1799 gear, int slot, int code) {
        if (code == 0) return EnchantRecipes.primeTokenItem(
                EnchantComponents.directionAt(gear, slot));       // per-direction token
        if (code == 1) {
            ArcaneAttribute a = ArcaneAttribute.fromDisplay(EnchantComponents.attributeAt(gear, slot));
            // Null when the stored attribute has no ArcaneAttribute; invHas then reports false, so
            // the option shows as unaffordable.
            return a == null ? null : EnchantRecipes.upgradeMaterialItem(a, EnchantComponents.levelAt(gear, slot) + 1);
        }
        List<String> attrs = EnchantDirections.attributesFor(
                EnchantComponents.directionAt(gear, slot), gear);
        int k = code - 2;
        // A code outside the attribute list also gives null.
        if (k < 0 || k >= attrs.size()) return null;
        ArcaneAttribute a = ArcaneAttribute.fromDisplay(attrs.get(k));
        return a == null ? null : EnchantDirections.selectorItemOf(a);
    }

    private boolean invHas(class_1792 item) {
        // A null item or a missing player always counts as not held.
        if (item == null || field_22787 == null || field_22787.field_1724 == null) return false;
        class_1661 inv = field_22787.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++)
            if (inv.method_5438(i).method_31574(item)) return true;
        return false;
    }

    private String optionLabel(class_1799 gear, int slot, int code) {
        if (code == 0) return "Prime";
        if (code == 1) return "Upgrade L" + (EnchantComponents.levelAt(gear, slot) + 1);
        List<String> attrs = EnchantDirections.attributesFor(
                EnchantComponents.directionAt(gear, slot), gear);
        int k = code - 2;
        // "?" for a selector code past the list.
        return k >= 0 && k < attrs.size() ? attrs.get(k) : "?";
    }

    /** Bloom geometry: options and the corruption orb sit on a ring
     *  around the selected orb. */
    private int focusX() { return acx(); }
    private int focusY() { return acy() - orbitR() - 4; }
    /** Radius of the option/corrupt ring around a selected orb. */
    private int optionCircR() { return orbR() + 16; }   // clears the orb radially
    private double optionAngle(int k, int n, float t) {
        // Option 0 starts straight up and the ring turns at 0.4 rad/s; n is floored at 1.
        return k * 2 * Math.PI / Math.max(1, n) - Math.PI / 2 + t * 0.4;
    }

    /**
     * Option ring around the selected orb: one orb per brew option, then
     * the red Corrupt orb and, when an upgrade is open, the Blood pact.
     * Options glow when affordable, ghost when not.
     */
    private void drawBloom(class_332 ctx, int mouseX, int mouseY) {
        if (isBrewing()) return;
        class_1799 gear = field_2797.gear();
        int slot = selectedNode;
        // A bricked or out-of-range slot gets no ring at all, Corrupt included.
        if (gear.method_7960() || slot < 0 || slot >= EnchantComponents.slotCount(gear)
                || EnchantComponents.isLocked(gear, slot)) return;

        List<Integer> opts = brewOptions(gear, slot);
        float t = t();
        // Corrupt is always offered; the blood pact only beside an upgrade.
        boolean canBlood = opts.contains(1);      // healthy + upgrade available
        int corruptIndex = opts.size();
        int bloodIndex = canBlood ? opts.size() + 1 : -1;                // gamble after
        // Corrupt always counts toward the ring size, and the blood pact only with an upgrade.
        // Unprimed gives Prime plus Corrupt, n = 2. A level 3 slot has no options and shows
        // Corrupt alone, n = 1.
        int n = opts.size() + 1 + (canBlood ? 1 : 0);
        int ocx = (int) Math.round(ox[slot]);
        int ocy = (int) Math.round(oy[slot]);
        String hoverLabel = null;
        for (int k = 0; k < n; k++) {
            double a = optionAngle(k, n, t);
            int gx = ocx + (int) Math.round(optionCircR() * Math.cos(a));
            int gy = ocy + (int) Math.round(optionCircR() * Math.sin(a));
            // The hit radius of 9 is two pixels wider than the drawn option orb (radius 7), and
            // bloomCodeAt uses the same 9.
            boolean hover = Math.hypot(mouseX - gx, mouseY - gy) <= 9;
            if (k == corruptIndex) {
                drawCorruptGlyph(ctx, gx, gy, t, hover);
                if (hover) hoverLabel = "Corrupt — brick this direction";
            } else if (k == bloodIndex) {
                // The pact is gated only on the next level's upgrade material; no fuel is checked.
                boolean afford = invHas(materialForCode(gear, slot, 1));
                drawBloodGambleGlyph(ctx, gx, gy, t, hover, afford);
                if (hover) hoverLabel = afford ? "Blood pact — no fuel, 1 heart, 50% to brick"
                        : "Blood pact — needs the upgrade material";
            } else {
                int code = opts.get(k);
                boolean afford = invHas(fuelForCode(gear, slot, code))
                        && invHas(materialForCode(gear, slot, code));
                drawOptionOrb(ctx, gx, gy, gear, slot, code, afford, hover, t);
                if (hover) hoverLabel = optionLabel(gear, slot, code);
            }
        }
        // Hovered option name lifted above the orb.
        if (hoverLabel != null) {
            ctx.method_51439(field_22793, class_2561.method_43470(hoverLabel),
                    ocx - field_22793.method_1727(hoverLabel) / 2, ocy - optionCircR() - 12, INK, false);
        }
    }

    /** Dark command orb with a glowing glyph and an orbiting status pip. */
    private void drawOptionOrb(class_332 ctx, int gx, int gy,
                               class_1799 gear, int slot, int code, boolean afford,
                               boolean hover, float t) {
        int r = 7;
        disc(ctx, gx, gy, r, argb(0x05030A, 255));
        // rim: brighter when affordable
        ringOutline(ctx, gx, gy, r, argb(afford ? 0xE8D27A : 0x6A5A3A, afford ? 255 : 170));
        // status pip
        double sa = t * 2.2 + code;
        disc(ctx, gx + (int) Math.round(r * Math.cos(sa)), gy + (int) Math.round(r * Math.sin(sa)),
                1, argb(afford ? 0xFFF0C0 : 0x8A7A5A, 230));
        if (hover) ringOutline(ctx, gx, gy, r + 2, argb(0xFFF0C0, 220));
        drawOptionGlyph(ctx, gx, gy, gear, slot, code, afford ? 0xF0E6FF : 0x6A6478);
    }

    private void drawOptionGlyph(class_332 ctx, int gx, int gy,
                                 class_1799 gear, int slot, int code, int rgb) {
        int c = argb(rgb, 255);
        if (code == 0) {                                  // prime: spark
            thick(ctx, gx - 3, gy, gx + 3, gy, c);
            thick(ctx, gx, gy - 3, gx, gy + 3, c);
        } else if (code == 1) {                           // upgrade: chevron rise
            thick(ctx, gx - 3, gy + 2, gx, gy - 2, c);
            thick(ctx, gx, gy - 2, gx + 3, gy + 2, c);
        } else {                                          // selector: initial
            String s = optionLabel(gear, slot, code);
            // A selector shows the first letter of its label, or "?" when the label is empty.
            String ch = s.isEmpty() ? "?" : s.substring(0, 1);
            ctx.method_51439(field_22793, class_2561.method_43470(ch), gx - field_22793.method_1727(ch) / 2, gy - 4, c, false);
        }
    }

    /** Red tentacled corruption orb. */
    private void drawCorruptGlyph(class_332 ctx, int gx, int gy, float t, boolean hover) {
        int r = 8;
        disc(ctx, gx, gy, r + 1, argb(0x0A0204, 230));    // dark eye socket
        int tongues = 5;
        for (int k = 0; k < tongues; k++) {
            double phase = t * 3.0 + k * 1.7;
            // quadratic tongue: base at the socket, sway animated
            int bx = gx + (k - tongues / 2) * 2;
            double sway = Math.sin(phase) * 2.2;
            double h = r * 1.25 + Math.sin(phase * 1.3 + k) * r * 0.45;
            int tipX = (int) Math.round(bx + sway);
            int tipY = (int) Math.round(gy + r / 2 - h);
            int ctrlX = bx - (int) Math.round(sway * 0.5);
            curve(ctx, bx, gy + r / 2, tipX, tipY, ctrlX, gy - r / 2, argb(0x140003, 255));
            int red = Math.sin(phase * 2) > 0.25 ? 0xF0241A : 0x7A0E0A;
            thick(ctx, bx, gy + r / 4, tipX, tipY, argb(red, 255));
        }
        // baleful eye slits
        for (int k = 0; k < 3; k++) {
            double a = t * 2.4 + k * 2.1;
            int ex = gx + (int) Math.round(Math.cos(a) * r * 0.7);
            int ey = gy - 2 + (int) Math.round(Math.sin(a) * r * 0.5);
            p(ctx, ex, ey, argb(0xFF5030, 230));
        }
        disc(ctx, gx, gy + 1, r / 2, argb(0x000000, 255));
        if (hover) ringOutline(ctx, gx, gy, r + 2, argb(0xFF3020, 220));
    }

    /** LUB-dub heartbeat in 0..1 over a 0.9-second loop. */
    private double heartbeat(float t) {
        // 0.9 s per beat, about 67 beats a minute.
        double phase = frac(t / 0.9);          // ~66 bpm
        // Two Gaussian bumps at 6% and 20% of the beat, the second at 70% height, summed and
        // capped at 1.
        double b1 = Math.exp(-Math.pow((phase - 0.06) / 0.05, 2));
        double b2 = Math.exp(-Math.pow((phase - 0.20) / 0.06, 2));
        return Math.min(1.0, b1 + 0.7 * b2);
    }

    /** BPM-pulsing blood star + heart fountain gamble orb. */
    private void drawBloodGambleGlyph(class_332 ctx, int gx, int gy, float t,
                                      boolean hover, boolean afford) {
        int r = 8;
        double hb = afford ? heartbeat(t) : 0;          // 0..1 within each beat
        // dark heart socket — pulses with the beat when ready
        disc(ctx, gx, gy, r + 1, argb(0x140204, 200 + (int) (55 * hb)));
        ringOutline(ctx, gx, gy, r, argb(afford ? 0x8A0A0A : 0x4A2A2A, 235));
        ringOutline(ctx, gx, gy, r - 2, argb(afford ? 0x4A0404 : 0x2A1A1A, 200));
        // 5-point blood star, vertices found by stepping 2 around the pentagram
        int starCol = afford ? argb(brighten(0xC81020, (int) (70 * hb)), 255)
                             : argb(0x6A4040, 220);
        double pr = r * 0.78;
        int[][] pts = new int[5][2];
        for (int i = 0; i < 5; i++) {
            double a = Math.PI / 2 + i * 2 * Math.PI / 5;
            pts[i] = new int[] { gx + (int) Math.round(pr * Math.cos(a)),
                                 gy + (int) Math.round(pr * Math.sin(a)) };
        }
        for (int i = 0; i < 5; i++) {
            // Joining each vertex to the one two steps on draws a pentagram rather than a
            // pentagon.
            int[] a = pts[i], b = pts[(i + 2) % 5];
            thick(ctx, a[0], a[1], b[0], b[1], starCol);
        }
        // heart fountain: blood drops falling from the heart's point
        int wellX = gx, wellY = gy + (int) Math.round(pr) + 1;
        disc(ctx, wellX, wellY, 1, argb(0xE01010, 240));
        // Adding gx*0.013 staggers the drip phase by on-screen position.
        double drip = frac(t * 0.7 + (gx * 0.013));     // staggered drops
        if (drip < 0.5) {
            int dy = wellY + (int) Math.round(drip * 2 * r);
            p(ctx, wellX, dy, argb(0xC00808, 220));
        }
        if (hover) ringOutline(ctx, gx, gy, r + 2, argb(0xFF4030, 220));
    }

    /**
     * Which option the cursor is over, including the corrupt orb (-1 =
     * none). Uses the same geometry as the drawing.
     */
    private int bloomCodeAt(double mx, double my) {
        if (isBrewing() || selectedNode < 0) return -1;
        class_1799 gear = field_2797.gear();
        int slot = selectedNode;
        if (gear.method_7960() || slot >= EnchantComponents.slotCount(gear)
                || EnchantComponents.isLocked(gear, slot)) return -1;
        List<Integer> opts = brewOptions(gear, slot);
        boolean canBlood = opts.contains(1);
        int corruptIndex = opts.size();
        int bloodIndex = canBlood ? opts.size() + 1 : -1;
        // This index layout must match drawBloom exactly: options first, then Corrupt at
        // opts.size(), then the blood pact when an upgrade is offered. For example, opts [1] gives
        // Upgrade 0, Corrupt 1, Blood 2 and n = 3.
        int n = opts.size() + 1 + (canBlood ? 1 : 0);
        // The clock is read again here, so the ring may have turned a frame's worth since it was
        // drawn. At 0.4 rad/s that is far inside the 9 px hit radius.
        float t = t();
        int ocx = (int) Math.round(ox[slot]);
        int ocy = (int) Math.round(oy[slot]);
        for (int k = 0; k < n; k++) {
            double a = optionAngle(k, n, t);
            int gx = ocx + (int) Math.round(optionCircR() * Math.cos(a));
            int gy = ocy + (int) Math.round(optionCircR() * Math.sin(a));
            if (Math.hypot(mx - gx, my - gy) <= 9)
                return k == corruptIndex ? CORRUPT_CODE
                        : (k == bloodIndex ? BLOOD_CODE : opts.get(k));
        }
        return -1;
    }

    /** Radius of the idle magic circle. */
    private int magicR() { return Math.max(orbR() * 3, 38); }

    /** Uncast circle: faint rune furniture + dim orbs. */
    private void drawMagicCircle(class_332 ctx, int cx, int cy, int R, float t) {
        int dim = argb(0x6A5FA0, 150);          // dim violet furniture
        int gold = argb(0xB8902E, 160);         // gold sigils
        double rot = t * 0.5;
        ringOutline(ctx, cx, cy, R, dim);
        ringOutline(ctx, cx, cy, (int) (R * 0.62), dim);
        ringOutline(ctx, cx, cy, (int) (R * 0.30), gold);
        int ticks = 16;
        for (int k = 0; k < ticks; k++) {
            double a = rot + k * 2 * Math.PI / ticks;
            int r1 = (int) (R * 0.62), r2 = (int) (R * 0.82);
            line(ctx, cx + (int) (r1 * Math.cos(a)), cy + (int) (r1 * Math.sin(a)),
                    cx + (int) (r2 * Math.cos(a)), cy + (int) (r2 * Math.sin(a)), gold);
        }
        double rp = R * 0.55;
        for (int tri = 0; tri < 2; tri++) {
            double off = tri * Math.PI / 3 + Math.PI / 2 - rot * 0.6;
            int[][] v = new int[3][];
            for (int i = 0; i < 3; i++) {
                double a = off + i * 2 * Math.PI / 3;
                v[i] = new int[] { cx + (int) (rp * Math.cos(a)), cy + (int) (rp * Math.sin(a)) };
            }
            for (int i = 0; i < 3; i++) line(ctx, v[i][0], v[i][1], v[(i + 1) % 3][0], v[(i + 1) % 3][1], dim);
        }
        int nodes = 6;
        for (int k = 0; k < nodes; k++) {
            double a = -rot * 0.8 + k * 2 * Math.PI / nodes;
            disc(ctx, cx + (int) (R * Math.cos(a)), cy + (int) (R * Math.sin(a)), 2, gold);
        }
        disc(ctx, cx, cy, 2, gold);
    }

    /** One circle pixel; lit orange once the brew fill reaches its radius. */
    private void mcPx(class_332 ctx, double xd, double yd, int cx, int cy, double R, float fill) {
        int x = (int) Math.round(xd), y = (int) Math.round(yd);
        // Distance from the circle center, normalised to R. A pixel lights once fill reaches it,
        // so light spreads outward: fill 0.5 lights everything within R/2, and fill 0 lights
        // nothing.
        double nr = Math.hypot(x - cx, y - cy) / R;
        p(ctx, x, y, (fill > 0 && nr <= fill) ? argb(0xF02018, 245) : argb(0xB8902E, 160));
    }

    private void mcRing(class_332 ctx, int cx, int cy, double r, double R, float fill) {
        // Roughly one step per pixel of circumference (2πr ≈ 6.3r), with at least 40 so tiny rings
        // stay closed.
        int steps = Math.max(40, (int) (6.3 * r));
        for (int i = 0; i < steps; i++) {
            double a = i * 2 * Math.PI / steps;
            mcPx(ctx, cx + r * Math.cos(a), cy + r * Math.sin(a), cx, cy, R, fill);
        }
    }

    private void mcLine(class_332 ctx, double x0, double y0, double x1, double y1,
                        int cx, int cy, double R, float fill) {
        // One sample per pixel of length, and at least one.
        int steps = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0));
        for (int i = 0; i <= steps; i++) {
            double f = i / (double) steps;
            mcPx(ctx, x0 + (x1 - x0) * f, y0 + (y1 - y0) * f, cx, cy, R, fill);
        }
    }

    /** Cast circle drawn pixel by pixel, lit outward from the center by brew progress. */
    private void drawBrewCircle(class_332 ctx, int cx, int cy, int R, float fill, float t) {
        double rot = t * 0.12;
        mcRing(ctx, cx, cy, R, R, fill);
        mcRing(ctx, cx, cy, R * 0.95, R, fill);           // double rim
        mcRing(ctx, cx, cy, R * 0.45, R, fill);           // inner seal
        double pr = R * 0.82;
        double[][] pp = new double[5][];
        for (int i = 0; i < 5; i++) {
            double a = -Math.PI / 2 + i * 2 * Math.PI / 5 + rot * 0.3;
            pp[i] = new double[] { cx + pr * Math.cos(a), cy + pr * Math.sin(a) };
        }
        for (int i = 0; i < 5; i++) {
            // Skipping two vertices draws the star; the next line draws the enclosing pentagon.
            mcLine(ctx, pp[i][0], pp[i][1], pp[(i + 2) % 5][0], pp[(i + 2) % 5][1], cx, cy, R, fill);
            mcLine(ctx, pp[i][0], pp[i][1], pp[(i + 1) % 5][0], pp[(i + 1) % 5][1], cx, cy, R, fill);
            mcRing(ctx, (int) pp[i][0], (int) pp[i][1], R * 0.06, R, fill);
        }
        int nodes = 8;
        for (int k = 0; k < nodes; k++) {
            double a = rot + k * 2 * Math.PI / nodes;
            mcRing(ctx, (int) (cx + R * 0.95 * Math.cos(a)), (int) (cy + R * 0.95 * Math.sin(a)),
                    R * 0.035, R, fill);
        }
        // spinning inner rune star
        mcRing(ctx, cx, cy, R * 0.14, R, fill);
        int rays = 16;
        for (int k = 0; k < rays; k++) {
            double a = -rot + k * 2 * Math.PI / rays;
            double r1 = R * 0.14, r2 = R * 0.24 + R * 0.03 * Math.sin(k * 3 + t);
            mcLine(ctx, cx + r1 * Math.cos(a), cy + r1 * Math.sin(a),
                    cx + r2 * Math.cos(a), cy + r2 * Math.sin(a), cx, cy, R, fill);
        }
        mcPx(ctx, cx, cy, cx, cy, R, fill);
    }

    /**
     * Menu button click — 100+slot selects a tool, 200+slot*8+code runs
     * a rite, 300+slot the blood pact, 50 a full bucket.
     */
    private void click(int id) {
        if (field_22787 != null && field_22787.field_1761 != null)
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
    }

    // ── render ───────────────────────────────────────────────────────
    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // Any change to the gear's slot record (or a different tool)
        // drops the selection and the held orbs.
        class_1799 gear = field_2797.gear();
        String sig = gear.method_7960() ? "" : EnchantComponents.getSlots(gear).toString();
        // The slot record's text form is the change signature, with "" when there is no tool. Any
        // difference, including a different tool, clears the selection and both holders before
        // this frame's sim runs.
        if (!sig.equals(selSignature)) {
            selSignature = sig;
            selectedNode = -1;
            holders[0] = -1; holders[1] = -1;
        }
        // Physics + particles advance here (real dt) so they flow at
        // full framerate instead of the 20Hz game-tick rate.
        updateSim(mouseX, mouseY);
        super.method_25394(ctx, mouseX, mouseY, delta);
        // Painted after the super call, so these sit on top of what it draws.
        drawBigGear(ctx);
        drawBlood(ctx);
        drawCatchBucket(ctx);
        method_2380(ctx, mouseX, mouseY);
    }

    /** Blood drips — playful splats, not scanline meteors. */
    private void drawBlood(class_332 ctx) {
        for (float[] b : blood) {
            int x = Math.round(b[0]), y = Math.round(b[1]);
            // teardrop: short dark streak + bright head
            ctx.method_25294(x, y - 2, x + 2, y, argb(0x8A0606, 200));
            ctx.method_25294(x, y, x + 2, y + 3, argb(0xE00C0C, 255));
            p(ctx, x, y, argb(0xFF6A5A, 235));
        }
    }

    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        float t = t();
        int W = this.field_22789, H = this.field_22790;
        ctx.method_25296(0, 0, W, H / 2, 0xFF0B0718, 0xFF18112E);
        ctx.method_25296(0, H / 2, W, H, 0xFF18112E, 0xFF0B0718);
        // 40 fixed pixels placed by index multiples taken modulo W and H; max(1) guards a zero
        // size, and the negative part of the sine is clamped to alpha 0.
        for (int i = 0; i < 40; i++)
            p(ctx, (i * 167) % Math.max(1, W), (i * 101) % Math.max(1, H),
                    argb(0xB6A0E8, Math.max(0, (int) (50 + 55 * Math.sin(t * 1.2 + i)))));

        class_1799 gear = field_2797.gear();
        int gx = acx(), gy = acy();
        // Work circle: the casting sigil IS the progress animation.
        if (isBrewing()) {
            // Progress over max progress, with the max floored at 1 and the result capped at 1.
            float fill = Math.min(1f, (float) field_2797.getProgress() / Math.max(1, field_2797.getMaxProgress()));
            // big, panel-filling cast circle
            int bigR = Math.min(Math.min(acy(), field_22790 - acy()),
                    Math.min(acx(), field_22789 - acx())) - 8;
            drawBrewCircle(ctx, gx, gy, bigR, fill, t);
        } else {
            drawMagicCircle(ctx, gx, gy, magicR(), t);
        }

        // ── physics orbs — live slots, bricked slots, dormant eyes ──
        int count = activeOrbs();
        if (count > 0) drawHolders(ctx, t);
        int live = gear.method_7960() ? 0 : EnchantComponents.slotCount(gear);
        for (int i = 0; i < count; i++) {
            int x = (int) Math.round(ox[i]), y = (int) Math.round(oy[i]);
            if (i < live) {
                if (EnchantComponents.isLocked(gear, i)) drawBrickedOrb(ctx, x, y, i, t);
                else                                     drawLiveOrb(ctx, x, y, gear, i, t);
            } else                                       drawEyeOrb(ctx, x, y, i, mouseX, mouseY, t);
        }

        drawBloom(ctx, mouseX, mouseY);
        drawToolStrip(ctx, mouseX, mouseY);

        if (!isBrewing() && !gear.method_7960() && selectedNode >= 0
                && selectedNode < EnchantComponents.slotCount(gear))
            drawInspector(ctx, gear, selectedNode);

        if (gear.method_7960()) {
            String h = "Select a tool from the list.";
            ctx.method_51439(field_22793, class_2561.method_43470(h), gx - field_22793.method_1727(h) / 2, gy + orbitR() + 18, INK_DIM, false);
        }
    }

    /** The focused tool item, drawn large and bobbing at the center. */
    private void drawBigGear(class_332 ctx) {
        class_1799 gear = field_2797.gear();
        if (gear.method_7960()) return;
        // A ±3 px bob with a period of about 4.1 s (2π × 0.65 s).
        float bob = (float) Math.sin(System.currentTimeMillis() / 650.0) * 3f;
        // The scale has a floor of 3.2 and grows past it once field_22790 exceeds 288.
        float scale = Math.max(3.2f, field_22790 / 90f);      // scales with the screen
        ctx.method_51448().pushMatrix();
        // Translating by 8*scale centers the 16 px item on acx/acy before scaling.
        ctx.method_51448().translate(acx() - 8f * scale, acy() - 8f * scale + bob);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51427(gear, 0, 0);
        ctx.method_51448().popMatrix();
    }

    /** Ring of slowly-orbiting pixels; `lit` fraction of them glow gold. */
    private void runeRing(class_332 ctx, int cx, int cy, int r, float t, float lit) {
        int n = 30;
        for (int i = 0; i < n; i++) {
            double a = t * 1.5 + i * 2 * Math.PI / n;
            int x = cx + (int) Math.round(r * Math.cos(a));
            int y = cy + (int) Math.round(r * Math.sin(a));
            boolean on = lit >= 0 && (i / (float) n) <= lit;
            disc(ctx, x, y, 1, on ? GOLD : argb(0x9A7FD0, 190));
        }
    }

    // ── living arts orbs: stone ring around a sigil portal ───────────
    /**
     * Healthy orb: a portal (void disc + sigil) sealed by a stone ring.
     * The ring is a full shell until an attribute is chosen and crumbles
     * away as the level grows; at level 3 the portal is fully open.
     */
    private void drawLiveOrb(class_332 ctx, int cx, int cy,
                             class_1799 gear, int slot, float t) {
        int shellR = orbR() + 2;               // stone closes right at the orb
        int portalR = (int) (shellR * 0.64);
        String dir = EnchantComponents.directionAt(gear, slot);
        String attr = EnchantComponents.attributeAt(gear, slot);
        boolean primed = EnchantComponents.isPrimed(gear, slot);
        int level = EnchantComponents.levelAt(gear, slot);

        // With no attribute the shell stays full at any level. After that, rock is 1, 2/3, 1/3 and
        // 0 for levels 0 to 3.
        double rock = attr == null ? 1.0 : (3 - level) / 3.0;   // full shell … L3 open
        int dcol = dirColor(dir);
        drawRockRing(ctx, cx, cy, portalR, shellR, rock, slot);
        disc(ctx, cx, cy, portalR, argb(0x000000, 255));   // the portal: pure void

        int sigilCol;
        if (attr != null) {
            // attribute chosen: tinted portal, bright sigil
            disc(ctx, cx, cy, portalR - 1, argb(dcol, (int) (34 + 18 * Math.sin(t * 2.5 + slot))));
            sigilCol = brighten(dcol, 25);
        } else if (primed) {
            // primed, awaiting the attribute: pulsing sigil
            double pulse = 0.4 + 0.6 * (0.5 + 0.5 * Math.sin(t * 3.0f + slot));
            sigilCol = dim(dcol, pulse);
        } else {
            sigilCol = 0x70707A;               // unprimed: grey sigil
        }
        drawSigil(ctx, cx, cy, (int) (portalR * 0.84), dir, sigilCol);

        if (slot == selectedNode) ringOutline(ctx, cx, cy, shellR + 1, GOLD);
    }

    /** Irregular stone wall around a portal; `rock` 1 = solid shell. */
    private void drawRockRing(class_332 ctx, int cx, int cy, int inner, int outer, double rock, int slot) {
        // At level 3 rock is 0, so no stone is drawn.
        if (rock <= 0.02) return;
        // The band's outer edge interpolates from the portal to the shell; at level 1 it reaches
        // two thirds of the way out.
        int ro = inner + (int) Math.round((outer - inner) * rock);   // outer radius of the rock band
        int[] shades = { 0x140A10, 0x241420, 0x080510 };
        for (int dy = -ro; dy <= ro; dy++) {
            for (int dx = -ro; dx <= ro; dx++) {
                double d = Math.hypot(dx, dy);
                if (d < inner - 0.5 || d > ro) continue;
                double ang = Math.atan2(dy, dx);
                double jag = 1.4 * Math.sin(ang * 6 + slot * 1.7) + 0.8 * Math.sin(ang * 13 + slot);
                // Two sine waves (6 and 13 lobes, phased by slot) roughen the edge by up to ±2.2
                // px, differently for each orb.
                if (d > ro - 1 + jag) continue;        // jagged outer edge
                // at low rock the outer band turns to rubble flecks
                if (rock < 0.66) {
                    double h = frac(Math.sin(ang * 9 + slot * 4 + d * 0.7) * 43.7);
                    // Below rock 0.66, pixels whose hash is under (0.66 - rock)*1.1 are dropped;
                    // that threshold is about 0.36 at level 2.
                    if (h < (0.66 - rock) * 1.1) continue;     // gap
                }
                // Diagonal banding through the three shades. Pixels within 2 px of the outer
                // radius always take the third, darkest shade.
                int idx = Math.abs(dx + dy * 2) / 2 % 3;
                if (d > ro - 2) idx = 2;               // dark rim
                p(ctx, cx + dx, cy + dy, argb(shades[idx], 255));
            }
        }
    }

    /** Vector direction sigil centered at (cx,cy), radius r. */
    private void drawSigil(class_332 ctx, int cx, int cy, int r, String dir, int color) {
        int c = argb(color, 255);
        int cd = argb(dim(color, 0.45), 255);
        // Cases must match the names directionAt returns; dirColor repeats the same list. Any
        // other name gets the default prism.
        switch (dir) {
            case "Onslaught" -> {                        // three claw slashes
                for (int k = -1; k <= 1; k++) {
                    int o = k * r / 2;
                    curve(ctx, cx - r * 2 / 3 + o, cy - r, cx + r / 3 + o, cy + r, cx + o, cy - r / 4, c);
                }
            }
            case "Hunter" -> {                           // crosshair
                thick(ctx, cx, cy - r, cx, cy + r, c);
                thick(ctx, cx, cy - r, cx - r * 2 / 3, cy - r / 6, c);
                thick(ctx, cx, cy - r, cx + r * 2 / 3, cy - r / 6, c);
                thick(ctx, cx, cy - r / 2, cx - r / 3, cy - r / 8, c);
                thick(ctx, cx, cy - r / 2, cx + r / 3, cy - r / 8, c);
                thick(ctx, cx, cy + r / 2, cx - r / 3, cy + r, c);
                thick(ctx, cx, cy + r / 2, cx + r / 3, cy + r, c);
            }
            case "Cruelty" -> {                          // curved fang
                curve(ctx, cx, cy - r, cx - r / 4, cy + r, cx + r / 3, cy, c);
                thick(ctx, cx - r / 4, cy + r, cx + r / 6, cy + r * 2 / 3, c);
                thick(ctx, cx, cy - r, cx + r / 2, cy - r / 2, c);
                thick(ctx, cx + r / 8, cy - r / 4, cx + r / 2, cy - r / 8, c);
            }
            case "Momentum" -> {                         // charge arrows
                for (int o = -r / 3; o <= r / 6; o += r / 2) {
                    thick(ctx, cx + o - r / 4, cy - r * 2 / 3, cx + o + r / 4, cy, c);
                    thick(ctx, cx + o + r / 4, cy, cx + o - r / 4, cy + r * 2 / 3, c);
                }
                thick(ctx, cx - r, cy - r / 3, cx - r / 2, cy - r / 3, c);
                thick(ctx, cx - r, cy + r / 3, cx - r / 2, cy + r / 3, c);
                thick(ctx, cx - r * 5 / 6, cy, cx - r / 3, cy, c);
            }
            case "Persistence" -> {                      // anchor with wings
                disc(ctx, cx, cy + r / 4, (int) (r * 0.55), c);
                curve(ctx, cx, cy - r, cx - r / 4, cy + r / 4, cx - r / 2, cy - r / 6, c);
                curve(ctx, cx, cy - r, cx + r / 4, cy + r / 4, cx + r / 2, cy - r / 6, c);
                disc(ctx, cx, cy + r / 4, Math.max(1, r / 5), cd);
            }
            case "Bite" -> {                             // jaw with two fangs
                thick(ctx, cx - r, cy - r * 2 / 3, cx + r, cy - r * 2 / 3, c);   // jaw line
                triDown(ctx, cx - r / 2, cy - r * 2 / 3, Math.max(2, r / 3), r * 3 / 2, c);  // left tooth
                triDown(ctx, cx + r / 2, cy - r * 2 / 3, Math.max(2, r / 3), r * 3 / 2, c);  // right tooth
            }
            case "Bounty" -> {                           // sprouting stalk
                thick(ctx, cx, cy + r, cx, cy - r, c);   // stalk
                thick(ctx, cx, cy + r / 2, cx - r / 2, cy - r * 2 / 3, c); // vine L
                thick(ctx, cx, cy + r / 2, cx + r / 2, cy - r * 2 / 3, c); // vine R
                thick(ctx, cx, cy + r / 2, cx - r / 4, cy - r, c);         // leaf L
                thick(ctx, cx, cy + r / 2, cx + r / 4, cy - r, c);         // leaf R
                disc(ctx, cx, cy - r, 1, c);                               // seed
                disc(ctx, cx - r / 2, cy - r * 2 / 3, 1, c);
                disc(ctx, cx + r / 2, cy - r * 2 / 3, 1, c);
                disc(ctx, cx - r / 4, cy - r, 1, c);
                disc(ctx, cx + r / 4, cy - r, 1, c);
                thick(ctx, cx - r / 3, cy + r / 2, cx + r / 3, cy + r / 2, cd);
            }
            case "Gale" -> {                             // spiral
                int px = cx, py = cy;
                for (double a = 0.4; a <= Math.PI * 2.3; a += 0.35) {
                    double rr = r * a / (Math.PI * 2.3);
                    int x = cx + (int) Math.round(rr * Math.cos(a));
                    int y = cy + (int) Math.round(rr * Math.sin(a));
                    thick(ctx, px, py, x, y, c);
                    px = x; py = y;
                }
                curve(ctx, cx + r / 2, cy + r / 3, cx + r, cy - r / 3, cx + r, cy + r / 4, c);
            }
            case "Storm" -> {                            // forked bolt
                thick(ctx, cx, cy - r, cx - r / 3, cy - r / 6, c);
                thick(ctx, cx - r / 3, cy - r / 6, cx + r / 4, cy - r / 6, c);
                thick(ctx, cx + r / 4, cy - r / 6, cx - r / 4, cy + r / 2, c);
                thick(ctx, cx - r / 4, cy + r / 2, cx + r / 3, cy + r / 6, c);
                thick(ctx, cx + r / 4, cy - r / 6, cx + r / 2, cy + r / 4, c);  // fork
            }
            case "Ward" -> {                             // rune shield
                int w = (int) (r * 0.72);
                ctx.method_25294(cx - w, cy - r, cx + w + 1, cy, c);
                triDown(ctx, cx, cy, w, r, c);
                thick(ctx, cx, cy - r + 2, cx, cy + r / 2, cd);
                thick(ctx, cx - w / 2, cy - r / 3, cx + w / 2, cy - r / 3, cd);
            }
            case "Stride" -> {                           // winged cross
                thick(ctx, cx, cy - r, cx, cy + r * 2 / 3, c);
                thick(ctx, cx - r * 2 / 3, cy - r / 6, cx + r * 2 / 3, cy - r / 6, c);
                thick(ctx, cx, cy - r, cx - r / 3, cy - r / 2, c);
                thick(ctx, cx, cy - r, cx + r / 3, cy - r / 2, c);
                disc(ctx, cx, cy - r / 6, Math.max(1, r / 5), c);
            }
            case "Vigor" -> {                            // sapling with leaves
                thick(ctx, cx, cy + r, cx, cy - r / 3, c);
                leaf(ctx, cx, cy - r / 6, -1, r, c);
                leaf(ctx, cx, cy - r / 6, 1, r, c);
                disc(ctx, cx, cy - r / 2, Math.max(1, r / 4), c);
            }
            case "Phalanx" -> {                          // tower shields
                for (int k = -1; k <= 1; k++) {
                    int shieldX = cx + k * r / 2;
                    int w = Math.max(1, r / 4);
                    ctx.method_25294(shieldX - w, cy - r / 2, shieldX + w + 1, cy + r / 4, c);
                    triDown(ctx, shieldX, cy + r / 4, w, r / 2, c);
                }
            }
            default -> {                                 // prism fallback
                thick(ctx, cx, cy - r, cx + r, cy, c);
                thick(ctx, cx + r, cy, cx, cy + r, c);
                thick(ctx, cx, cy + r, cx - r, cy, c);
                thick(ctx, cx - r, cy, cx, cy - r, c);
                disc(ctx, cx, cy, Math.max(1, r / 4), c);
            }
        }
    }

    /** Quadratic Bézier through control point (xc, yc), drawn with `thick` segments. */
    private void curve(class_332 ctx, int x0, int y0, int x1, int y1, int xc, int yc, int color) {
        int px = x0, py = y0;
        // Eight straight segments approximate the quadratic curve.
        for (int s = 1; s <= 8; s++) {
            double f = s / 8.0;
            double a = (1 - f) * (1 - f), b = 2 * (1 - f) * f, cc = f * f;
            int x = (int) Math.round(a * x0 + b * xc + cc * x1);
            int y = (int) Math.round(a * y0 + b * yc + cc * y1);
            thick(ctx, px, py, x, y, color);
            px = x; py = y;
        }
    }

    private void leaf(class_332 ctx, int x, int y, int dirn, int r, int color) {
        int ex = x + dirn * r * 2 / 3, ey = y - r / 3;
        thick(ctx, x, y, ex, ey, color);
        disc(ctx, ex, ey, Math.max(1, r / 5), color);
    }

    /** Filled triangle widening downward from its apex. */
    private void triUp(class_332 ctx, int cx, int apexY, int w, int h, int color) {
        for (int row = 0; row <= h; row++) {
            int hw = (int) Math.round((double) w * row / h);
            ctx.method_25294(cx - hw, apexY + row, cx + hw + 1, apexY + row + 1, color);
        }
    }

    /** Filled triangle narrowing downward to a point. */
    private void triDown(class_332 ctx, int cx, int topY, int w, int h, int color) {
        for (int row = 0; row <= h; row++) {
            // The row half-width shrinks linearly from w at the top to 0 at row h.
            int hw = (int) Math.round((double) w * (h - row) / h);
            ctx.method_25294(cx - hw, topY + row, cx + hw + 1, topY + row + 1, color);
        }
    }

    /** Two-pixel-wide line. */
    private void thick(class_332 ctx, int x0, int y0, int x1, int y1, int color) {
        // Three copies offset right and down make a two-pixel stroke.
        line(ctx, x0, y0, x1, y1, color);
        line(ctx, x0 + 1, y0, x1 + 1, y1, color);
        line(ctx, x0, y0 + 1, x1, y1 + 1, color);
    }

    /** Ruptured orb item with a dark rift and a pulsing red core. */
    private void drawBrickedOrb(class_332 ctx, int cx, int cy, int slot, float t) {
        int shellR = orbR() + 2;
        // real item, scaled to the orb's diameter
        float scale = shellR * 2f / 16f;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(cx - 8f * scale, cy - 8f * scale);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51427(new class_1799(EnchantItems.RUPTURED_ORB), 0, 0);
        ctx.method_51448().popMatrix();
        // dark burst opening in the middle
        double aw = shellR * 0.58, ah = shellR * 0.36;
        int bw = (int) Math.ceil(aw), bh = (int) Math.ceil(ah);
        for (int py = -bh; py <= bh; py++)
            for (int px = -bw; px <= bw; px++) {
                double nx = px / aw, ny = py / ah;
                if (nx * nx + ny * ny <= 1) p(ctx, cx + px, cy + py, argb(0x000000, 255));
            }
        // The red core sits 55% of the burst's half-height below center.
        int coreY = cy + (int) (ah * 0.55);
        // Alpha pulses between 135 and 245.
        int a = (int) (190 + 55 * Math.sin(t * 6 + slot));
        disc(ctx, cx, coreY, Math.max(1, (int) (aw * 0.24)), argb(0xC01010, a));
        p(ctx, cx, coreY, argb(0xFF6A4A, 240));
    }

    /** Dormant orb floating in its seal: wandering, blinking eye. */
    private void drawEyeOrb(class_332 ctx, int cx, int cy, int slot, int mouseX, int mouseY, float t) {
        int shellR = orbR() + 2;
        // real item, scaled to the orb's diameter
        float scale = shellR * 2f / 16f;
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(cx - 8f * scale, cy - 8f * scale);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51427(new class_1799(EnchantItems.DORMANT_ORB), 0, 0);
        ctx.method_51448().popMatrix();

        // gaze loop: ~70% wandering, ~30% bounded track toward the cursor
        boolean cursorMode = (t % 10.0) < 3.0;
        if (cursorMode) {
            double dx = mouseX - cx, dy = mouseY - cy;
            double d = Math.hypot(dx, dy);
            // A unit vector toward the cursor; the 0.01 guard avoids dividing by zero when the
            // cursor is on the center.
            eyeTX[slot] = d < 0.01 ? 0 : dx / d;
            eyeTY[slot] = d < 0.01 ? 0 : dy / d;
        } else if (t >= eyeNextDart[slot]) {
            // Wander targets lie 0.35 to 1.0 of the way to the edge, and a new one is picked every
            // 0.3 to 0.9 s.
            double a = Math.random() * Math.PI * 2, r = 0.35 + Math.random() * 0.65;
            eyeTX[slot] = Math.cos(a) * r;
            eyeTY[slot] = Math.sin(a) * r;
            eyeNextDart[slot] = t + 0.3 + Math.random() * 0.6;
        }
        // A fixed share per drawn frame, not per second.
        double ease = cursorMode ? 0.18 : 0.50;            // cursor glides, wander darts
        eyeX[slot] += (eyeTX[slot] - eyeX[slot]) * ease;
        eyeY[slot] += (eyeTY[slot] - eyeY[slot]) * ease;

        // eye: almond that fills the orb, narrow fiery iris, black slit
        double aw = shellR * 0.58, ah = shellR * 0.36;     // almond ~half of a dormant orb
        double iaw = aw * 0.64, iah = ah * 0.86;           // iris near the whole almond
        double slitW = Math.max(1.0, iaw * 0.22), slitH = iah * 0.97;   // narrow iris, tall slit
        // Gaze in -1..1 is scaled by the free room between the iris and the almond edge (one pixel
        // less horizontally), so the iris stays inside the almond.
        double offX = eyeX[slot] * Math.max(0, aw - iaw - 1);
        double offY = eyeY[slot] * Math.max(0, ah - iah);
        // The eye is closed for 4.5% of a 3.2 s cycle, about 0.14 s; each slot's cycle is offset
        // by 1.7 s.
        boolean blink = frac((t + slot * 1.7f) / 3.2) < 0.045;

        int bw = (int) Math.ceil(aw), bh = (int) Math.ceil(ah);
        for (int py = -bh; py <= bh; py++)
            for (int px = -bw; px <= bw; px++) {
                double nx = px / aw, ny = py / ah;
                if (nx * nx + ny * ny > 1) continue;
                int sx = cx + px, sy = cy + py;
                // While blinking, row 0 is the dark lid seam and the rest of the almond takes the
                // lid colour.
                if (blink) { p(ctx, sx, sy, argb(py == 0 ? 0x070205 : 0x241016, 255)); continue; }
                double ef = Math.hypot((px - offX) / iaw, (py - offY) / iah);   // iris ellipse field
                double qx = (px - offX) / slitW, qy = (py - offY) / slitH;
                int col;
                // The slit test comes first, so the pupil overrides the iris bands.
                if (qx * qx + qy * qy <= 1) col = 0;               // pitch-black slit pupil
                else if (ef <= 1)
                    col = ef > 0.82 ? 0x6A0808 : ef > 0.55 ? 0xCC1212 : ef > 0.30 ? 0xF53A14 : 0xFF8C20;
                else if (ef <= 1.35) col = 0x180101;               // thin eyelid rim
                else col = 0x000000;
                p(ctx, sx, sy, argb(col, 255));
            }
    }

    /** One-pixel line, stepped along the longer axis. */
    private void line(class_332 ctx, int x0, int y0, int x1, int y1, int color) {
        // Stepping along the longer axis leaves no gaps; equal endpoints draw a single pixel.
        int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0));
        for (int i = 0; i <= steps; i++) {
            double f = steps == 0 ? 0 : i / (double) steps;
            p(ctx, (int) Math.round(x0 + (x1 - x0) * f), (int) Math.round(y0 + (y1 - y0) * f), color);
        }
    }

    /**
     * Focus inspector: the slot's direction and the next rite it
     * invites, wrapped to the panel.
     */
    private void drawInspector(class_332 ctx, class_1799 gear, int slot) {
        int pw = 132, ph = 110;
        int px = field_2776 + 322, py = field_2800 + 126;
        framePanel(ctx, px, py, pw, ph);
        int y = py + 8;
        for (class_2561 line : nextRite(gear, slot))
            for (class_5481 wrapped : field_22793.method_1728(line, pw - 16)) {
                ctx.method_51430(field_22793, wrapped, px + 8, y, INK, false);
                y += 11;
            }
    }

    private List<class_2561> nextRite(class_1799 gear, int slot) {
        List<class_2561> out = new ArrayList<>();
        String dir = EnchantComponents.directionAt(gear, slot);
        out.add(class_2561.method_43470(dir).method_27694(s -> s.method_36139(slotColor(gear, slot))));
        // A bricked slot shows only its direction and this line.
        if (EnchantComponents.isLocked(gear, slot)) {
            out.add(class_2561.method_43470("Bricked — a rite gone wrong."));
            return out;
        }
        String attr = EnchantComponents.attributeAt(gear, slot);
        int level = EnchantComponents.levelAt(gear, slot);
        if (!EnchantComponents.isPrimed(gear, slot)) out.add(class_2561.method_43470("Unprimed — prime it to begin."));
        else if (attr == null) out.add(class_2561.method_43470("Primed — choose an attribute."));
        else if (level < 3) {
            out.add(class_2561.method_43470(attr + " — Level " + level));
            out.add(class_2561.method_43470("Awaken further to advance."));
        } else out.add(class_2561.method_43470(attr + " — Level 3, fully forged."));
        return out;
    }

    private String name(class_1792 item) { return item == null ? "—" : new class_1799(item).method_7964().getString(); }

    private int slotColor(class_1799 gear, int slot) {
        if (gear.method_7960() || slot >= EnchantComponents.slotCount(gear)) return 0x7A6FB0;
        return dirColor(EnchantComponents.directionAt(gear, slot));
    }

    private int dirColor(String dir) {
        if (dir == null) return 0x9A7FD0;
        return switch (dir) {
            case "Onslaught" -> 0xE0533A;
            case "Hunter" -> 0x6FCB55;
            case "Cruelty" -> 0x8A4FB0;
            case "Momentum" -> 0x4FB6E0;
            case "Persistence" -> 0xE0A23A;
            case "Bite" -> 0xC061D8;
            case "Bounty" -> 0xE0C84A;
            case "Gale" -> 0x9FE0D6;
            case "Storm" -> 0x4F7FE0;
            case "Ward" -> 0xBFC6D0;
            case "Stride" -> 0x6FE0A0;
            case "Vigor" -> 0xE05A7A;
            case "Phalanx" -> 0xC0A060;
            default -> 0x9A7FD0;
        };
    }

    // ── pixel primitives ─────────────────────────────────────────────
    private void p(class_332 ctx, int x, int y, int color) {
        ctx.method_25294(x, y, x + 1, y + 1, color);
    }

    private void disc(class_332 ctx, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            // Each row's half-width comes from the circle equation, so the top and bottom rows are
            // single pixels.
            int dx = (int) Math.sqrt(r * r - dy * dy);
            ctx.method_25294(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }

    private void ringOutline(class_332 ctx, int cx, int cy, int r, int color) {
        // 30 dots at 12° spacing make a dotted ring, not a solid one.
        for (int deg = 0; deg < 360; deg += 12) {
            double a = Math.toRadians(deg);
            p(ctx, cx + (int) Math.round(r * Math.cos(a)), cy + (int) Math.round(r * Math.sin(a)), color);
        }
    }

    // ── math & blending ──────────────────────────────────────────────
    private static double frac(double v) { return v - Math.floor(v); }

    private static int argb(int rgb, int alpha) {
        // Alpha is clamped to 0..255 so computed values such as 200 + 55*hb never spill; the
        // colour keeps only its low 24 bits.
        return (Math.max(0, Math.min(255, alpha)) & 0xFF) << 24 | (rgb & 0xFFFFFF);
    }

    private static int brighten(int rgb, int amt) {
        // Each channel is raised and saturated at 255 separately. The result has no alpha, so
        // callers wrap it in argb.
        return Math.min(255, ((rgb >> 16) & 0xFF) + amt) << 16
                | Math.min(255, ((rgb >> 8) & 0xFF) + amt) << 8
                | Math.min(255, (rgb & 0xFF) + amt);
    }

    private static int dim(int rgb, double f) {
        // Callers pass f in 0..1, which keeps each channel within its own byte; the result has no
        // alpha.
        return (int) (((rgb >> 16) & 0xFF) * f) << 16
                | (int) (((rgb >> 8) & 0xFF) * f) << 8
                | (int) ((rgb & 0xFF) * f);
    }

    private void framePanel(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0xE0160E2C);
        int b = 0xFF4A3F78;
        ctx.method_25294(x, y, x + w, y + 1, b);
        ctx.method_25294(x, y + h - 1, x + w, y + h, b);
        ctx.method_25294(x, y, x + 1, y + h, b);
        ctx.method_25294(x + w - 1, y, x + w, y + h, b);
        int l = 6;
        // Each entry is a corner pixel plus the x and y directions pointing inward. Arms run 6 px,
        // with a gold dot two steps in along the diagonal.
        for (int[] c : new int[][] { { x + 1, y + 1, 1, 1 }, { x + w - 2, y + 1, -1, 1 },
                { x + 1, y + h - 2, 1, -1 }, { x + w - 2, y + h - 2, -1, -1 } }) {
            for (int i = 0; i < l; i++) {
                p(ctx, c[0] + i * c[2], c[1], BRACKET);
                p(ctx, c[0], c[1] + i * c[3], BRACKET);
            }
            p(ctx, c[0] + 2 * c[2], c[1] + 2 * c[3], GOLD);
        }
    }

    /**
     * This override is empty, so the parent's version of this hook does not run.
     */
    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) { }

    // ── clicks + physics helpers ────────────────────────────────────
    /** Orbs in play this frame: three while a tool is loaded, none otherwise. */
    private int activeOrbs() { return field_2797.gear().method_7960() ? 0 : 3; }

    /** Relaxed target: all orbs ride the focused tool in a ring. */
    private double[] anchor(int i, int count, float t) {
        // Three orbs are spaced 120° apart. Each turns at 0.45 + 0.12*i rad/s, so they drift
        // relative to one another and the spacing push keeps them apart.
        double base = count <= 0 ? 0 : Math.toRadians(i * 360.0 / count);
        double a = base + t * (0.45 + i * 0.12);
        // Sin for x and minus cos for y put angle 0 straight above the tool and turn clockwise on
        // screen.
        return new double[] { acx() + orbitR() * Math.sin(a), acy() - orbitR() * Math.cos(a) };
    }

    /** Holder index an orb currently sits in (-1 none). */
    private int holderOf(int orb) {
        if (holders[0] == orb) return 0;
        if (holders[1] == orb) return 1;
        return -1;
    }

    /** Selection = whichever orb is NOT in a holder (valid pairs only). */
    private void recomputeSelection() {
        int n = activeOrbs();
        // Holder entries at or past the current orb count are treated as empty.
        int h0 = holders[0] >= 0 && holders[0] < n ? holders[0] : -1;
        int h1 = holders[1] >= 0 && holders[1] < n ? holders[1] : -1;
        selectedNode = -1;
        // Two distinct in-range holders are required. With three orbs exactly one is left over,
        // and it becomes the selection.
        if (h0 < 0 || h1 < 0 || h0 == h1) return;     // need 2 distinct holders
        for (int i = 0; i < n; i++) if (i != h0 && i != h1) { selectedNode = i; return; }
    }

    /** Selected orb index (-1 none) and the gear slot record it was chosen under. */
    private int selectedNode = -1;
    private String selSignature = "";

    /**
     * Spring + orb-orb spacing simulation, stepped with real frame time.
     * The dragged orb follows the cursor, held orbs settle in their
     * holder and the selected orb floats to the focus point.
     */
    private void updateSim(int mouseX, int mouseY) {
        float t = t();
        int n = activeOrbs();
        // If the gear rebuilt orbs, resync everything.
        if (n != lastOrbCount) { simReady = false; lastOrbCount = n;
            holders[0] = -1; holders[1] = -1; selectedNode = -1; }
        // After a reset every orb is placed straight on its anchor with zero velocity, so nothing
        // flies in from stale coordinates.
        if (!simReady) {                               // first fill: warp to anchors
            for (int i = 0; i < n; i++) { double[] an = anchor(i, n, t); ox[i] = an[0]; oy[i] = an[1]; ovx[i] = 0; ovy[i] = 0; }
            simReady = true;
        }
        // Real dt every frame so orbs glide at full framerate instead of
        // stepping at 20Hz ticks.
        long now = System.nanoTime();
        // Real elapsed seconds, capped at 0.05 so a long stall cannot feed the springs one huge
        // step. The first frame has no earlier timestamp and assumes 0.016.
        double dt = simLastNanos == 0 ? 0.016 : Math.min(0.05, (now - simLastNanos) / 1e9);
        simLastNanos = now;
        for (int i = 0; i < n; i++) {
            // The dragged orb is pinned to the cursor with zero velocity, so on release it starts
            // from rest.
            if (i == draggingOrb) { ox[i] = mouseX; oy[i] = mouseY; ovx[i] = 0; ovy[i] = 0; continue; }
            // Clamp-seated orbs fly to their holder and settle there.
            int hj = holderOf(i);
            if (hj >= 0) {
                // Covers a dt*12 share of the remaining gap each frame, capped at 1 so a long
                // frame cannot overshoot. At 60 fps that is about 19%.
                ox[i] += (holderCx(hj) - ox[i]) * Math.min(1.0, dt * 12);
                oy[i] += (holderCy(hj) - oy[i]) * Math.min(1.0, dt * 12);
                ovx[i] = 0; ovy[i] = 0;
                continue;
            }
            // The selected orb floats to the focus position.
            if (i == selectedNode) {
                // The same approach at dt*8, about 13% per frame at 60 fps.
                ox[i] += (focusX() - ox[i]) * Math.min(1.0, dt * 8);
                oy[i] += (focusY() - oy[i]) * Math.min(1.0, dt * 8);
                ovx[i] = 0; ovy[i] = 0;
                continue;
            }
            double[] an = anchor(i, n, t);
            // A spring toward the anchor with stiffness 7.
            ovx[i] += (an[0] - ox[i]) * 7.0 * dt;
            ovy[i] += (an[1] - oy[i]) * 7.0 * dt;
            for (int j = 0; j < n; j++) {              // jostle, don't stack
                if (j == i) continue;
                double rx = ox[i] - ox[j], ry = oy[i] - oy[j];
                double rd = Math.hypot(rx, ry), minD = orbR() * 2.6;
                // Pairs closer than 2.6 orb radii push apart in proportion to the overlap. rd >
                // 0.01 skips exactly stacked orbs, whose push direction is undefined.
                if (rd > 0.01 && rd < minD) {
                    double push = (minD - rd) * 55.0;
                    ovx[i] += rx / rd * push * dt;
                    ovy[i] += ry / rd * push * dt;
                }
            }
            // Exponential damping gives the same decay per second at any frame rate.
            double damp = Math.exp(-2.4 * dt);
            ovx[i] *= damp; ovy[i] *= damp;
            ox[i] += ovx[i] * dt; oy[i] += ovy[i] * dt;
        }
        if (catchActive()) {
            // The bucket is placed once per activation, at half of field_22789 and 34 px above
            // field_22790, and the catch count restarts then.
            if (!catchInit) { catchX = field_22789 / 2.0; catchY = field_22790 - 34; catchInit = true; caught = 0; }
            if (catchGrabbed) {
                // The bucket center stays at least 12 px from the sides and the bottom, and 24 px
                // from the top.
                catchX = Math.max(12, Math.min(field_22789 - 12, mouseX));
                catchY = Math.max(24, Math.min(field_22790 - 12, mouseY));
            }
        } else { catchInit = false; catchGrabbed = false; }
        updateBlood(dt, n);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798(), my = click.comp_4799();
        // Tool strip → select a tool to edit (on release).
        int cell = toolStripCellAt(mx, my);
        // The strip is checked first; a press here is only recorded and goes no further.
        if (cell >= 0) { pressedTool = cell; return true; }

        // Catch-the-blood: grab the bucket (only during the mini-game).
        if (catchActive() && Math.hypot(mx - catchX, my - catchY) <= 12) {
            catchGrabbed = true; return true;
        }

        // Option-ring command?
        int bcode = bloomCodeAt(mx, my);
        if (bcode == CORRUPT_CODE) {                     // corrupt gamble
            click(200 + selectedNode * 8 + 7);
            return true;
        }
        if (bcode == BLOOD_CODE) {                       // blood gamble
            click(300 + selectedNode);
            return true;
        }
        // Any option hit consumes the press even when it is unaffordable, so it never falls
        // through to an orb grab.
        if (bcode >= 0) {                       // gated cast
            class_1799 g = field_2797.gear();
            // Fuel and material are rechecked against the live inventory with the same test that
            // decides the ring's glow.
            if (invHas(fuelForCode(g, selectedNode, bcode))
                    && invHas(materialForCode(g, selectedNode, bcode)))
                click(200 + selectedNode * 8 + bcode);
            return true;
        }

        // Grab a physics orb; where it is dropped decides what happens.
        int n = activeOrbs();
        for (int i = 0; i < n; i++) {
            // The grab radius is the orb radius plus 6 px; when orbs overlap, the lowest index
            // wins.
            if (Math.hypot(mx - ox[i], my - oy[i]) <= orbR() + 6) {
                draggingOrb = i; dragStartX = mx; dragStartY = my;
                return true;
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        // A bucket release is handled before tool and orb releases.
        if (catchGrabbed) { catchGrabbed = false; return true; }
        if (pressedTool >= 0) {
            int s = pressedTool; pressedTool = -1;
            // The tool is chosen on release, and only if the cursor is still over the same tool;
            // sliding off cancels.
            if (toolStripCellAt(click.comp_4798(), click.comp_4799()) == s) click(100 + s);
            return true;
        }
        if (draggingOrb >= 0) {
            int i = draggingOrb; draggingOrb = -1;
            double mx = click.comp_4798(), my = click.comp_4799();
            int overHolder = -1;
            for (int j = 0; j < 2; j++)
                if (Math.hypot(mx - holderCx(j), my - holderCy(j)) <= holderR() + 8) { overHolder = j; break; }
            // unslot from wherever it was
            if (holders[0] == i) { holders[0] = -1; holderClampStart[0] = -1; }
            if (holders[1] == i) { holders[1] = -1; holderClampStart[1] = -1; }
            // drop onto a holder → clamp with squeeze
            if (overHolder >= 0) {
                // A holder already holding another orb is overwritten, and that orb goes back to
                // orbiting on the next sim step.
                holders[overHolder] = i;
                holderClampStart[overHolder] = t();
            }
            // Every drop recomputes the selection, so pulling an orb out of a holder clears it.
            recomputeSelection();
            return true;
        }
        return super.method_25406(click);
    }

    /** Wheel over the strip scrolls it. */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // One step per wheel event, against the sign of the amount, and only over the strip. The
        // upper bound is applied in drawToolStrip.
        if (mouseX < STRIP_W && verticalAmount != 0) {
            toolScroll -= (int) Math.signum(verticalAmount);
            toolScroll = Math.max(0, toolScroll);
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }
}
