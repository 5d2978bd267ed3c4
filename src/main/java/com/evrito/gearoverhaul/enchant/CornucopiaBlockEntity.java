package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

/**
 * Server-side tally for a Cornucopia — counts crops fed, tracks the
 * distinct kinds seen, and mints a Seed the moment the requirement is met.
 * Kinds are kept as a set of item id strings.
 */
public class CornucopiaBlockEntity extends class_2586 {
	/** Total crops required to complete. */
	public static final int REQUIRED_TOTAL = 64;
	/** Minimum distinct crop kinds required alongside the total. */
	public static final int REQUIRED_KINDS = 5;

	/**
	 * Set.of rejects duplicate elements, so listing an item twice makes class initialisation fail.
	 */
	private static final Set<class_1792> CROPS = Set.of(
			class_1802.field_8861, class_1802.field_8179, class_1802.field_8567, class_1802.field_8186,
			class_1802.field_8497, class_1802.field_17518, class_1802.field_8790, class_1802.field_16998,
			class_1802.field_28659, class_1802.field_8116, class_1802.field_17531, class_1802.field_8648,
			class_1802.field_17532, class_1802.field_17520, class_1802.field_8279, class_1802.field_8233,
			class_1802.field_8317, class_1802.field_8309, class_1802.field_46250, class_1802.field_46249,
			class_1802.field_42711, class_1802.field_43195);

	private int fed = 0;
	/**
	 * Kinds are registry id strings so they can be saved as one ';'-joined string. Ids cannot
	 * contain ';'.
	 */
	private final Set<String> kinds = new HashSet<>();

	public CornucopiaBlockEntity(class_2338 pos, class_2680 state) {
		super(HeirloomBlockEntities.CORNUCOPIA, pos, state);
	}

	public static boolean isCrop(class_1792 item) {
		return CROPS.contains(item);
	}

	/** Accepts one crop from the player's held stack. Returns true when
	 *  the feed registered (not wrong item / not held), even on the exact
	 *  feed that completes the growth — that feed still consumes the item. */
	public boolean feed(class_3218 world, class_2338 pos, class_3222 player, class_1799 held) {
		if (!isCrop(held.method_7909())) {
			player.method_7353(class_2561.method_43470("The Cornucopia hungers for crops — the more varied, the better.").method_27692(class_124.field_1080), true);
			return false;
		}
		// Read the item before shrinking: the last item of a stack leaves it empty
		class_1792 item = held.method_7909();
		held.method_7934(1);
		// Every crop raises fed, but a repeat kind does not grow kinds. For example, 64 wheat
		// gives 64 fed and 1 kind and no Seed. Feeding continues past 64, and the Seed comes on
		// the feed that brings the fifth kind.
		fed++;
		kinds.add(class_7923.field_41178.method_10221(item).toString());
		method_5431();
		world.method_8396(null, pos, class_3417.field_17607, class_3419.field_15245, 0.7F, 1.1F);
		world.method_65096(class_2398.field_11211, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, 5, 0.3, 0.25, 0.3, 0.0);
		// Both thresholds must hold at once. Completion resets both, so any count beyond 64 is
		// discarded rather than carried over.
		if (fed >= REQUIRED_TOTAL && kinds.size() >= REQUIRED_KINDS) {
			fed = 0;
			kinds.clear();
			// Marked dirty again so the reset, not the pre-reset tally, is what gets saved.
			method_5431();
			player.method_31548().method_7398(new class_1799(EnchantItems.CORNUCOPIA_SEED));
			world.method_8396(null, pos, class_3417.field_26980, class_3419.field_15245, 0.9F, 1.0F);
			world.method_65096(class_2398.field_11220, pos.method_10263() + 0.5, pos.method_10264() + 1.1, pos.method_10260() + 0.5, 24, 0.4, 0.3, 0.4, 0.15);
			player.method_7353(class_2561.method_43470("The Cornucopia overflows — a Seed buds forth.").method_27692(class_124.field_1065), true);
		} else {
			player.method_7353(class_2561.method_43470("Cornucopia: " + fed + " / " + REQUIRED_TOTAL + " fed · " + kinds.size() + " / " + REQUIRED_KINDS + " kinds").method_27692(class_124.field_1054), true);
		}
		return true;
	}

	@Override
	protected void method_11007(class_11372 output) {
		super.method_11007(output);
		output.method_71465("Fed", fed);
		// An empty set is written as "".
		output.method_71469("Kinds", String.join(";", kinds));
	}

	@Override
	protected void method_11014(class_11368 input) {
		super.method_11014(input);
		// Missing keys fall back to 0 and "", which load as an unfed Cornucopia.
		fed = input.method_71424("Fed", 0);
		kinds.clear();
		String stored = input.method_71428("Kinds", "");
		if (!stored.isEmpty()) {
			for (String id : stored.split(";")) {
				// Empty pieces from split are skipped so a blank id never counts as a kind.
				if (!id.isEmpty()) kinds.add(id);
			}
		}
	}
}
