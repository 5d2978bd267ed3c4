/*
 * A settings hub with three buttons that open focused sub-screens, plus a two-click reset of the
 * whole config. Each sub-screen gets this screen as parent so its Done returns here. The reset
 * button is active only when the config reports changes, and that check runs when the screen is
 * built. ProgressionScreen, nested here, toggles the milestone and rite stages and cycles each
 * usage track's threshold. Every close saves the config before returning to the parent.
 */
package com.evrito.gearoverhaul.client.config;

import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Heirloom's settings — a front door for the client-side config. Each section opens its own focused
 *  sub-screen: progression rules, tempering costs, and the codex. */
public class HeirloomConfigScreen extends class_437 {

    /**
     * Vertical spacing between the stacked buttons, in GUI pixels.
     */
    private static final int ROW = 24;

    private final class_437 parent;
    private class_4185 resetButton;
    /**
     * Set by the first reset click; only a second click while armed actually resets.
     */
    private boolean resetArmed = false;

    public HeirloomConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Heirloom"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The reset lambda keeps this instance, fetched when the screen was built.
        HeirloomConfig cfg = HeirloomConfig.get();
        int cx = this.field_22789 / 2;
        int y = this.field_22790 / 4;

        method_37063(class_4185.method_46430(class_2561.method_43470("Progression — milestones & rites"),
                b -> this.field_22787.method_1507(new ProgressionScreen(this)))
                .method_46434(cx - 155, y, 310, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Tempering costs — what every level asks for"),
                b -> this.field_22787.method_1507(new TemperCostScreen(this)))
                .method_46434(cx - 155, y + ROW, 310, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("The codex — manuscripts & what they unlock"),
                b -> this.field_22787.method_1507(new CodexSettingsScreen(this)))
                .method_46434(cx - 155, y + ROW * 2, 310, 20).method_46431());

        resetButton = class_4185.method_46430(resetLabel(), b -> {
            // The first click only arms the button and swaps in the red warning label.
            if (!resetArmed) {
                resetArmed = true;
                b.method_25355(resetLabel());
                return;
            }
            cfg.resetAll();
            resetArmed = false;
            // A fresh screen with the same parent starts disarmed and rechecks isModified, so the
            // reset button greys out after a reset.
            this.field_22787.method_1507(new HeirloomConfigScreen(parent));
        }).method_46434(cx - 155, y + ROW * 3 + 12, 310, 20).method_46431();
        // Evaluated once per init. Changes made in a sub-screen still show up, because returning
        // here re-initialises this screen.
        resetButton.field_22763 = cfg.isModified();
        method_37063(resetButton);

        method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                .method_46434(cx - 100, this.field_22790 - 32, 200, 20).method_46431());
    }

    private class_2561 resetLabel() {
        return resetArmed
                ? class_2561.method_43470("Click again to reset everything").method_27692(class_124.field_1061)
                : class_2561.method_43470("Reset all to defaults");
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        super.method_25394(ctx, mouseX, mouseY, delta);
        ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.field_22790 / 4 - 28, 0xFFFFFFFF);
        // Which note appears depends on whether the config is synced from a server.
        class_2561 note = HeirloomConfig.isSynced()
                ? class_2561.method_43470("This server sets its own — your changes apply to singleplayer only").method_27692(class_124.field_1065)
                : class_2561.method_43470("Only what you change is written to heirloom.json").method_27692(class_124.field_1063);
        ctx.method_27534(this.field_22793, note, this.field_22789 / 2, this.field_22790 - 46, 0xFFA0A0A0);
    }

    @Override
    public void method_25419() {
        // Saves before handing control back to the parent.
        HeirloomConfig.get().save();
        this.field_22787.method_1507(parent);
    }

    /** Progression rules: which stages are required and each track's milestone threshold. */
    private static class ProgressionScreen extends class_437 {
        /**
         * Screen to return to on Done.
         */
        private final class_437 parent;

        ProgressionScreen(class_437 parent) {
            super(class_2561.method_43470("Progression"));
            this.parent = parent;
        }

        @Override
        protected void method_25426() {
            HeirloomConfig cfg = HeirloomConfig.get();
            int cx = this.field_22789 / 2;
            int y = 28;

            method_37063(class_4185.method_46430(milestoneLabel(cfg), b -> {
                // Flips the flag and relabels the same button in place.
                cfg.milestonesEnabled = !cfg.milestonesEnabled;
                b.method_25355(milestoneLabel(cfg));
            }).method_46434(cx - 155, y, 310, 20).method_46431());

            method_37063(class_4185.method_46430(ritualLabel(cfg), b -> {
                cfg.ritualsEnabled = !cfg.ritualsEnabled;
                b.method_25355(ritualLabel(cfg));
            }).method_46434(cx - 155, y + 24, 310, 20).method_46431());

            // One threshold button per track. A click steps up a tenth of the shipped value and,
            // past twice the shipped value, rolls back to one step.
            int top = y + 48 + 6;
            // Buttons are laid out two per row in enum order: index 0 left, 1 right, 2 on the next
            // row. Columns are 156 pixels apart for 152-wide buttons.
            UsageGate.Kind[] kinds = UsageGate.Kind.values();
            for (int i = 0; i < kinds.length; i++) {
                UsageGate.Kind kind = kinds[i];
                int col = i % 2;
                int row = i / 2;
                method_37063(class_4185.method_46430(thresholdLabel(cfg, kind), b -> {
                    int shipped = kind.threshold;
                    // With a shipped threshold of 500 the step is 50, so 500 goes to 550. From
                    // 1000 the next value is 1050, which is over 1000 and rolls back to 50. Any
                    // shipped value under 20 gives a step of 1.
                    int step = Math.max(1, shipped / 10);
                    int next = cfg.milestoneThreshold(kind.name(), shipped) + step;
                    if (next > shipped * 2) next = step;
                    cfg.setMilestoneThreshold(kind.name(), next, shipped);
                    b.method_25355(thresholdLabel(cfg, kind));
                }).method_46434(cx - 155 + col * 156, top + row * 21, 152, 20).method_46431());
            }

            method_37063(class_4185.method_46430(class_2561.method_43470("Reset progression to defaults"), b -> {
                cfg.resetProgression();
                // Re-runs init so every button relabels from the reset values.
                this.method_41843();
            }).method_46434(cx - 155, this.field_22790 - 56, 310, 20).method_46431());

            method_37063(class_4185.method_46430(class_2561.method_43470("Done"), b -> method_25419())
                    .method_46434(cx - 100, this.field_22790 - 32, 200, 20).method_46431());
        }

        private static class_2561 milestoneLabel(HeirloomConfig cfg) {
            return class_2561.method_43470("Level-10 milestones: " + (cfg.milestonesEnabled ? "required" : "skipped"));
        }

        private static class_2561 ritualLabel(HeirloomConfig cfg) {
            return class_2561.method_43470("Level-20 rites: "
                    + (cfg.ritualsEnabled ? "required" : "skipped (19 goes straight to 20)"));
        }

        private static class_2561 thresholdLabel(HeirloomConfig cfg, UsageGate.Kind kind) {
            int now = cfg.milestoneThreshold(kind.name(), kind.threshold);
            // An asterisk marks a threshold that differs from the shipped one.
            String suffix = now == kind.threshold ? "" : " *";
            // Against the 22-character limit, a 9-character gear name, value 500 and a 6-character
            // label give 9+2+3+1+6 = 21 characters, so the label is kept.
            String full = kind.gearName + ": " + now + " " + kind.label + suffix;
            // The kind's label is dropped when the full text is too long for the button.
            return class_2561.method_43470(full.length() <= 22 ? full : kind.gearName + ": " + now + suffix);
        }

        @Override
        public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
            super.method_25394(ctx, mouseX, mouseY, delta);
            ctx.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFFFF);
        }

        @Override
        public void method_25419() {
            // Saves and returns to the hub, which re-initialises and refreshes its reset button.
            HeirloomConfig.get().save();
            this.field_22787.method_1507(parent);
        }
    }
}
