/*
 * Registers five screen handler types in the game's registry under the "heirloom" namespace:
 * tempering station, codex, skeet launcher, advanced enchanting table and scrivener anvil. All the
 * work happens in the static initializers, so the empty register() only has to load the class.
 * CodexScreenHandler's constructor passes CODEX to its superclass, so codex handlers use the type
 * registered here.
 */
package com.evrito.gearoverhaul.screen;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

/** The mod's screen handler types; the client opens the screen registered for each. */
public final class HeirloomScreenHandlers {
    /**
     * Each type takes a handler's (syncId, inventory) constructor as its factory, and all five
     * pass the same class_7701 value. The id path, such as "tempering_station", names the type in
     * the registry.
     */
    public static final class_3917<TemperingStationScreenHandler> TEMPERING_STATION = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655("heirloom", "tempering_station"),
            new class_3917<>(TemperingStationScreenHandler::new, class_7701.field_40182));
    public static final class_3917<CodexScreenHandler> CODEX = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655("heirloom", "codex"),
            new class_3917<>(CodexScreenHandler::new, class_7701.field_40182));
    public static final class_3917<SkeetLauncherScreenHandler> SKEET_LAUNCHER = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655("heirloom", "skeet_launcher"),
            new class_3917<>(SkeetLauncherScreenHandler::new, class_7701.field_40182));
    public static final class_3917<AdvancedTableScreenHandler> ADVANCED_TABLE = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655("heirloom", "advanced_enchanting_table"),
            new class_3917<>(AdvancedTableScreenHandler::new, class_7701.field_40182));
    public static final class_3917<ScrivenerAnvilScreenHandler> SCRIVENER_ANVIL = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655("heirloom", "scrivener_anvil"),
            new class_3917<>(ScrivenerAnvilScreenHandler::new, class_7701.field_40182));

    private HeirloomScreenHandlers() {}

    /** Loading this class registers the types. */
    public static void register() {
    }
}
