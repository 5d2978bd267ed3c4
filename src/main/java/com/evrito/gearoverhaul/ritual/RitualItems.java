package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.temper.TemperItems;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** The rites' items: the skeet launcher's ammunition, the mace's target and the chestplate's charge. */
public final class RitualItems {
    /** These initializers run once, when the class is first loaded. */
    public static final class_1792 CLAY_PIGEON = register("clay_pigeon", class_1792::new);
    public static final class_1792 STRIKING_PLATE = register("striking_plate", StrikingPlateItem::new);
    public static final class_1792 SUICIDE_CHARGE = register("suicide_charge", SuicideChargeItem::new);

    private RitualItems() {}

    private static class_1792 register(String path, Function<class_1792.class_1793, class_1792> factory) {
        // The same key goes into the settings and the registry call, so the item's id matches.
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("heirloom", path));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }

    /** Lists the items in the mod's item group. */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(TemperItems.GROUP_KEY).register(entries -> {
            entries.method_45421(CLAY_PIGEON);
            entries.method_45421(STRIKING_PLATE);
            entries.method_45421(SUICIDE_CHARGE);
        });
    }
}
