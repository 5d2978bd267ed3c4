package com.evrito.gearoverhaul.codex;

import com.evrito.gearoverhaul.screen.CodexScreenHandler;
import com.evrito.gearoverhaul.temper.TemperItems;

import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_747;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** The Codex and the manuscripts that inscribing spends, one per track. */
public final class CodexItems {
    /** One to a stack: each codex keeps its own entries. */
    public static final class_1792 CODEX = register("codex", settings -> new CodexItem(settings.method_7889(1)));
    public static final class_1792 TEMPERING_MANUSCRIPT = register("tempering_manuscript", class_1792::new);
    public static final class_1792 RITUAL_MANUSCRIPT = register("ritual_manuscript", class_1792::new);
    public static final class_1792 ARCANE_MANUSCRIPT = register("arcane_manuscript", class_1792::new);

    private CodexItems() {}

    private static class_1792 register(String path, Function<class_1792.class_1793, class_1792> factory) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("heirloom", path));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(new class_1792.class_1793().method_63686(key)));
    }

    /** Lists the codex and the manuscripts in the mod's item group. */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(TemperItems.GROUP_KEY).register(entries -> {
            entries.method_45421(CODEX);
            entries.method_45421(TEMPERING_MANUSCRIPT);
            entries.method_45421(RITUAL_MANUSCRIPT);
            entries.method_45421(ARCANE_MANUSCRIPT);
        });
    }

    /** The manuscript a track's reveals spend. */
    public static class_1792 manuscript(CodexEntries.Track track) {
        return switch (track) {
            case TEMPERING -> TEMPERING_MANUSCRIPT;
            case RITUAL -> RITUAL_MANUSCRIPT;
            case ARCANE -> ARCANE_MANUSCRIPT;
        };
    }

    /** The codex the player carries (the first in inventory order), or the empty stack. */
    public static class_1799 findCodex(class_1657 player) {
        class_1661 inventory = player.method_31548();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (inventory.method_5438(slot).method_31574(CODEX)) return inventory.method_5438(slot);
        }
        return class_1799.field_8037;
    }

    /** The Codex: using it opens the codex screen. */
    private static final class CodexItem extends class_1792 {
        CodexItem(class_1792.class_1793 settings) {
            super(settings);
        }

        @Override
        public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            // The screen opens only on the server; the client hears of it from there.
            if (!world.method_8608()) {
                user.method_17355(new class_747((syncId, inventory, player) -> new CodexScreenHandler(syncId, inventory),
                        class_2561.method_43471("item.heirloom.codex")));
            }
            return class_1269.field_5812;
        }
    }
}
