/*
 * Draws a two-page book screen for the codex item and turns mouse input into navigation, reading
 * and inscribing. Each frame, method_2389 calls refreshUnlocked, which rebuilds the left-page
 * table of contents (rows) from the unlocked entry indices whenever they change. It then draws
 * either the reading pages or the inscribe pages, plus the bookmarks on the right edge. Clicking a
 * row either toggles a group open or sets selected, and ensureBody wraps that entry's text and any
 * recipe blocks into cached lines for the right page; in inscribe mode, clicks become button ids
 * sent through clickButton. Layout fields are computed in method_25426 and are read by all drawing
 * and hit tests, and the reading state is copied to static fields so a later instance can restore
 * it.
 */
package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexEntries;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.enchant.ArcaneAttribute;
import com.evrito.gearoverhaul.screen.CodexScreenHandler;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5348;
import net.minecraft.class_5481;

public class CodexScreen extends class_465<CodexScreenHandler> {
    private static final int COVER = -12965350, COVER_EDGE = -14411248, PAGE = -1055544, PAGE_EDGE = -3161952, SPINE = -14411248,
            INK = -12965352, INK_FADED = -9741760, RED = -5226450, GOLD = -3628976, SELECTED_BG = 1429875224, HOVER_BG = 708454936;
    /**
     * RECIPE_BLOCK_H is 18 * 3 + 17 = 71 pixels: a three-cell grid of 18-pixel cells, plus the
     * result name drawn at drawRecipe's y with the grid starting 11 pixels below it.
     */
    private static final int ROW_HEIGHT = 12, RECIPE_CELL = 18, RECIPE_BLOCK_H = RECIPE_CELL * 3 + 17;
    private static final int RIBBON_W = 18, RIBBON_H = 34;

    /**
     * Row.selectable and Row.collapsible split all eleven codes between them, so every row is
     * either a page to open or a group header to fold.
     */
    private static final int T_OVERVIEW = 0, T_RARITY = 1, T_ITEM = 2, T_BAND = 3, T_MILESTONE_GROUP = 4, T_MILESTONE = 5, T_RITUAL = 6, T_BASICS = 7, T_ARCANE = 8, T_ARCANE_GROUP = 9, T_REAGENTS = 10;
    /**
     * One table-of-contents line. chapter is the entry index opened by a selectable row (-1 on
     * group headers), and depth indents the label by 10 pixels per level. gearOrdinal holds the
     * item ordinal on item and band rows, but the direction ordinal on T_ARCANE_GROUP rows.
     */
    private record Row(int type, int depth, class_2561 label, int chapter, CodexEntries.Rarity rarity, int gearOrdinal) {
        boolean selectable() {
            return type == T_OVERVIEW || type == T_BAND || type == T_MILESTONE || type == T_RITUAL || type == T_BASICS || type == T_ARCANE || type == T_REAGENTS;
        }
        boolean collapsible() {
            return type == T_RARITY || type == T_ITEM || type == T_MILESTONE_GROUP || type == T_ARCANE_GROUP;
        }
    }

    private CodexEntries.Track track = CodexEntries.Track.TEMPERING;
    private boolean inscribing = false;
    /**
     * Index into CodexEntries.Rarity.values() picked with the arrows on the inscribe page;
     * inscribeClicked keeps it in range by modular stepping.
     */
    private int selectedRarity = 0;

    /**
     * Last seen unlocked entry indices from the codex stack; compared every frame so rows are
     * rebuilt only when the list changes.
     */
    private List<Integer> unlocked = new ArrayList<>();
    private final EnumSet<CodexEntries.Rarity> expandedRarities = EnumSet.noneOf(CodexEntries.Rarity.class);
    private final Set<Integer> expandedItems = new HashSet<>();
    private boolean expandedMilestones = false;
    /**
     * Holds direction ordinals, not entry indices.
     */
    private final Set<Integer> expandedArcaneDirections = new HashSet<>();
    private List<Row> rows = new ArrayList<>();

    /**
     * Entry index of the open page; 0 is the track overview, which is also the chapter value of
     * the overview row.
     */
    private int selected = 0;
    private int leftScroll = 0, rightScroll = 0;
    /**
     * Entry index the body was last wrapped for; MIN_VALUE is never a selection, so setting it
     * forces ensureBody to rewrap.
     */
    private int cachedBodyFor = Integer.MIN_VALUE;
    private List<class_5481> body = new ArrayList<>();
    private List<RitualRecipes.Recipe> bodyRecipes = null; // recipe block drawn below the page text
    private String recipeHeader = "Apparatus";
    /**
     * Body line index of the recipe header; -1 when the page has no recipes.
     */
    private int recipeStartLine = -1;

    /**
     * Book and page coordinates, all filled by method_25426 from the current window size.
     */
    private int bx, by, bw, bh, spine, cx, listX, listX2, listTop, rightX, rightX2, rightTop, pageTop, pageBottom;
    private int rowsVisible, rightLineHeight, rightRowsVisible;

    // Reading state kept across screen instances and restored when the codex is reopened.
    private static boolean savedValid = false;
    /**
     * These saved fields are static, so they outlive the screen object and are shared by every
     * CodexScreen; savedValid stays false until the first save, so a first opening uses the field
     * defaults.
     */
    private static CodexEntries.Track savedTrack = CodexEntries.Track.TEMPERING;
    private static boolean savedInscribing = false;
    private static int savedSelected = 0, savedSelectedRarity = 0, savedLeftScroll = 0, savedRightScroll = 0;
    private static final EnumSet<CodexEntries.Rarity> savedExpandedRarities = EnumSet.noneOf(CodexEntries.Rarity.class);
    private static final Set<Integer> savedExpandedItems = new HashSet<>();
    private static boolean savedExpandedMilestones = false;
    private static final Set<Integer> savedExpandedArcaneDirections = new HashSet<>();

    public CodexScreen(CodexScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 222;
    }

    /**
     * Lays out the book and then restores state; the coordinates set here are read by every
     * drawing and hit-test method.
     */
    @Override
    protected void method_25426() {
        // A rerun (a resized window) first saves the live reading state, so the restore below
        // brings it back rather than the state of the last close.
        if (bw > 0) saveState();
        super.method_25426();
        // The book takes 90% of each dimension and is centred: a 1000 by 500 area gives bw 900, bh
        // 450, bx 50, by 25.
        bw = (int) (this.field_22789 * 0.9);
        bh = (int) (this.field_22790 * 0.9);
        bx = (this.field_22789 - bw) / 2;
        by = (this.field_22790 - bh) / 2;
        // pad grows with width but is at least 16; with bw 900 it is max(16, 30) = 30, spine is
        // max(5, 900 / 80 = 11) = 11, and cx is 500.
        int pad = Math.max(16, bw / 30);
        spine = Math.max(5, bw / 80);
        cx = bx + bw / 2;
        pageTop = by + pad;
        pageBottom = by + bh - pad - 6;
        // The left list spans listX to listX2, 92 to 477 in the example; the right page mirrors it
        // past the spine, and both lists start 34 below pageTop, under the titles and red rules.
        listX = bx + pad + 12;
        listX2 = cx - spine - 12;
        listTop = pageTop + 34;
        rightX = cx + spine + 16;
        rightX2 = bx + bw - pad - 14;
        rightTop = pageTop + 34;
        // The page width may have changed, so the body is wrapped again.
        cachedBodyFor = Integer.MIN_VALUE;
        // In the example pageTop is 55 and pageBottom is 25 + 450 - 30 - 6 = 439, so listTop is 89
        // and (439 - 89) / 12 gives 29 rows; at least one row is kept for tiny windows.
        rowsVisible = Math.max(1, (pageBottom - listTop) / ROW_HEIGHT);
        // Body line pitch is field_22793.field_2000 plus 3 pixels.
        rightLineHeight = field_22793.field_2000 + 3;
        rightRowsVisible = Math.max(1, (pageBottom - rightTop) / rightLineHeight);
        // restoreState sets track and expansions before refreshUnlocked(true) builds rows from
        // them; the forced rebuild runs even when the unlocked list is unchanged.
        boolean restored = restoreState();
        refreshUnlocked(true);
        if (restored) {
            // ensureBody zeroes rightScroll when it rewraps, and cachedBodyFor was just reset, so
            // the saved scrolls are applied after it. They are clamped against the new row and
            // body sizes, which can be shorter after a resize.
            ensureBody();
            leftScroll = Math.max(0, Math.min(maxLeftScroll(), savedLeftScroll));
            rightScroll = Math.max(0, Math.min(maxRightScroll(), savedRightScroll));
        }
    }

    /**
     * Copies the static snapshot into this instance and returns false, changing nothing, when no
     * snapshot exists yet. Sets are copied element by element, so later toggles don't touch the
     * snapshot.
     */
    private boolean restoreState() {
        if (!savedValid) return false;
        track = savedTrack; inscribing = savedInscribing;
        selected = savedSelected; selectedRarity = savedSelectedRarity;
        expandedRarities.clear(); expandedRarities.addAll(savedExpandedRarities);
        expandedItems.clear(); expandedItems.addAll(savedExpandedItems);
        expandedMilestones = savedExpandedMilestones;
        expandedArcaneDirections.clear(); expandedArcaneDirections.addAll(savedExpandedArcaneDirections);
        return true;
    }

    /**
     * Snapshot of the reading state, including both scroll offsets; called from method_25432 and
     * from a rerun of method_25426.
     */
    private void saveState() {
        savedValid = true; savedTrack = track; savedInscribing = inscribing;
        savedSelected = selected; savedSelectedRarity = selectedRarity;
        savedLeftScroll = leftScroll; savedRightScroll = rightScroll;
        savedExpandedRarities.clear(); savedExpandedRarities.addAll(expandedRarities);
        savedExpandedItems.clear(); savedExpandedItems.addAll(expandedItems);
        savedExpandedMilestones = expandedMilestones;
        savedExpandedArcaneDirections.clear(); savedExpandedArcaneDirections.addAll(expandedArcaneDirections);
    }

    /**
     * Saves state before the superclass handling, so the next CodexScreen can restore it.
     */
    @Override
    public void method_25432() {
        saveState();
        super.method_25432();
    }

    /**
     * Finds the codex on the player through CodexItems.findCodex, or returns class_1799.field_8037
     * when field_22787 or its field_1724 is null.
     */
    private class_1799 codex() {
        return field_22787 != null && field_22787.field_1724 != null ? CodexItems.findCodex(field_22787.field_1724) : class_1799.field_8037;
    }

    /**
     * Called every frame from method_2389, so rows are rebuilt only when forced or when the
     * unlocked list differs in content or order from the stored copy.
     */
    private void refreshUnlocked(boolean force) {
        List<Integer> u = CodexComponents.getUnlocked(codex());
        if (force || !u.equals(unlocked)) {
            unlocked = new ArrayList<>(u);
            rebuildRows();
        }
    }

    /**
     * Builds the flattened table of contents for the current track in display order. Group headers
     * appear only when at least one child is unlocked, and their children are emitted only when
     * the group is expanded, so collapsing just drops them from the list.
     */
    private void rebuildRows() {
        List<Row> out = new ArrayList<>();
        // The overview row is always first and has chapter 0, matching the default selection.
        out.add(new Row(T_OVERVIEW, 0, class_2561.method_43470(CodexContent.overviewTitle(track)), 0, null, -1));
        Set<Integer> have = new HashSet<>(unlocked);
        if (track == CodexEntries.Track.TEMPERING) {
            // Basics is listed on the tempering track whether or not its index is unlocked.
            out.add(new Row(T_BASICS, 0, class_2561.method_43470("The Smith's Basics"), CodexEntries.basicsIndex(), null, -1));
            for (CodexEntries.Rarity rarity : CodexEntries.Rarity.values()) {
                List<Integer> ordinals = ordinalsInRarity(rarity, have);
                if (ordinals.isEmpty()) continue;
                boolean rOpen = expandedRarities.contains(rarity);
                // The 'v ' or '> ' prefix shows whether the group is open or closed.
                out.add(new Row(T_RARITY, 0, class_2561.method_43470((rOpen ? "v " : "> ") + rarity.label), -1, rarity, -1));
                if (!rOpen) continue;
                for (int ordinal : ordinals) {
                    boolean iOpen = expandedItems.contains(ordinal);
                    class_2561 name = CodexEntries.gearName(CodexEntries.ITEMS.get(ordinal));
                    out.add(new Row(T_ITEM, 1, class_2561.method_43470(iOpen ? "v " : "> ").method_27661().method_10852(name), -1, rarity, ordinal));
                    if (!iOpen) continue;
                    // Each item has five bands, and only unlocked band chapters get rows: an open
                    // item with bands 0 and 3 unlocked shows two rows.
                    for (int band = 0; band < 5; band++) {
                        int chapter = CodexEntries.chapterIndex(ordinal, band);
                        if (have.contains(chapter)) out.add(new Row(T_BAND, 2, class_2561.method_43470(CodexEntries.BAND_LABELS[band]), chapter, rarity, ordinal));
                    }
                }
            }
            // Milestones are collected first, so the group header is added only when at least one
            // is unlocked.
            List<Integer> milestones = new ArrayList<>();
            for (int index : CodexEntries.allMilestones()) if (have.contains(index)) milestones.add(index);
            if (!milestones.isEmpty()) {
                out.add(new Row(T_MILESTONE_GROUP, 0, class_2561.method_43470((expandedMilestones ? "v " : "> ") + "Milestones"), -1, null, -1));
                if (expandedMilestones) {
                    for (int index : milestones) out.add(new Row(T_MILESTONE, 1, class_2561.method_43470(CodexEntries.milestoneKindOf(index).gearName), index, null, -1));
                }
            }
        } else if (track == CodexEntries.Track.RITUAL) {
            for (int index : CodexEntries.allRituals()) {
                if (have.contains(index)) out.add(new Row(T_RITUAL, 0, class_2561.method_43470(CodexEntries.ritualKindOf(index).gearName), index, null, -1));
            }
        } else if (track == CodexEntries.Track.ARCANE) {
            // The Reagents row is always present on the arcane track; the index, tomes and guide
            // rows need their entry unlocked.
            out.add(new Row(T_REAGENTS, 0, class_2561.method_43470("Reagents"), CodexEntries.reagentsIndex(), null, -1));
            int indexEntry = CodexEntries.arcaneBase();
            if (have.contains(indexEntry)) out.add(new Row(T_ARCANE, 0, CodexEntries.title(indexEntry), indexEntry, null, -1));
            int tomesEntry = CodexEntries.arcaneTomesIndex();
            if (have.contains(tomesEntry)) out.add(new Row(T_ARCANE, 0, CodexEntries.title(tomesEntry), tomesEntry, null, -1));
            for (int gi = 0; gi < CodexEntries.ARCANE_GUIDES.length; gi++) {
                int gidx = CodexEntries.arcaneGuideIndex(gi);
                if (have.contains(gidx)) out.add(new Row(T_ARCANE, 0, CodexEntries.title(gidx), gidx, null, -1));
            }
            // Attributes are grouped by matching their direction string against DIRECTIONS. A
            // direction group shows if its prime entry or any of its attributes is unlocked, and
            // when open it lists the prime first.
            ArcaneAttribute[] attrs = ArcaneAttribute.values();
            for (int dirOrdinal = 0; dirOrdinal < CodexEntries.DIRECTIONS.length; dirOrdinal++) {
                String dir = CodexEntries.DIRECTIONS[dirOrdinal];
                int primeIdx = CodexEntries.arcanePrimeIndex(dirOrdinal);
                boolean havePrime = have.contains(primeIdx);
                List<Integer> entries = new ArrayList<>();
                for (int k = 0; k < attrs.length; k++) {
                    if (attrs[k].direction.equals(dir)) {
                        int idx = CodexEntries.arcaneAttributeIndex(k);
                        if (have.contains(idx)) entries.add(idx);
                    }
                }
                if (!havePrime && entries.isEmpty()) continue;
                boolean open = expandedArcaneDirections.contains(dirOrdinal);
                // The direction ordinal goes into gearOrdinal so onRowClicked can toggle it in
                // expandedArcaneDirections.
                out.add(new Row(T_ARCANE_GROUP, 0, class_2561.method_43470((open ? "v " : "> ") + dir), -1, null, dirOrdinal));
                if (!open) continue;
                if (havePrime) out.add(new Row(T_ARCANE, 1, CodexEntries.title(primeIdx), primeIdx, null, -1));
                for (int idx : entries) out.add(new Row(T_ARCANE, 1, CodexEntries.title(idx), idx, null, -1));
            }
        }
        rows = out;
        // Collapsing can shrink the list below the current offset, so the scroll is clamped; 40
        // rows with 29 visible allow up to 11, and collapsing to 20 rows clamps it to 0.
        leftScroll = Math.min(leftScroll, maxLeftScroll());
    }

    /**
     * Lists item ordinals of this rarity with at least one of their five band chapters unlocked,
     * in ITEMS order; the inner loop stops at the first unlocked band, so each ordinal is added
     * once.
     */
    private List<Integer> ordinalsInRarity(CodexEntries.Rarity rarity, Set<Integer> have) {
        List<Integer> out = new ArrayList<>();
        for (int ordinal = 0; ordinal < CodexEntries.ITEMS.size(); ordinal++) {
            if (CodexEntries.ITEMS.get(ordinal).rarity() != rarity) continue;
            for (int band = 0; band < 5; band++) {
                if (have.contains(CodexEntries.chapterIndex(ordinal, band))) { out.add(ordinal); break; }
            }
        }
        return out;
    }

    /**
     * Largest offset that still fills the view; 0 when everything fits.
     */
    private int maxLeftScroll() { return Math.max(0, rows.size() - rowsVisible); }
    private int maxRightScroll() { return Math.max(0, body.size() - rightRowsVisible); }

    /**
     * Bookmarks hang 3 pixels inside the right cover edge and are stacked 40 pixels apart
     * (RIBBON_H plus a 6-pixel gap), starting 36 below the book top.
     */
    private int ribbonX() { return bx + bw - 3; }
    private int ribbonY(int i) { return by + 36 + i * (RIBBON_H + 6); }

    private int trackColor(CodexEntries.Track tr) {
        return switch (tr) {
            case TEMPERING -> 13146688;
            case RITUAL -> 11550766;
            case ARCANE -> 9067184;
        };
    }

    /**
     * Ribbons are tested first and take the click in either mode. Indices 0 to 2 map to
     * Track.values() in order and leave inscribe mode; index 3 enters it. The hit box is 4 pixels
     * wider than a resting ribbon so it covers the extended active one.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mx = click.comp_4798(), my = click.comp_4799();
        for (int i = 0; i < 4; i++) {
            if (mx >= ribbonX() && mx <= ribbonX() + RIBBON_W + 4 && my >= ribbonY(i) && my <= ribbonY(i) + RIBBON_H) {
                if (i < 3) {
                    CodexEntries.Track tr = CodexEntries.Track.values()[i];
                    // Clicking the current track while reading does nothing; from inscribe mode it
                    // calls switchTrack even for the same track, which resets expansions,
                    // selection and scroll.
                    if (inscribing || tr != track) { inscribing = false; switchTrack(tr); }
                } else {
                    inscribing = true;
                }
                return true;
            }
        }
        // In inscribe mode clicks go to inscribeClicked and reach the superclass only when it
        // doesn't handle them; the contents list is not hit-tested.
        if (inscribing) return inscribeClicked(mx, my) || super.method_25402(click, doubled);
        // The row is (my - listTop) / ROW_HEIGHT plus leftScroll: with listTop 89, a click at y
        // 115 is row 2, so with leftScroll 5 it opens rows[7]. The row < rowsVisible check ignores
        // clicks below the last visible row.
        if (mx >= listX - 4 && mx <= listX2 && my >= listTop) {
            int row = (int) ((my - listTop) / ROW_HEIGHT);
            int idx = leftScroll + row;
            if (row >= 0 && row < rowsVisible && idx < rows.size()) { onRowClicked(rows.get(idx)); return true; }
        }
        return super.method_25402(click, doubled);
    }

    /**
     * cachedBodyFor is reset because selected goes back to 0 in every track; otherwise ensureBody
     * would keep the previous track's overview text.
     */
    private void switchTrack(CodexEntries.Track tr) {
        track = tr;
        expandedRarities.clear();
        expandedItems.clear();
        expandedMilestones = false;
        expandedArcaneDirections.clear();
        selected = 0;
        leftScroll = 0;
        rightScroll = 0;
        cachedBodyFor = Integer.MIN_VALUE;
        rebuildRows();
    }

    private void onRowClicked(Row row) {
        if (row.collapsible()) {
            // gearOrdinal carries the item ordinal or the direction ordinal, depending on the row
            // type.
            if (row.type() == T_RARITY) toggle(expandedRarities, row.rarity());
            else if (row.type() == T_ITEM) toggle(expandedItems, row.gearOrdinal());
            else if (row.type() == T_ARCANE_GROUP) toggle(expandedArcaneDirections, row.gearOrdinal());
            else expandedMilestones = !expandedMilestones;
            rebuildRows();
        } else if (row.selectable()) {
            // Only the index is set; ensureBody sees the change on the next draw and rewraps.
            selected = row.chapter();
            rightScroll = 0;
        }
    }

    /**
     * remove returns false when the value was absent, so one call flips membership.
     */
    private static <T> void toggle(Set<T> set, T value) {
        if (!set.remove(value)) set.add(value);
    }

    /**
     * While choices are pending, only the choice boxes (at most three) react, and other clicks
     * return false. The rarity arrows and the reveal seal work only when nothing is pending.
     */
    private boolean inscribeClicked(double mx, double my) {
        List<Integer> pending = CodexComponents.getPending(codex());
        if (!pending.isEmpty()) {
            // Choice boxes sit 26 pixels apart from rightTop + 20 and are 22 tall each; a click on
            // the second box sends button id 1.
            for (int i = 0; i < pending.size() && i < 3; i++) {
                int ry = rightTop + 20 + i * 26;
                if (mx >= rightX && mx <= rightX2 && my >= ry && my <= ry + 22) { clickButton(i); return true; }
            }
            return false;
        }
        if (track == CodexEntries.Track.TEMPERING) {
            int ry = listTop + 36;
            if (my >= ry && my <= ry + 14) {
                // The arrows step selectedRarity with wraparound: with four rarities, going left
                // from 0 gives (0 - 1 + 4) % 4 = 3.
                if (mx >= listX && mx <= listX + 14) { selectedRarity = (selectedRarity - 1 + CodexEntries.Rarity.values().length) % CodexEntries.Rarity.values().length; return true; }
                if (mx >= listX2 - 14 && mx <= listX2) { selectedRarity = (selectedRarity + 1) % CodexEntries.Rarity.values().length; return true; }
            }
        }
        int sealY = listTop + 70;
        // The seal reacts only while canReveal holds, the same test that picks its colour in
        // drawInscribe.
        if (mx >= listX + 10 && mx <= listX2 - 10 && my >= sealY && my <= sealY + 24 && canReveal()) {
            // Tempering sends 20 plus the rarity index, so rarity 2 sends 22; ritual sends 30, and
            // the arcane track, the only other case, sends 31.
            if (track == CodexEntries.Track.TEMPERING) clickButton(20 + selectedRarity);
            else clickButton(track == CodexEntries.Track.RITUAL ? 30 : 31);
            return true;
        }
        return false;
    }

    /**
     * Scrolling is ignored in inscribe mode. Otherwise each wheel event moves one line whatever
     * its size: on the list when the cursor is left of the spine, on the body otherwise. A
     * positive vy gives step -1, toward the top.
     */
    @Override
    public boolean method_25401(double mx, double my, double hx, double vy) {
        if (!inscribing && vy != 0) {
            int step = -(int) Math.signum(vy);
            if (mx < cx) leftScroll = Math.max(0, Math.min(maxLeftScroll(), leftScroll + step));
            else rightScroll = Math.max(0, Math.min(maxRightScroll(), rightScroll + step));
            return true;
        }
        return super.method_25401(mx, my, hx, vy);
    }

    /**
     * Sends the id through field_22787.field_1761.method_2900 with the handler's field_7763, and
     * does nothing when either is null.
     */
    private void clickButton(int id) {
        if (field_22787 != null && field_22787.field_1761 != null)
            field_22787.field_1761.method_2900(this.field_2797.field_7763, id);
    }

    /**
     * Manuscript count for the current track from the screen handler; 0 without field_22787 or its
     * field_1724.
     */
    private int manuscripts() { return field_22787 != null && field_22787.field_1724 != null ? this.field_2797.manuscriptCount(field_22787.field_1724, track) : 0; }
    /**
     * Tempering counts only the selected rarity's reveal pool; other tracks count every locked
     * entry of the track.
     */
    private int drawablePool() { return track == CodexEntries.Track.TEMPERING ? CodexEntries.revealPool(rarity(), unlocked).size() : CodexEntries.lockedInTrack(track, unlocked).size(); }
    private CodexEntries.Rarity rarity() { return CodexEntries.Rarity.values()[selectedRarity]; }
    /**
     * A reveal needs at least CodexScreenHandler.cost() manuscripts and a non-empty pool.
     */
    private boolean canReveal() { return manuscripts() >= CodexScreenHandler.cost() && drawablePool() > 0; }

    /**
     * Unlocked entries are checked first, so a newly inscribed entry shows in the same frame; then
     * the pages are drawn, and the ornaments and ribbons go on top.
     */
    @Override
    protected void method_2389(class_332 ctx, float delta, int mouseX, int mouseY) {
        refreshUnlocked(false);
        drawBook(ctx);
        if (inscribing) drawInscribe(ctx, mouseX, mouseY);
        else drawReading(ctx, mouseX, mouseY);
        drawOrnaments(ctx);
    }

    /**
     * Left empty; all text is drawn from method_2389.
     */
    @Override
    protected void method_2388(class_332 ctx, int mouseX, int mouseY) {}

    /**
     * Drawn back to front: a band 6 pixels past the cover, the cover, a page edge, the two pages
     * beside the spine, faint ruled lines every ROW_HEIGHT from pageTop + 36, a shadow gradient,
     * then the spine with a dash every 14 pixels. pad uses the same formula as method_25426.
     */
    private void drawBook(class_332 ctx) {
        int pad = Math.max(16, bw / 30);
        ctx.method_25294(bx - 6, by - 6, bx + bw + 6, by + bh + 6, SPINE);
        ctx.method_25294(bx, by, bx + bw, by + bh, COVER);
        ctx.method_25294(bx + pad - 2, pageTop - 2, bx + bw - pad + 2, pageBottom + 2, PAGE_EDGE);
        ctx.method_25294(bx + pad, pageTop, cx - spine, pageBottom, PAGE);
        ctx.method_25294(cx + spine, pageTop, bx + bw - pad, pageBottom, PAGE);
        for (int y = pageTop + 36; y < pageBottom - 4; y += ROW_HEIGHT) {
            ctx.method_25294(bx + pad + 6, y, cx - spine - 6, y + 1, 205138456);
            ctx.method_25294(cx + spine + 6, y, bx + bw - pad - 6, y + 1, 205138456);
        }
        for (int k = 0; k < 8; k++) {
            // Shadow alpha falls off away from the spine: k 0 gives 8 * 8 = 0x40 and k 7 gives
            // 0x08; shifting into the top byte leaves the colour bits zero.
            int alpha = (8 - k) * 0x08;
            ctx.method_25294(cx - spine - k, pageTop, cx - spine - k + 1, pageBottom, alpha << 24);
            ctx.method_25294(cx + spine + k, pageTop, cx + spine + k + 1, pageBottom, alpha << 24);
        }
        ctx.method_25294(cx - spine, pageTop, cx + spine, pageBottom, SPINE);
        for (int y = pageTop + 6; y < pageBottom - 4; y += 14) ctx.method_25294(cx - 1, y, cx + 1, y + 5, -11912672);
    }

    private void drawReading(class_332 ctx, int mouseX, int mouseY) {
        drawScaled(ctx, class_2561.method_43470("Contents"), listX, pageTop + 10, 1.4f, INK);
        for (int i = 0; i < rowsVisible; i++) {
            int idx = leftScroll + i;
            if (idx >= rows.size()) break;
            Row row = rows.get(idx);
            // The indent is 10 pixels per depth, so a band row under an item starts at listX + 20.
            int rowX = listX + row.depth() * 10, rowY = listTop + i * ROW_HEIGHT;
            boolean hover = mouseX >= listX - 2 && mouseX <= listX2 && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            // The highlight is keyed on chapter, so any selectable row pointing at the open entry
            // is highlighted, and it takes precedence over hover.
            if (row.selectable() && row.chapter() == selected) ctx.method_25294(listX - 2, rowY - 1, listX2, rowY + ROW_HEIGHT - 2, SELECTED_BG);
            else if (hover) ctx.method_25294(listX - 2, rowY - 1, listX2, rowY + ROW_HEIGHT - 2, HOVER_BG);
            ctx.method_51439(field_22793, row.label(), rowX, rowY, row.selectable() ? INK : INK_FADED, false);
        }
        if (leftScroll > 0) ctx.method_51439(field_22793, class_2561.method_43470("^"), listX2 - 8, pageTop + 12, INK_FADED, false);
        if (leftScroll < maxLeftScroll()) ctx.method_51439(field_22793, class_2561.method_43470("v"), listX2 - 8, pageBottom - 10, INK_FADED, false);

        // The body must be current before the header, title and lines are drawn.
        ensureBody();
        // Tests run in order: 0 is the overview, special entries come next, and anything else is
        // treated as a gear chapter whose rarity names the header. Reagents shares the Arcane
        // label.
        String headerLabel = selected == 0 ? "Overview"
                : CodexEntries.isBasics(selected) ? "Basics"
                : CodexEntries.isMilestone(selected) ? "Milestone"
                : CodexEntries.isRitual(selected) ? "Ritual"
                : CodexEntries.isArcane(selected) ? "Arcane"
                : CodexEntries.isReagents(selected) ? "Arcane"
                : CodexEntries.rarityOf(selected).label;
        drawScaled(ctx, class_2561.method_43470(headerLabel), rightX, pageTop + 12, 1.0f, INK_FADED);
        class_2561 pageTitle = selected == 0 ? class_2561.method_43470(CodexContent.overviewTitle(track)) : CodexEntries.title(selected);
        drawScaled(ctx, pageTitle, rightX, pageTop + 26, 1.4f, INK);

        int contentTop = rightTop + 10;
        ctx.method_44379(rightX - 2, contentTop, rightX2 + 2, pageBottom);
        int y = contentTop;
        // Lines from rightScroll onward are drawn until the next one would cross pageBottom.
        for (int i = rightScroll; i < body.size() && y + rightLineHeight <= pageBottom; i++) {
            ctx.method_51430(field_22793, body.get(i), rightX, y, INK, false);
            y += rightLineHeight;
        }
        if (bodyRecipes != null) {
            // Positions come from the lines reserved in ensureBody: the header sits at
            // recipeStartLine, and recipe r starts at recipeStartLine + 1 + r * recipeLines().
            // With start 11 and rightScroll 5, the header is 6 line heights below contentTop. A
            // header or block is skipped only when it lies wholly outside contentTop to
            // pageBottom.
            int hy = contentTop + (recipeStartLine - rightScroll) * rightLineHeight;
            if (hy < pageBottom && hy + rightLineHeight > contentTop)
                ctx.method_51439(field_22793, class_2561.method_43470(recipeHeader), rightX, hy, INK_FADED, false);
            for (int r = 0; r < bodyRecipes.size(); r++) {
                int line = recipeStartLine + 1 + r * recipeLines();
                int ry = contentTop + (line - rightScroll) * rightLineHeight;
                if (ry < pageBottom && ry + RECIPE_BLOCK_H > contentTop) drawRecipe(ctx, bodyRecipes.get(r), rightX, ry);
            }
        }
        ctx.method_44380();
        if (rightScroll > 0) ctx.method_51439(field_22793, class_2561.method_43470("^"), rightX2 - 8, rightTop, INK_FADED, false);
        if (rightScroll < maxRightScroll()) ctx.method_51439(field_22793, class_2561.method_43470("v"), rightX2 - 8, pageBottom - 10, INK_FADED, false);
    }

    /**
     * The left page shows the manuscript count, the rarity picker on tempering, the remaining pool
     * and the reveal seal; the right page lists the pending choices. Positions here must match the
     * hit boxes in inscribeClicked.
     */
    private void drawInscribe(class_332 ctx, int mouseX, int mouseY) {
        drawScaled(ctx, class_2561.method_43470("Inscribe"), listX, pageTop + 10, 1.4f, INK);
        List<Integer> pending = CodexComponents.getPending(codex());
        ctx.method_51439(field_22793, class_2561.method_43470(track.label + " manuscripts: " + manuscripts()), listX, listTop, INK, false);

        if (track == CodexEntries.Track.TEMPERING) {
            int ry = listTop + 36;
            ctx.method_51439(field_22793, class_2561.method_43470("<"), listX + 3, ry + 3, INK, false);
            ctx.method_51439(field_22793, class_2561.method_43470(">"), listX2 - 11, ry + 3, INK, false);
            centerOn(ctx, rarity().label, listX, listX2, ry + 3, INK);
            ctx.method_51439(field_22793, class_2561.method_43470("(" + drawablePool() + " of this rarity left)"), listX, ry + 18, INK_FADED, false);
        } else {
            ctx.method_51439(field_22793, class_2561.method_43470("(" + drawablePool() + " left to discover)"), listX, listTop + 36, INK_FADED, false);
        }

        int sealY = listTop + 70;
        boolean ok = canReveal();
        ctx.method_25294(listX + 10, sealY, listX2 - 10, sealY + 24, ok ? -8774120 : -11912662);
        ctx.method_25294(listX + 10, sealY, listX2 - 10, sealY + 1, 0x55FFFFFF);
        // The seal fill and label colour follow canReveal, matching whether inscribeClicked
        // accepts a click on it.
        centerOn(ctx, "Spend " + CodexScreenHandler.cost() + " \u2014 Reveal", listX + 10, listX2 - 10, sealY + 8, ok ? -991040 : INK_FADED);
        if (pending.isEmpty()) {
            ctx.method_51439(field_22793, class_2561.method_43470("Reveals 3 entries \u2014 keep one."), listX, sealY + 34, INK_FADED, false);
        }

        drawScaled(ctx, class_2561.method_43470(pending.isEmpty() ? "Awaiting the rite" : "Choose one to inscribe"), rightX, pageTop + 12, 1.0f, INK_FADED);
        if (pending.isEmpty()) {
            ctx.method_51439(field_22793, class_2561.method_43470("Spend manuscripts on the"), rightX, rightTop + 20, INK_FADED, false);
            ctx.method_51439(field_22793, class_2561.method_43470("left to reveal three entries."), rightX, rightTop + 32, INK_FADED, false);
            return;
        }
        // At most three pending entries are shown, the same cap as in the click test.
        for (int i = 0; i < pending.size() && i < 3; i++) {
            int ry = rightTop + 20 + i * 26;
            boolean hover = mouseX >= rightX && mouseX <= rightX2 && mouseY >= ry && mouseY <= ry + 22;
            ctx.method_25294(rightX, ry, rightX2, ry + 22, hover ? SELECTED_BG : 574237208);
            outlineRect(ctx, rightX, ry, rightX2 - rightX, 22, hover ? GOLD : -7706048);
            ctx.method_51439(field_22793, CodexEntries.title(pending.get(i)), rightX + 6, ry + 7, INK, false);
        }
    }

    /**
     * Gold L-shaped corner marks 14 long and 2 thick, inset 4 pixels; red rules under both page
     * titles; then the four ribbons.
     */
    private void drawOrnaments(class_332 ctx) {
        int arm = 14;
        ctx.method_25294(bx + 4, by + 4, bx + 4 + arm, by + 6, GOLD);
        ctx.method_25294(bx + 4, by + 4, bx + 6, by + 4 + arm, GOLD);
        ctx.method_25294(bx + bw - 4 - arm, by + 4, bx + bw - 4, by + 6, GOLD);
        ctx.method_25294(bx + bw - 6, by + 4, bx + bw - 4, by + 4 + arm, GOLD);
        ctx.method_25294(bx + 4, by + bh - 6, bx + 4 + arm, by + bh - 4, GOLD);
        ctx.method_25294(bx + 4, by + bh - 4 - arm, bx + 6, by + bh - 4, GOLD);
        ctx.method_25294(bx + bw - 4 - arm, by + bh - 6, bx + bw - 4, by + bh - 4, GOLD);
        ctx.method_25294(bx + bw - 6, by + bh - 4 - arm, bx + bw - 4, by + bh - 4, GOLD);
        ctx.method_25294(listX, pageTop + 26, listX2, pageTop + 27, RED);
        ctx.method_25294(rightX, pageTop + 24, rightX2, pageTop + 25, RED);
        String[] labels = {"T", "R", "A", "I"};
        for (int i = 0; i < 4; i++) {
            int rx = ribbonX(), ry = ribbonY(i);
            // Ribbon i is matched to a track by ordinal, the same order the click handler uses
            // with Track.values()[i]. The active ribbon extends 4 pixels and is fully opaque; the
            // others use lower alpha on the same colour.
            boolean active = i < 3 ? !inscribing && track.ordinal() == i : inscribing;
            int col = i < 3 ? trackColor(CodexEntries.Track.values()[i]) : 13148240;
            int ext = active ? RIBBON_W + 4 : RIBBON_W;
            ctx.method_25294(rx, ry, rx + ext, ry + RIBBON_H, (active ? 0xFF000000 : 0xC8000000) | col);
            ctx.method_25294(rx + ext - 2, ry, rx + ext, ry + RIBBON_H, -14675960);
            ctx.method_25294(rx, ry, rx + ext, ry + 1, 0x55FFFFFF);
            ctx.method_51439(field_22793, class_2561.method_43470(labels[i]), rx + 5, ry + RIBBON_H / 2 - 4, active ? -2848 : -1517392, false);
        }
    }

    // Number of body lines reserved for one recipe block.
    private int recipeLines() { return (RECIPE_BLOCK_H + rightLineHeight - 1) / rightLineHeight; }

    /**
     * Draws the result name, then a 3 by 3 grid whose cell r, c reads recipe.cells()[r * 3 + c]
     * row by row (empty stacks leave a bare slot), then an arrow and the result slot beside the
     * middle row.
     */
    private void drawRecipe(class_332 ctx, RitualRecipes.Recipe recipe, int x, int y) {
        ctx.method_51439(field_22793, recipe.result().method_7964(), x, y, INK, false);
        int gridY = y + 11;

        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                int gx = x + c * RECIPE_CELL, gy = gridY + r * RECIPE_CELL;
                ctx.method_25294(gx, gy, gx + RECIPE_CELL - 2, gy + RECIPE_CELL - 2, 0x55000000);
                class_1799 stack = recipe.cells()[r * 3 + c];
                if (!stack.method_7960()) ctx.method_51427(stack, gx, gy);
            }
        }

        // The arrow is at x + 59 and the result slot at x + 75, both aligned to midY = gridY + 18,
        // the top of the middle grid row.
        int arrowX = x + RECIPE_CELL * 3 + 5;
        int midY = gridY + RECIPE_CELL;
        ctx.method_51439(field_22793, class_2561.method_43470("\u2192"), arrowX, midY + 4, INK, false);
        int resultX = arrowX + RECIPE_CELL - 2;
        ctx.method_25294(resultX, midY, resultX + RECIPE_CELL - 2, midY + RECIPE_CELL - 2, 0x55000000);
        ctx.method_51427(recipe.result(), resultX, midY);
        ctx.method_51431(field_22793, recipe.result(), resultX, midY);
    }

    /**
     * Wraps the selected entry into body once per selection; later calls return at once while
     * cachedBodyFor matches. Every rewrap resets rightScroll.
     */
    private void ensureBody() {
        if (cachedBodyFor == selected) return;
        cachedBodyFor = selected;
        rightScroll = 0;
        List<class_2561> source = selected == 0 ? CodexContent.overviewLines(track)
                : CodexEntries.isBasics(selected) ? CodexContent.basicsLines()
                : CodexEntries.isReagents(selected) ? CodexContent.reagentsLines()
                : CodexEntries.isMilestone(selected) ? CodexContent.milestoneLines(selected)
                : CodexEntries.isRitual(selected) ? CodexContent.ritualLines(selected)
                : CodexEntries.isArcane(selected) ? CodexContent.arcaneLines(selected)
                : CodexContent.chapterLines(selected);
        int wrap = rightX2 - rightX;
        List<class_5481> wrapped = new ArrayList<>();
        for (class_2561 line : source) {
            // Empty source lines are kept as one blank line rather than passed to the wrapper.
            if (line.getString().isEmpty()) { wrapped.add(class_5481.field_26385); continue; }
            // Each line is wrapped to the right page width, rightX2 - rightX, using only its
            // getString text.
            wrapped.addAll(field_22793.method_1728(class_5348.method_29430(line.getString()), wrap));
        }
        bodyRecipes = null;
        recipeStartLine = -1;
        List<RitualRecipes.Recipe> recipes = null;
        if (CodexEntries.isRitual(selected)) { recipes = RitualRecipes.forKind(CodexEntries.ritualKindOf(selected)); recipeHeader = "Apparatus"; }
        else if (CodexEntries.isReagents(selected)) { recipes = ReagentRecipes.all(); recipeHeader = "Recipes"; }
        else if (CodexEntries.isArcaneTomes(selected)) { recipes = TomeRecipes.all(); recipeHeader = "Recipes"; }
        if (recipes != null && !recipes.isEmpty()) {
            bodyRecipes = recipes;
            wrapped.add(class_5481.field_26385);
            recipeStartLine = wrapped.size();
            int reserve = 1 + recipes.size() * recipeLines();
            for (int i = 0; i < reserve; i++) wrapped.add(class_5481.field_26385);
        }
        // Four trailing blanks let the last lines scroll up from the page bottom; they also count
        // toward maxRightScroll.
        for (int i = 0; i < 4; i++) wrapped.add(class_5481.field_26385);
        body = wrapped;
    }

    /**
     * Coordinates are divided by the scale so they land back on px, py after scaling: px 92 at
     * scale 1.4 becomes 66, which is drawn at 92.4. The push and pop keep the scale out of later
     * draws.
     */
    private void drawScaled(class_332 ctx, class_2561 text, int px, int py, float scale, int color) {
        ctx.method_51448().pushMatrix();
        ctx.method_51448().scale(scale, scale);
        ctx.method_51439(field_22793, text, Math.round(px / scale), Math.round(py / scale), color, false);
        ctx.method_51448().popMatrix();
    }

    /**
     * x is the midpoint of x0 and x1 minus half of field_22793.method_1727(s), each halving
     * rounded down by integer division.
     */
    private void centerOn(class_332 ctx, String s, int x0, int x1, int y, int color) {
        ctx.method_51439(field_22793, class_2561.method_43470(s), (x0 + x1) / 2 - field_22793.method_1727(s) / 2, y, color, false);
    }

    /**
     * Four 1-pixel strips along the inside of the w by h box: top, bottom, left and right.
     */
    private void outlineRect(class_332 ctx, int x, int y, int w, int h, int color) {
        ctx.method_25294(x, y, x + w, y + 1, color);
        ctx.method_25294(x, y + h - 1, x + w, y + h, color);
        ctx.method_25294(x, y, x + 1, y + h, color);
        ctx.method_25294(x + w - 1, y, x + w, y + h, color);
    }
}
