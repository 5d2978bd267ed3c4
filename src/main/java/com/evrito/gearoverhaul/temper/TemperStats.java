package com.evrito.gearoverhaul.temper;

import com.evrito.gearoverhaul.temper.data.TemperLevel;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;
import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;
import net.minecraft.class_7923;

/** The attribute buffs a stack's temper level grants. */
public final class TemperStats {
    private TemperStats() {}

    /**
     * Rebuilds the stack's attribute modifiers: the item's own, plus the buffs of its level from
     * the table. Earlier temper buffs are dropped; level 0 has none.
     */
    public static void refresh(class_1799 stack) {
        class_9285 modifiers = stack.method_7909().method_57347().method_58695(class_9334.field_49636, class_9285.field_49326);
        int level = Tempering.getLevel(stack);
        TemperLevel entry = level == Tempering.MIN_TEMPER ? null
                : TemperTableLoader.getTable().getEffective(class_7923.field_41178.method_10221(stack.method_7909()), level);
        if (entry != null) {
            UsageGate.Kind kind = UsageGate.kindOf(stack);
            // Worn pieces grant their buffs from the armour slots, everything else from the main hand.
            class_9274 slot = kind != null && kind.isWorn() ? class_9274.field_49224 : class_9274.field_49217;
            for (TemperLevel.StatBuff buff : entry.buffs()) {
                modifiers = modifiers.method_57484(buff.attribute(),
                        new class_1322(buff.modifierId(), buff.value(), class_1322.class_1323.field_6328), slot);
            }
        }
        stack.method_57379(class_9334.field_49636, modifiers);
    }
}
