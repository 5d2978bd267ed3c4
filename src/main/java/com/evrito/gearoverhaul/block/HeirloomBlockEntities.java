/*
 * Registers the mod's seven block entity types in the game's block entity type registry, each
 * under an id in the heirloom namespace, pairing a block entity constructor with the one block it
 * belongs to. Registration happens in the static field initializers, so it runs the first time the
 * class is loaded; register() is empty and calling it only forces that load. Each initializer
 * reads a block field from HeirloomBlocks, RitualBlocks or EnchantBlocks, which loads that class
 * and registers its blocks before the type that names them.
 */
package com.evrito.gearoverhaul.block;

import com.evrito.gearoverhaul.enchant.AdvancedTableBlockEntity;
import com.evrito.gearoverhaul.enchant.CornucopiaBlockEntity;
import com.evrito.gearoverhaul.enchant.EnchantBlocks;
import com.evrito.gearoverhaul.enchant.MusterStandardBlockEntity;
import com.evrito.gearoverhaul.enchant.TomeBookcaseBlockEntity;
import com.evrito.gearoverhaul.ritual.RitualBlocks;
import com.evrito.gearoverhaul.ritual.RitualForgeBlockEntity;
import com.evrito.gearoverhaul.ritual.SkeetLauncherBlockEntity;

import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** The mod's block entity types. */
public final class HeirloomBlockEntities {
    /**
     * The constructor reference is how the game makes a fresh entity for this type, and the
     * one-element set lists the blocks the type is valid for.
     */
    public static final class_2591<TemperingStationBlockEntity> TEMPERING_STATION = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "tempering_station"),
            new class_2591<>(TemperingStationBlockEntity::new, Set.of(HeirloomBlocks.TEMPERING_STATION)));
    public static final class_2591<SkeetLauncherBlockEntity> SKEET_LAUNCHER = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "skeet_launcher"),
            new class_2591<>(SkeetLauncherBlockEntity::new, Set.of(RitualBlocks.SKEET_LAUNCHER)));
    public static final class_2591<RitualForgeBlockEntity> RITUAL_FORGE = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "ritual_forge"),
            new class_2591<>(RitualForgeBlockEntity::new, Set.of(RitualBlocks.RITUAL_FORGE)));
    public static final class_2591<MusterStandardBlockEntity> MUSTER_STANDARD = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "muster_standard"),
            new class_2591<>(MusterStandardBlockEntity::new, Set.of(EnchantBlocks.MUSTER_STANDARD)));
    public static final class_2591<CornucopiaBlockEntity> CORNUCOPIA = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "cornucopia"),
            new class_2591<>(CornucopiaBlockEntity::new, Set.of(EnchantBlocks.CORNUCOPIA)));
    public static final class_2591<TomeBookcaseBlockEntity> TOME_BOOKCASE = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "tome_bookcase"),
            new class_2591<>(TomeBookcaseBlockEntity::new, Set.of(EnchantBlocks.TOME_BOOKCASE)));
    /**
     * The registry id here is advanced_enchanting_table rather than the field's name, so saved
     * data and lookups use that id.
     */
    public static final class_2591<AdvancedTableBlockEntity> ADVANCED_TABLE = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "advanced_enchanting_table"),
            new class_2591<>(AdvancedTableBlockEntity::new, Set.of(EnchantBlocks.ADVANCED_TABLE)));

    private HeirloomBlockEntities() {}

    /** Loading this class registers the types. */
    public static void register() {
    }
}
