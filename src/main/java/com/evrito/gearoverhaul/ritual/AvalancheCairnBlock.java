/*
 * Handles right-clicks on the cairn block. When world.method_8608() is false and the player is a
 * class_3222 holding an item that ShovelRitual.isEligible accepts, it starts ShovelRitual.trigger.
 * Eligibility is checked before ShovelRitual.isActive, so a player holding the wrong item always
 * sees the hint.
 */
package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * The Avalanche Cairn -- shovel ritual anchor. Right-clicking it with an eligible shovel in hand
 * triggers the shovel ritual; right-clicking with anything else prints a hint.
 */
public class AvalancheCairnBlock extends class_2248 {

    public AvalancheCairnBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        // Players that are not class_3222 get field_5811, the only path here that does not return
        // field_5812.
        if (!(player instanceof class_3222 sp)) {
            return class_1269.field_5811;
        }
        if (!ShovelRitual.isEligible(sp.method_6047())) {
            sp.method_7353(
                    class_2561.method_43470("Set this off with a shovel tempered to 19.")
                            .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }
        // A ritual already running for this player absorbs the click, so trigger is not called
        // twice.
        if (ShovelRitual.isActive(sp)) {
            return class_1269.field_5812;
        }
        // The cast holds because the method_8608 branch has already returned.
        ShovelRitual.trigger(sp, (class_3218) world);
        return class_1269.field_5812;
    }
}
