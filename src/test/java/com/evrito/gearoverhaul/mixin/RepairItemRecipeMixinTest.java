/*
 * Exercises heirloom$carryTemper by reflection after class_4317 crafts a result from two swords.
 * Temper level and usage progress are each taken from whichever input has more: level 5 comes from
 * a and progress 40 from b. Inputs with no temper must give a result with neither temper nor the
 * USAGE component, even when one input carries progress 40.
 */
package com.evrito.gearoverhaul.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.usage.UsageComponents;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_4317;
import net.minecraft.class_7225;
import net.minecraft.class_9694;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A crafting repair keeps the best temper level and usage of its inputs. */
class RepairItemRecipeMixinTest {
    /** Crafts the repair, then runs the mixin's handler at RETURN as the woven game would. */
    private static class_1799 repair(class_1799 a, class_1799 b) throws Exception {
        // Places an empty stack between the two inputs, so the handler must cope with empty grid
        // positions.
        class_9694 input = new class_9694(List.of(a, class_1799.field_8037, b));
        // Passes null as the registry lookup, both here and to the handler.
        class_1799 result = new class_4317().method_20807(input, null);
        // Holds the crafted result as its return value and is not cancellable, so the handler
        // cannot swap the result with setReturnValue.
        CallbackInfoReturnable<class_1799> cir = new CallbackInfoReturnable<>("method_20807", false, result);
        Method handler = RepairItemRecipeMixin.class.getDeclaredMethod("heirloom$carryTemper",
                class_9694.class, class_7225.class_7874.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // Runs on a new mixin instance. Because repair returns the original result object, the
        // handler's changes have to be made to that stack.
        handler.invoke(new RepairItemRecipeMixin(), input, null, cir);
        return result;
    }

    @Test
    void resultTakesTheHigherTemperAndUsageOfItsInputs() throws Exception {
        ModFixture.start();
        class_1799 a = ModFixture.stack("iron_sword", 1);
        class_1799 b = ModFixture.stack("iron_sword", 1);
        Tempering.setLevel(a, 5);
        UsageGate.setProgress(a, 10);
        // a has the higher level (5 over 3) and b the higher progress (40 over 10). The expected 5
        // and 40 therefore come from different inputs.
        Tempering.setLevel(b, 3);
        UsageGate.setProgress(b, 40);

        class_1799 result = repair(a, b);

        assertEquals(5, Tempering.getLevel(result));
        assertEquals(40, UsageGate.progress(result));
    }

    @Test
    void untemperedInputsGiveAPlainResultEvenWithUsage() throws Exception {
        ModFixture.start();
        class_1799 a = ModFixture.stack("iron_sword", 1);
        UsageGate.setProgress(a, 40);

        // The second sword has neither temper nor usage, so no input is tempered.
        class_1799 result = repair(a, ModFixture.stack("iron_sword", 1));

        assertFalse(Tempering.isTempered(result));
        // Usage of 40 on an input is still not copied when nothing is tempered.
        assertFalse(result.method_57826(UsageComponents.USAGE));
    }
}
