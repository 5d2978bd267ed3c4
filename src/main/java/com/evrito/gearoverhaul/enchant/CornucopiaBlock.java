package com.evrito.gearoverhaul.enchant;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * The Cornucopia.
 *
 * <p>Right-click while holding crops to feed it one at a time. Once it has
 * been fed {@link CornucopiaBlockEntity#REQUIRED_TOTAL} crops across at least
 * {@link CornucopiaBlockEntity#REQUIRED_KINDS} distinct kinds, it yields a
 * Cornucopia Seed.</p>
 */
public class CornucopiaBlock extends class_2237 {
	public static final MapCodec<CornucopiaBlock> CODEC = method_54094(CornucopiaBlock::new);

	public CornucopiaBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new CornucopiaBlockEntity(pos, state);
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (world.method_8608()) {
			return class_1269.field_5812;
		}
		class_2586 entity = world.method_8321(pos);
		// Feeding needs all three casts to hold. If any fails, the click is still reported as
		// handled and nothing changes.
		if (entity instanceof CornucopiaBlockEntity cornucopia && player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld) {
			// The main-hand stack is passed itself, not a copy, so the shrink inside feed removes
			// the crop from the player's hand. Success is returned whether or not feed accepted
			// the item.
			cornucopia.feed(serverWorld, pos, serverPlayer, player.method_6047());
		}
		return class_1269.field_5812;
	}
}
