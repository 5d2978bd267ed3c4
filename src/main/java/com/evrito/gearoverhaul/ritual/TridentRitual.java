package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * The trident's rite: thrown in a thunderstorm high above a lightning rod, it hangs while bolts
 * fall, then comes down raised to 20. TridentEntityMixin runs the stages.
 */
public final class TridentRitual {
    private TridentRitual() {}

    /** A trident tempered to exactly 19. */
    public static boolean isEligible(class_1799 stack) {
        return UsageGate.kindOf(stack) == UsageGate.Kind.TRIDENT && Rituals.canPerform(stack);
    }

    /**
     * The Y of the lightning rod under {@code pos}, looking straight down through open air;
     * {@link Integer#MIN_VALUE} when the first block below is anything else, or there is none.
     */
    public static int rodTopBelow(class_3218 world, class_2338 pos) {
        for (int y = pos.method_10264() - 1; y >= world.method_31607(); y--) {
            class_2680 state = world.method_8320(new class_2338(pos.method_10263(), y, pos.method_10260()));
            if (state.method_26215()) continue;
            return state.method_27852(class_2246.field_27171) ? y : Integer.MIN_VALUE;
        }
        return Integer.MIN_VALUE;
    }

    /** Calls a bolt down on the hanging trident. */
    public static void spawnBolt(class_3218 world, class_1685 trident) {
        class_1538 bolt = new class_1538(class_1299.field_6112, world);
        bolt.method_5808(trident.method_23317(), trident.method_23318(), trident.method_23321(), 0.0f, 0.0f);
        world.method_8649(bolt);
    }

    /**
     * Ends the rite on the thrown trident's own stack, so the piece picked up is the raised one.
     * The thrower must be a player, who is told; false when nothing changed.
     */
    public static boolean finish(class_3218 world, class_1685 trident, class_1799 tridentStack) {
        if (!(trident.method_24921() instanceof class_1657 owner)) return false;
        return Rituals.finish(tridentStack, world,
                new class_243(trident.method_23317(), trident.method_23318(), trident.method_23321()), owner);
    }
}
