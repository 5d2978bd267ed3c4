package com.evrito.gearoverhaul.usage;

import com.evrito.gearoverhaul.config.HeirloomConfig;

import net.minecraft.class_1799;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * The usage milestone: a gear piece must do enough of its kind's work before the station tempers
 * it past level 10.
 */
public final class UsageGate {
    /** The kinds of gear, each with its shipped milestone and the unit it is counted in. */
    public enum Kind {
        SWORD(100, "Sword", "kills", "_sword"),
        AXE(500, "Axe", "blocks broken", "_axe"),
        SHOVEL(1000, "Shovel", "blocks broken", "_shovel"),
        BOW(100, "Bow", "kills", "bow"),
        CROSSBOW(100, "Crossbow", "kills", "crossbow"),
        MACE(50, "Mace", "kills", "mace"),
        HELMET(500, "Helmet", "damage taken", "_helmet"),
        CHESTPLATE(500, "Chestplate", "damage taken", "_chestplate"),
        LEGGINGS(500, "Leggings", "damage taken", "_leggings"),
        BOOTS(500, "Boots", "damage taken", "_boots"),
        SPEAR(100, "Spear", "kills", "_spear"),
        PICKAXE(1000, "Pickaxe", "blocks broken", "_pickaxe"),
        TRIDENT(75, "Trident", "kills", "trident");

        public final int threshold;
        public final String gearName;
        public final String label;
        /** The item id's path is this, or ends with it when it starts with an underscore. */
        private final String pathSuffix;

        Kind(int threshold, String gearName, String label, String pathSuffix) {
            this.threshold = threshold;
            this.gearName = gearName;
            this.label = label;
            this.pathSuffix = pathSuffix;
        }

        /** True for the four armour kinds, which do their work while worn. */
        public boolean isWorn() {
            return this == HELMET || this == CHESTPLATE || this == LEGGINGS || this == BOOTS;
        }
    }

    private UsageGate() {}

    /** The kind of gear this stack is, by its item id; null for anything else. */
    @Nullable
    public static Kind kindOf(class_1799 stack) {
        if (stack.method_7960()) return null;
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        for (Kind kind : Kind.values()) {
            if (kind.pathSuffix.startsWith("_") ? path.endsWith(kind.pathSuffix) : path.equals(kind.pathSuffix)) return kind;
        }
        return null;
    }

    public static int progress(class_1799 stack) {
        return stack.method_58695(UsageComponents.USAGE, 0);
    }

    public static void setProgress(class_1799 stack, int progress) {
        stack.method_57379(UsageComponents.USAGE, progress);
    }

    /** The milestone in force for a kind: the setting's threshold, else the shipped one. */
    public static int threshold(Kind kind) {
        return HeirloomConfig.active().milestoneThreshold(kind.name(), kind.threshold);
    }

    /** True once the piece reached its milestone, always with milestones off, and for pieces of no kind. */
    public static boolean isComplete(class_1799 stack) {
        if (!HeirloomConfig.active().milestonesEnabled) return true;
        Kind kind = kindOf(stack);
        return kind == null || progress(stack) >= threshold(kind);
    }
}
