package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The rule every rite ends in: a piece tempered to exactly 19 is raised to 20. The station never
 * reaches 20; only a finished rite does.
 */
public final class Rituals {
    /** The level a piece must hold to take its rite. */
    public static final int RITE_LEVEL = 19;

    private Rituals() {}

    /** True for a piece tempered to exactly 19, the only level a rite accepts. */
    public static boolean canPerform(class_1799 stack) {
        return Tempering.getLevel(stack) == RITE_LEVEL;
    }

    /**
     * Completes the rite: raises the piece from 19 to 20, with effects at {@code pos} and a message
     * to the player. Returns false, changing nothing, when the piece cannot take the rite.
     */
    public static boolean finish(class_1799 stack, class_3218 world, class_243 pos, class_1657 player) {
        if (!canPerform(stack)) return false;
        Tempering.setLevel(stack, RITE_LEVEL + 1);
        world.method_43128(null, pos.field_1352, pos.field_1351, pos.field_1350, class_3417.field_15119, class_3419.field_15248, 1.0f, 1.0f);
        world.method_65096(class_2398.field_11205, pos.field_1352, pos.field_1351, pos.field_1350, 40, 0.5, 0.5, 0.5, 0.1);
        player.method_7353(class_2561.method_43470("The rite is complete \u2014 temper 20.").method_27692(class_124.field_1065), false);
        return true;
    }
}
