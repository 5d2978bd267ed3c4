package com.evrito.gearoverhaul.client;

import com.evrito.gearoverhaul.usage.UsageGate;

/** The tooltip lines of a gear piece's usage milestone. */
public final class MilestoneText {
    private MilestoneText() {}

    /** What the piece must do before the station tempers it past level 10. */
    public static String hint(UsageGate.Kind kind) {
        return "Level 11 needs " + UsageGate.threshold(kind) + " " + kind.label + " with this " + kind.gearName.toLowerCase();
    }

    /** How far the piece is, e.g. "37 / 100 kills". */
    public static String stage(UsageGate.Kind kind, int progress) {
        int threshold = UsageGate.threshold(kind);
        return Math.min(progress, threshold) + " / " + threshold + " " + kind.label;
    }
}
