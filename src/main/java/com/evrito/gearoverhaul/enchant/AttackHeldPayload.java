/*
 * A network message carrying one boolean. CODEC writes it with a boolean stream codec through the
 * held accessor and reads it back through the constructor. method_56479 reports ID,
 * "heirloom:attack_held", which ties the bytes to this type.
 */
package com.evrito.gearoverhaul.enchant;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** The player started (true) or stopped (false) holding ⚔ Attack. */
public record AttackHeldPayload(boolean held) implements class_8710 {
	public static final class_8710.class_9154<AttackHeldPayload> ID =
			new class_8710.class_9154<>(class_2960.method_60655("heirloom", "attack_held"));
	public static final class_9139<class_2540, AttackHeldPayload> CODEC =
			class_9139.method_56434(class_9135.field_48547, AttackHeldPayload::held, AttackHeldPayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
