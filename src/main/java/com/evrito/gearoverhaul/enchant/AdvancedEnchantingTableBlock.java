/*
 * A table block that creates an AdvancedTableBlockEntity for its position and outlines itself with
 * a fixed shape. It ticks that entity only on the server. On use, the server asks
 * EnchantConversion.ringComplete about the surroundings. If the ring is incomplete, the player
 * gets a grey status message; if it is complete, the player opens the entity's menu. On removal,
 * any inventory the entity holds is scattered before the superclass removal logic runs.
 */
package com.evrito.gearoverhaul.enchant;

import com.mojang.serialization.MapCodec;
import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Advanced Enchanting Table.
 *
 * <p>The table only opens its menu while its ring of Arcane Bookshelves
 * is complete; with a broken ring it stays dormant and tells the player so.
 * Its contents are dropped when the block is removed.</p>
 */
public class AdvancedEnchantingTableBlock extends class_2237 {
	/**
	 * Built from the settings constructor and handed back by method_53969, so the block type can
	 * be rebuilt from its settings.
	 */
	public static final MapCodec<AdvancedEnchantingTableBlock> CODEC = method_54094(AdvancedEnchantingTableBlock::new);

	/**
	 * Coordinates are in sixteenths of a block: full width and depth, 12 high, so the outline
	 * stops at 12/16 = 0.75 of a block.
	 */
	private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 12, 16);

	public AdvancedEnchantingTableBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new AdvancedTableBlockEntity(pos, state);
	}

	@Override
	protected class_2464 method_9604(class_2680 state) {
		return class_2464.field_11458;
	}

	@Override
	protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
		return SHAPE;
	}

	@Nullable
	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
		// The ticker exists only when the world is not the client.
		return world.method_8608()
				? null
				: method_31618(type, HeirloomBlockEntities.ADVANCED_TABLE,
						(tickLevel, tickPos, tickState, tickEntity) -> AdvancedTableBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity));
	}

	/**
	 * Every path returns field_5812. The client returns before the ring check, so only the server
	 * checks the ring and opens a menu.
	 */
	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
		if (world.method_8608()) {
			return class_1269.field_5812;
		}
		if (!EnchantConversion.ringComplete(world, pos)) {
			player.method_7353(class_2561.method_43470("The Advanced Enchanting Table lies dormant — its ring of Arcane Bookshelves is broken.").method_27692(class_124.field_1080), true);
			return class_1269.field_5812;
		}
		class_2586 entity = world.method_8321(pos);
		// A menu opens only if the entity at pos is a class_3908; any other entity means nothing
		// happens.
		if (entity instanceof class_3908 factory) {
			player.method_17355(factory);
		}
		return class_1269.field_5812;
	}

	@Override
	protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
		// Contents drop only when the entity is a class_1263. The superclass call still runs in
		// every case.
		if (world.method_8321(pos) instanceof class_1263 inv) {
			class_1264.method_5451(world, pos, inv);
		}
		super.method_66388(state, world, pos, moved);
	}
}
