package com.evrito.gearoverhaul.screen;

import com.evrito.gearoverhaul.temper.Tempering;
import com.evrito.gearoverhaul.temper.data.TemperLevel;
import com.evrito.gearoverhaul.temper.data.TemperTable;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;
import com.evrito.gearoverhaul.usage.UsageGate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3914;
import net.minecraft.class_7923;

/**
 * The Tempering Station's server-side screen handler: an inventory view over the player's
 * own hotbar and main inventory (indices 0-35). Tempering is triggered through button clicks
 * whose id encodes the inventory slot and the target level (id = 64 * targetLevel + slot),
 * and {@link #temperUpTo} applies as many consecutive levels as requested.
 */
public class TemperingStationScreenHandler extends class_1703 {
	private static final int MAIN_INVENTORY = 36;

	private final class_3914 context;

	public TemperingStationScreenHandler(int syncId, class_1661 playerInventory) {
		this(syncId, playerInventory, class_3914.field_17304);
	}

	public TemperingStationScreenHandler(int syncId, class_1661 playerInventory, class_3914 context) {
		super(HeirloomScreenHandlers.TEMPERING_STATION, syncId);
		this.context = context;

		// The player inventory slots are registered so they are synced, but placed off-screen
		// so they are never drawn.
		for (int i = 0; i < MAIN_INVENTORY; i++) {
			method_7621(new class_1735(playerInventory, i, -3000, -3000));
		}
	}

	@Override
	public boolean method_7597(class_1657 player) {
		// The player must stay within 8 blocks of the station's block centre; squared distances
		// avoid a square root. The trailing true is the result when the context supplies no world
		// and position.
		return this.context.method_17396((world, pos) ->
				player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 8 * 8, true);
	}

	@Override
	public class_1799 method_7601(class_1657 player, int index) {
		return class_1799.field_8037; // no shift-click moves
	}

	/**
	 * Attempts to temper the item in inventory slot {@code id % 64} up to level
	 * {@code id / 64}. Ids outside the main inventory or the 1..25 level range are rejected.
	 */
	@Override
	public boolean method_7604(class_1657 player, int id) {
		// Java's % keeps the sign, so a negative id yields a negative slot and is rejected below.
		// Example: id 197 gives slot 5 and target 3.
		int slot = id % 64;
		int target = id / 64;
		// A target above 25 could never be fully reached, so the click is refused instead of being
		// capped.
		if (slot < 0 || slot >= MAIN_INVENTORY || target < 1 || target > Tempering.MAX_TEMPER) {
			return false;
		}
		return temperUpTo(player, slot, target);
	}

	/**
	 * Walks from the item's current level up to {@code targetLevel}. The run stops at level 20,
	 * at level 11 unless the item's {@link UsageGate} is complete, and at the first level the
	 * temper table has no entry for. The materials for every planned level are checked against
	 * the whole inventory first; if any level can't be afforded nothing changes. Otherwise all
	 * planned levels are consumed and applied in order.
	 */
	private boolean temperUpTo(class_1657 player, int slot, int targetLevel) {
		class_1661 inv = player.method_31548();
		class_1799 gear = inv.method_5438(slot);
		if (gear.method_7960()) return false;

		class_2960 itemId = class_7923.field_41178.method_10221(gear.method_7909());
		TemperTable table = TemperTableLoader.getTable();
		if (!table.hasItem(itemId)) return false;

		int current = Tempering.getLevel(gear);

		// Plan how many consecutive levels are reachable, without touching the inventory yet.
		List<Integer> levels = new ArrayList<>();
		List<TemperLevel> entries = new ArrayList<>();
		// The run never reaches level 20, and reaching 11 requires a complete UsageGate. A missing
		// table entry ends the run at the level before it.
		for (int lv = current + 1;
				lv <= targetLevel && lv <= Tempering.MAX_TEMPER && lv != 20 && !(lv == 11 && !UsageGate.isComplete(gear));
				lv++) {
			TemperLevel entry = table.get(itemId, lv);
			if (entry == null) break;
			levels.add(lv);
			entries.add(entry);
		}
		if (entries.isEmpty()) return false;

		// Counts are summed by item type across all slots, so a material spread over several
		// stacks counts as one total.
		Map<class_1792, Integer> pool = new HashMap<>();
		for (int s = 0; s < inv.method_5439(); s++) {
			class_1799 st = inv.method_5438(s);
			if (!st.method_7960()) pool.merge(st.method_7909(), st.method_7947(), Integer::sum);
		}
		for (TemperLevel entry : entries) {
			for (TemperLevel.MaterialCost cost : entry.materials()) {
				int remaining = cost.count();
				// Each taken unit is deducted from the shared pool, so materials needed by several
				// levels must be owned for all of them together.
				for (Map.Entry<class_1792, Integer> pe : pool.entrySet()) {
					if (pe.getValue() <= 0 || !cost.matches(new class_1799(pe.getKey()))) continue;
					int take = Math.min(remaining, pe.getValue());
					pe.setValue(pe.getValue() - take);
					remaining -= take;
					if (remaining == 0) break;
				}
				// Returning here, before anything is consumed, leaves the inventory and the gear
				// unchanged.
				if (remaining > 0) return false; // the whole run must be affordable
			}
		}

		// Each level is written right after its own materials are consumed, so the gear ends at
		// the last planned level.
		for (int i = 0; i < entries.size(); i++) {
			consume(inv, entries.get(i).materials());
			Tempering.setLevel(gear, levels.get(i));
		}
		// Effects play once per run and use only the final level.
		playTemperEffects(levels.get(levels.size() - 1));
		this.method_7623(); // re-sync the inventory after the component changed
		return true;
	}

	/**
	 * Validates the complete cost list before removing anything (items only leave on a fully
	 * affordable tempering), then drains matching stacks.
	 */
	private static boolean consume(class_1661 inv, List<TemperLevel.MaterialCost> costs) {
		for (TemperLevel.MaterialCost cost : costs) {
			int have = 0;
			for (int s = 0; s < inv.method_5439(); s++) {
				class_1799 stack = inv.method_5438(s);
				if (cost.matches(stack)) have += stack.method_7947();
			}
			if (have < cost.count()) return false;
		}
		for (TemperLevel.MaterialCost cost : costs) {
			int remaining = cost.count();
			// Slots are drained in index order, and the loop stops as soon as the cost is covered.
			for (int s = 0; s < inv.method_5439() && remaining > 0; s++) {
				class_1799 stack = inv.method_5438(s);
				if (cost.matches(stack)) {
					int take = Math.min(remaining, stack.method_7947());
					stack.method_7934(take);
					remaining -= take;
				}
			}
		}
		return true;
	}

	private void playTemperEffects(int level) {
		this.context.method_17393((world, pos) -> {
			// Slightly higher pitch as the item climbs.
			float pitch = 0.9f + Math.min(level, Tempering.MAX_TEMPER) * 0.02f;
			world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.7f, pitch);
			if (world instanceof class_3218 server) {
				double cx = pos.method_10263() + 0.5;
				double cy = pos.method_10264() + 1.0;
				double cz = pos.method_10260() + 0.5;
				server.method_65096(class_2398.field_11240, cx, cy, cz, 14, 0.25, 0.2, 0.25, 0.02);
				server.method_65096(class_2398.field_11251, cx, cy, cz, 8, 0.2, 0.2, 0.2, 0.01);
				server.method_65096(class_2398.field_11215, cx, cy + 0.2, cz, 12, 0.3, 0.4, 0.3, 0.1);
			}
		});
	}
}
