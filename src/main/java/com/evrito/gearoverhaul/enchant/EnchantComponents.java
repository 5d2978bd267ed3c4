package com.evrito.gearoverhaul.enchant;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/**
 * The data components of arcane enchanting: a gear piece's up to three direction slots and a
 * tome's bound entries, with the helpers that read and change them.
 *
 * <p>A slot is kept as "direction;state;attribute;level", state N (unprimed), P (primed) or X
 * (bricked). A tome entry is "direction" (unprimed), "direction;" (primed) or
 * "direction;attribute;level". Records and entries are joined by '|'.
 */
public final class EnchantComponents {
    /** A tool takes at most three slots, and a tome holds at most three entries. */
    private static final int MAX = 3;

    /** The gear's slot records; saved with the stack and sent to clients for tooltips and screens. */
    private static final class_9331<String> SLOTS = register("enchant_slots");
    /** A tome's entries; saved with the stack and sent to clients for tooltips and screens. */
    private static final class_9331<String> TOME = register("tome_entries");

    private static final int DIR = 0, STATE = 1, ATTR = 2, LEVEL = 3;

    private EnchantComponents() {}

    private static class_9331<String> register(String path) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("heirloom", path),
                class_9331.<String>method_57873().method_57881(Codec.STRING).method_57882(class_9135.field_48554).method_57880());
    }

    /** Loading this class registers the components; call once, before any slot is read. */
    public static void register() {
    }

    // ── Gear slots ──

    /** The raw slot records, in slot order; empty for gear without slots. */
    public static List<String> getSlots(class_1799 stack) {
        return split(stack.method_58695(SLOTS, ""));
    }

    private static void setSlots(class_1799 stack, List<String> slots) {
        // An emptied list drops the component, so the stack compares equal to a fresh one.
        if (slots.isEmpty()) stack.method_57381(SLOTS);
        else stack.method_57379(SLOTS, String.join("|", slots));
    }

    /** Number of slots, bricked ones included (0 to 3). */
    public static int slotCount(class_1799 stack) {
        return getSlots(stack).size();
    }

    /** True when another slot can be added. */
    public static boolean hasFreeSlot(class_1799 stack) {
        return slotCount(stack) < MAX;
    }

    /** A slot's four fields; null when the index is out of range. */
    private static String[] fields(class_1799 stack, int slot) {
        List<String> slots = getSlots(stack);
        if (slot < 0 || slot >= slots.size()) return null;
        // The limit -1 keeps the empty attribute field of a slot without one.
        return Arrays.copyOf(slots.get(slot).split(";", -1), 4);
    }

    private static void setField(class_1799 stack, int slot, int field, String value) {
        String[] f = fields(stack, slot);
        if (f == null) return;
        f[field] = value;
        List<String> slots = getSlots(stack);
        slots.set(slot, String.join(";", f));
        setSlots(stack, slots);
    }

    /** Adds an unprimed slot of this direction; does nothing when all three are taken. */
    public static void addDirection(class_1799 stack, String direction) {
        if (!hasFreeSlot(stack)) return;
        List<String> slots = getSlots(stack);
        slots.add(direction + ";N;;0");
        setSlots(stack, slots);
    }

    /** The slot's direction, or null for an index out of range. */
    public static String directionAt(class_1799 stack, int slot) {
        String[] f = fields(stack, slot);
        return f == null ? null : f[DIR];
    }

    /** True when the slot is bricked. */
    public static boolean isLocked(class_1799 stack, int slot) {
        String[] f = fields(stack, slot);
        return f != null && "X".equals(f[STATE]);
    }

    /** True when the slot has been primed and is not bricked. */
    public static boolean isPrimed(class_1799 stack, int slot) {
        String[] f = fields(stack, slot);
        return f != null && "P".equals(f[STATE]);
    }

    /** The attribute's display name, or null when the slot has none. */
    public static String attributeAt(class_1799 stack, int slot) {
        String[] f = fields(stack, slot);
        return f == null || f[ATTR] == null || f[ATTR].isEmpty() ? null : f[ATTR];
    }

    /** The attribute's level (1 to 3), 0 when the slot has no attribute. */
    public static int levelAt(class_1799 stack, int slot) {
        return attributeAt(stack, slot) == null ? 0 : parse(fields(stack, slot)[LEVEL]);
    }

    /** Marks the slot primed. */
    public static void primeSlot(class_1799 stack, int slot) {
        setField(stack, slot, STATE, "P");
    }

    /** Shapes the slot into this attribute at level 1. */
    public static void setAttribute(class_1799 stack, int slot, String displayName) {
        setField(stack, slot, ATTR, displayName);
        // Select brews level 1 and never sets the level itself; Upgrade then offers level 2.
        setField(stack, slot, LEVEL, "1");
    }

    /** Sets the attribute's level. */
    public static void setLevel(class_1799 stack, int slot, int level) {
        setField(stack, slot, LEVEL, Integer.toString(level));
    }

    /** Bricks the slot for good; it keeps its place and counts towards the three. */
    public static void lockSlot(class_1799 stack, int slot) {
        setField(stack, slot, STATE, "X");
    }

    /** The directions of all slots, bricked ones included, so none is taken twice. */
    public static List<String> getDirections(class_1799 stack) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < slotCount(stack); i++) out.add(directionAt(stack, i));
        return out;
    }

    /** Indices of the slots that may move into a tome: every slot that is not bricked, ascending. */
    public static List<Integer> bindableSlots(class_1799 stack) {
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < slotCount(stack); i++) {
            if (!isLocked(stack, i)) out.add(i);
        }
        return out;
    }

    /** The slot as a tome entry; null for a bricked slot or an index out of range. */
    public static String encodedSlot(class_1799 stack, int slot) {
        String[] f = fields(stack, slot);
        if (f == null || isLocked(stack, slot)) return null;
        String attr = attributeAt(stack, slot);
        if (attr != null) return f[DIR] + ";" + attr + ";" + levelAt(stack, slot);
        return isPrimed(stack, slot) ? f[DIR] + ";" : f[DIR];
    }

    /** Removes the slot; the later slots move down one index. */
    public static void removeSlot(class_1799 stack, int slot) {
        List<String> slots = getSlots(stack);
        if (slot < 0 || slot >= slots.size()) return;
        slots.remove(slot);
        setSlots(stack, slots);
    }

    /** Appends a slot read from a tome entry; does nothing when all three are taken. */
    public static void addEncodedSlot(class_1799 stack, String encoded) {
        String direction = entryDirection(encoded);
        if (direction == null || !hasFreeSlot(stack)) return;
        String[] p = encoded.split(";", -1);
        // An entry with a second part (even an empty one) was primed, or shaped, when inscribed.
        String state = p.length >= 2 ? "P" : "N";
        String attr = p.length >= 3 ? p[1] : "";
        String level = p.length >= 3 ? p[2] : "0";
        List<String> slots = getSlots(stack);
        slots.add(direction + ";" + state + ";" + attr + ";" + level);
        setSlots(stack, slots);
    }

    // ── Tomes ──

    /** The tome's entries, never null. */
    public static List<String> tomeEntries(class_1799 tome) {
        return split(tome.method_58695(TOME, ""));
    }

    /** Replaces the tome's entries; an empty list leaves it blank. */
    public static void setTomeEntries(class_1799 tome, List<String> entries) {
        if (entries.isEmpty()) tome.method_57381(TOME);
        else tome.method_57379(TOME, String.join("|", entries));
    }

    /** Appends one entry. */
    public static void addTomeEntry(class_1799 tome, String encoded) {
        List<String> entries = tomeEntries(tome);
        entries.add(encoded);
        setTomeEntries(tome, entries);
    }

    /** True when the tome holds at least one entry, i.e. it is bound. */
    public static boolean tomeFilled(class_1799 tome) {
        return !tomeEntries(tome).isEmpty();
    }

    /** True when the tome holds fewer than three entries. */
    public static boolean tomeHasRoom(class_1799 tome) {
        return tomeEntries(tome).size() < MAX;
    }

    /** The entry's direction, or null when it has none. */
    public static String entryDirection(String encoded) {
        String[] p = entryParts(encoded);
        return p.length == 0 || p[0].isEmpty() ? null : p[0];
    }

    /** The entry's parts: direction, then attribute and level when it has them. */
    public static String[] entryParts(String encoded) {
        // split drops the trailing empty part of a primed entry, so it shows as its direction alone.
        return encoded == null || encoded.isEmpty() ? new String[0] : encoded.split(";");
    }

    private static List<String> split(String joined) {
        return joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\\|")));
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
