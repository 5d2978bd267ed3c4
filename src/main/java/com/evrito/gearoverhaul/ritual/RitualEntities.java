package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** The rites' entity types: the clay pigeon the skeet launcher throws. */
public final class RitualEntities {
    private static final class_5321<class_1299<?>> CLAY_PIGEON_KEY =
            class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("heirloom", "clay_pigeon"));
    /** A small thrown item, sized like a snowball. */
    public static final class_1299<ClayPigeonEntity> CLAY_PIGEON = class_2378.method_39197(class_7923.field_41177, CLAY_PIGEON_KEY,
            class_1299.class_1300.<ClayPigeonEntity>method_5903(ClayPigeonEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f).method_5905(CLAY_PIGEON_KEY));

    private RitualEntities() {}

    /** Loading this class registers the type. */
    public static void register() {
    }
}
