/*
 * Drives the settings screens on the client the way a player would: buttons are found by the start
 * of their label and clicked at their centre. The test then checks the drawn text, the settings
 * held by HeirloomConfig.get() and the saved heirloom.json. The hub test is one sequence in which
 * each step starts from whatever screen the previous click left shown, so its steps cannot be
 * reordered. The cost editor test picks an item and a level, edits the first material field, and
 * saves or resets an override.
 */
package com.evrito.gearoverhaul.client.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.config.HeirloomConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;

/** The settings hub and its screens change the settings and write them on close. */
class SettingsScreensTest {
    /**
     * Both helpers and both tests read the shown screen from field_1755 of this shared instance,
     * so every method_1507 call changes what they see.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("heirloom.json");

    /** Clicks the middle of the shown screen's button whose label starts with {@code label}. */
    static void press(String label) {
        class_437 screen = CLIENT.field_1755;
        for (class_364 child : screen.method_25396()) {
            // Only buttons with field_22764 set count, and the first label in method_25396 order
            // that starts with the prefix wins, so a prefix shared by two buttons clicks whichever
            // is listed first.
            if (child instanceof class_4185 b && b.field_22764 && b.getMessage().getString().startsWith(label)) {
                // The click lands at the centre: x is method_46426 plus half of method_25368, and
                // y is method_46427 plus half of method_25364, so a button at x 100 that is 200
                // wide is hit at x 200.
                screen.click(b.method_46426() + b.method_25368() / 2.0, b.method_46427() + b.method_25364() / 2.0);
                return;
            }
        }
        // A missing label fails the test here instead of silently doing nothing, and the message
        // names the screen.
        throw new AssertionError("No button " + label + " on " + screen);
    }

    /**
     * Unlike press, this ignores field_22764, so it also finds a hidden button; the tests use it
     * to read a label or a flag without clicking.
     */
    static class_4185 button(String label) {
        for (class_364 child : CLIENT.field_1755.method_25396()) {
            if (child instanceof class_4185 b && b.getMessage().getString().startsWith(label)) return b;
        }
        throw new AssertionError("No button " + label);
    }

    @Test
    void hubOpensEachScreenChangesAreSavedOnCloseAndResetAllTakesTwoClicks() throws Exception {
        ModFixture.start();
        // Deleting the file first means the later reads of FILE show only what this test wrote.
        Files.deleteIfExists(FILE);
        // This exact object is kept so the final Done can be checked to return to it.
        class_429 options = new class_429(null);
        CLIENT.method_1507(new HeirloomConfigScreen(options));
        class_332 ctx = new class_332();
        // Rendering into a fresh class_332 collects the strings that getDrawnText reports; a new
        // one is made before each render so text from an earlier screen does not count.
        CLIENT.field_1755.method_25394(ctx, 0, 0, 0);
        assertTrue(ctx.getDrawnText().containsAll(List.of("Heirloom", "Only what you change is written to heirloom.json", "Done")));
        // While no setting differs from its default, field_22763 of the reset button is false.
        assertFalse(button("Reset all to defaults").field_22763);

        press("Progression");
        ctx = new class_332();
        CLIENT.field_1755.method_25394(ctx, 0, 0, 0);
        assertTrue(ctx.getDrawnText().contains("Progression"));
        press("Level-10 milestones: required");
        press("Sword: 100 kills");
        // One click raises the threshold from 100 to 110, and the trailing star marks a value that
        // differs from its default.
        assertEquals("Sword: 110 kills *", button("Sword:").getMessage().getString());
        // Done on a sub screen returns to the hub and saves, so the file now holds the milestone
        // toggle and the getter gives 110 with 100 as its fallback.
        press("Done");
        assertInstanceOf(HeirloomConfigScreen.class, CLIENT.field_1755);
        assertTrue(Files.readString(FILE).contains("\"milestonesEnabled\": false"));
        assertEquals(110, HeirloomConfig.get().milestoneThreshold("SWORD", 100));

        press("The codex");
        ctx = new class_332();
        CLIENT.field_1755.method_25394(ctx, 0, 0, 0);
        assertTrue(ctx.getDrawnText().contains("The codex"));
        // One click lifts the reveal cost from 3 to 4, which Done then writes.
        press("Reveal costs: 3");
        press("Done");
        assertTrue(Files.readString(FILE).contains("\"manuscriptCost\": 4"));

        // The first click only arms the reset and relabels the button, and the settings stay
        // modified until the second click.
        press("Reset all to defaults");
        assertEquals("Click again to reset everything", button("Click again").getMessage().getString());
        assertTrue(HeirloomConfig.get().isModified());
        press("Click again");
        assertFalse(HeirloomConfig.get().isModified());
        press("Done");
        // Done on the hub returns to the options screen it was built with and writes an empty
        // object, because nothing differs from its default any more.
        assertEquals(options, CLIENT.field_1755);
        assertEquals("{}", Files.readString(FILE).trim());
    }

    /** The cost editor's first material field. */
    private static class_342 firstRow() {
        // Rows are found by their y of 80, and the resize step below relies on the first row
        // keeping that position.
        return (class_342) CLIENT.field_1755.method_25396().stream()
                .filter(c -> c instanceof class_342 f && f.method_46427() == 80).findFirst().orElseThrow();
    }

    @Test
    void costEditorSavesAnOverrideOfTheShownCostAndResetsIt() {
        ModFixture.start();
        CLIENT.method_1507(new TemperCostScreen(null));
        // The search field is taken as the screen's first child.
        class_342 search = (class_342) CLIENT.field_1755.method_25396().get(0);
        search.method_1852("sword");
        // Item buttons are labelled with two leading spaces, so the prefix has to include them.
        press("  iron_sword");
        press("level ▶");
        assertEquals("2 minecraft:iron_ingot", firstRow().method_1882());
        class_332 ctx = new class_332();
        CLIENT.field_1755.method_25394(ctx, 0, 0, 0);
        assertTrue(ctx.getDrawnText().containsAll(List.of("Tempering costs", "iron_sword  —  temper 2", "1 items")));

        // A resized window builds the fields again; they show the selected level's cost, not blanks.
        CLIENT.field_1755.init(CLIENT, 800, 450);
        // After the rebuild the first field still holds the shipped cost for level 2.
        assertEquals("2 minecraft:iron_ingot", firstRow().method_1882());

        // Only the first row is replaced and the second row keeps its default, so the saved value
        // joins both as "5 minecraft:diamond, 2 #minecraft:planks" under the key item id @ level.
        firstRow().method_1852("5 minecraft:diamond");
        press("Save override");
        assertEquals("5 minecraft:diamond, 2 #minecraft:planks", HeirloomConfig.get().temperMaterials.get("minecraft:iron_sword@2"));

        // The reset removes the override, leaving temperMaterials empty, and refills the first row
        // with the shipped cost.
        press("Reset to default");
        assertTrue(HeirloomConfig.get().temperMaterials.isEmpty());
        assertEquals("2 minecraft:iron_ingot", firstRow().method_1882());
    }
}
