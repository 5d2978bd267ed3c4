package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1531;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/** The mace's rite: a blow from an eligible mace on a Striking Plate's stand completes it. */
public final class MaceRitual {
    /** The tag StrikingPlateItem gives its stand; both must use the same string. */
    public static final String STRIKING_PLATE_TAG = "heirloom_striking_plate";

    private MaceRitual() {}

    /**
     * Watches attacks: the stand is invulnerable, so the blow is caught when it is swung rather
     * than when it would deal damage.
     */
    public static void register() {
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            if (world instanceof class_3218 serverWorld && entity instanceof class_1531
                    && entity.method_5752().contains(STRIKING_PLATE_TAG)) {
                class_1799 mace = player.method_6047();
                if (UsageGate.kindOf(mace) == UsageGate.Kind.MACE) {
                    Rituals.finish(mace, serverWorld,
                            new class_243(entity.method_23317(), entity.method_23318() + 1.0, entity.method_23321()), player);
                }
            }
            // The blow goes on as usual either way.
            return class_1269.field_5811;
        });
    }
}
