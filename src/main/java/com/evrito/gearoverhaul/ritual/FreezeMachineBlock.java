/*
 * Handles right-clicks on the freeze prop. When world.method_8608() is false and the player is a
 * class_3222, it reads the stack in equipment slot field_6172. It passes that stack to
 * LeggingsRitual.freeze if LeggingsRitual.isEligible accepts it, and otherwise sends the hint.
 */
package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * The Freeze Machine prop. Right-clicking it triggers the freeze when the player wears eligible
 * leggings; otherwise it prints a hint.
 */
public class FreezeMachineBlock extends class_2248 {

    public FreezeMachineBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        // Players that are not class_3222 get field_5811, so nothing runs for them.
        if (!(player instanceof class_3222 sp)) {
            return class_1269.field_5811;
        }
        // The same stack that passed the eligibility check is handed to freeze, so both calls see
        // one item.
        class_1799 legs = sp.method_6118(class_1304.field_6172);
        if (!LeggingsRitual.isEligible(legs)) {
            sp.method_7353(
                    class_2561.method_43470("Wear leggings tempered to 19 to brave the freeze.")
                            .method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }
        // There is no active-ritual check here, so every eligible click calls freeze again.
        LeggingsRitual.freeze(sp, legs);
        return class_1269.field_5812;
    }
}
