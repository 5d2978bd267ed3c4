package com.evrito.gearoverhaul.block;

import java.util.Set;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** The mod's block entity types. */
public final class HeirloomBlockEntities {
    public static final class_2591<TemperingStationBlockEntity> TEMPERING_STATION = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60655("heirloom", "tempering_station"),
            new class_2591<>(TemperingStationBlockEntity::new, Set.of(HeirloomBlocks.TEMPERING_STATION)));

    private HeirloomBlockEntities() {}

    /** Loading this class registers the types. */
    public static void register() {
    }
}
