package com.evrito.gearoverhaul.usage;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Counts the work each gear piece does towards its milestone, in its kind's unit: tools count the
 * blocks they break, weapons the kills they land, armour the damage its wearer takes.
 */
public final class UsageTracking {
    private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

    private UsageTracking() {}

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (world.method_8608()) return;
            class_1799 tool = player.method_6047();
            UsageGate.Kind kind = UsageGate.kindOf(tool);
            if (breaksBlocks(kind)) add(tool, 1);
        });
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // A ranged kill counts for the bow, crossbow or trident that the blow came from.
            class_1799 weapon = source.method_60948();
            if (!(source.method_5529() instanceof class_3222) || weapon == null) return;
            UsageGate.Kind kind = UsageGate.kindOf(weapon);
            if (kind != null && !kind.isWorn() && !breaksBlocks(kind)) add(weapon, 1);
        });
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
            int amount = Math.round(damageTaken);
            if (!(entity instanceof class_3222 player) || amount <= 0) return;
            for (class_1304 slot : ARMOR_SLOTS) {
                class_1799 piece = player.method_6118(slot);
                UsageGate.Kind kind = UsageGate.kindOf(piece);
                if (kind != null && kind.isWorn()) add(piece, amount);
            }
        });
    }

    private static boolean breaksBlocks(UsageGate.Kind kind) {
        return kind == UsageGate.Kind.AXE || kind == UsageGate.Kind.SHOVEL || kind == UsageGate.Kind.PICKAXE;
    }

    private static void add(class_1799 stack, int amount) {
        UsageGate.setProgress(stack, UsageGate.progress(stack) + amount);
    }
}
