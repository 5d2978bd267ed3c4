package com.evrito.gearoverhaul.temper;

import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.ritual.Rituals;

import net.minecraft.class_1799;

/** Reading and applying a stack's temper level. */
public final class Tempering {
	public static final int MIN_TEMPER = 0;
	public static final int MAX_TEMPER = 25;

	private Tempering() {}

	public static int getLevel(class_1799 stack) {
		// A stack without the component reads as level 0.
		return stack.method_58695(TemperComponents.TEMPER_LEVEL, MIN_TEMPER);
	}

	public static boolean isTempered(class_1799 stack) {
		// This is true only for levels 1 to 25, because level 0 is never stored.
		return stack.method_57826(TemperComponents.TEMPER_LEVEL);
	}

	/** Writes the level straight through, clamped to 0..25 (0 removes the component). */
	public static void setLevel(class_1799 stack, int level) {
		// An empty stack gets neither a level nor a stats refresh.
		if (stack.method_7960()) return;
		// For example, 30 becomes 25 and -3 becomes 0.
		int clamped = Math.max(MIN_TEMPER, Math.min(MAX_TEMPER, level));
		// With rituals disabled, level 19 is skipped and becomes 20.
		if (clamped == Rituals.RITE_LEVEL && !HeirloomConfig.active().ritualsEnabled) {
			clamped = 20;
		}
		if (clamped == MIN_TEMPER) {
			stack.method_57381(TemperComponents.TEMPER_LEVEL);
		} else {
			stack.method_57379(TemperComponents.TEMPER_LEVEL, clamped);
		}
		// Refresh the stack's temper stats for the new level.
		TemperStats.refresh(stack);
	}
}
