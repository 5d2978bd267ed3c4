/*
 * Registers this mod's items under the "heirloom" namespace as static final fields, which Java
 * initializes in declaration order the first time the class is touched. Calling register()
 * triggers that class initialization, so every item exists before the listener that adds a subset
 * of them to the Temper creative group is attached.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.Heirloom;
import com.evrito.gearoverhaul.temper.TemperItems;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Registers the enchantment-related items: reagents, orbs and the Arcane Tome.
 */
public final class EnchantItems {

	private EnchantItems() {
	}

	/**
	 * Each of these reagents goes through the one-argument overload, so it stacks to 64.
	 */
	public static final class_1792 ARCANE_DUST = register("arcane_dust");
	public static final class_1792 GLIMMERDUST = register("glimmerdust");
	public static final class_1792 STORMGLASS_SHARD = register("stormglass_shard");
	public static final class_1792 VOIDPEARL = register("voidpearl");
	public static final class_1792 HONED_BRAND = register("honed_brand");
	public static final class_1792 QUARRY_MARK = register("quarry_mark");
	public static final class_1792 CREAKING_SPLINTER = register("creaking_splinter");
	public static final class_1792 MOMENTUM_SHARD = register("momentum_shard");
	public static final class_1792 ENDURING_CINDER = register("enduring_cinder");
	public static final class_1792 ENCHANTED_STONE_SHARD = register("enchanted_stone_shard");
	public static final class_1792 CORNUCOPIA_SEED = register("cornucopia_seed");
	public static final class_1792 BOTTLED_GUST = register("bottled_gust");
	public static final class_1792 STORMBRINE_VIAL = register("stormbrine_vial");
	public static final class_1792 AEGIS_SIGIL = register("aegis_sigil");
	public static final class_1792 WAYFARERS_TOKEN = register("wayfarers_token");
	public static final class_1792 LIFEBLOOM = register("lifebloom");
	public static final class_1792 VANGUARD_PENNON = register("vanguard_pennon");

	/**
	 * Tome and orb items are capped at a stack of 1.
	 */
	public static final class_1792 ARCANE_TOME = register("arcane_tome", 1);

	public static final class_1792 ARCANE_ORB = register("arcane_orb", 1);
	public static final class_1792 ORB_SOCKET = register("orb_socket", 1);

	public static final class_1792 DORMANT_ORB = register("dormant_orb", 1);
	public static final class_1792 RUPTURED_ORB = register("ruptured_orb", 1);
	/** Leaves an empty bucket behind when used in a recipe. */
	public static final class_1792 SANGUINE_BUCKET = registerWithRemainder("sanguine_bucket", 1, class_1802.field_8550);
	/**
	 * Passing 64 explicitly gives the same result as the one-argument overload.
	 */
	public static final class_1792 SANGUINE_INK_SAC = register("sanguine_ink_sac", 64);

	/**
	 * Shorthand for register(path, 64).
	 */
	private static class_1792 register(String path) {
		return register(path, 64);
	}

	/**
	 * Builds the registry key first and hands it to the item settings before the item is
	 * constructed, so the item and its registry entry share one identifier. For example, path
	 * "arcane_dust" yields the key heirloom:arcane_dust.
	 */
	private static class_1792 register(String path, int maxStack) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("heirloom", path));
		return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793()
			.method_63686(key)
			.method_7889(maxStack)));
	}

	/**
	 * Same key handling as register(path, maxStack), with one extra settings call that records the
	 * given item as the recipe remainder.
	 */
	private static class_1792 registerWithRemainder(String path, int maxStack, class_1792 remainder) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("heirloom", path));
		return class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793()
			.method_63686(key)
			.method_7889(maxStack)
			.method_7896(remainder)));
	}

	/**
	 * Entries are appended in call order, which fixes their order within the Temper group. The
	 * socket, the four orb items and the sanguine bucket are registered but not added here, so
	 * they stay out of that group.
	 */
	public static void register() {
		// Add the items to the Temper item group.
		ItemGroupEvents.modifyEntriesEvent(
			TemperItems.GROUP_KEY
		).register(entries -> {
			entries.method_45421(ARCANE_DUST);
			entries.method_45421(GLIMMERDUST);
			entries.method_45421(STORMGLASS_SHARD);
			entries.method_45421(VOIDPEARL);
			entries.method_45421(HONED_BRAND);
			entries.method_45421(QUARRY_MARK);
			entries.method_45421(CREAKING_SPLINTER);
			entries.method_45421(MOMENTUM_SHARD);
			entries.method_45421(ENDURING_CINDER);
			entries.method_45421(ENCHANTED_STONE_SHARD);
			entries.method_45421(CORNUCOPIA_SEED);
			entries.method_45421(BOTTLED_GUST);
			entries.method_45421(STORMBRINE_VIAL);
			entries.method_45421(AEGIS_SIGIL);
			entries.method_45421(WAYFARERS_TOKEN);
			entries.method_45421(LIFEBLOOM);
			entries.method_45421(VANGUARD_PENNON);
			entries.method_45421(ARCANE_TOME);
			entries.method_45421(SANGUINE_INK_SAC);
		});

		// Logged once the group listener is attached, not when the group is actually populated.
		Heirloom.LOGGER.info("[Enchant] Registered enchant items.");
	}
}
