/*
 * Builds the Advanced Enchanting Table menu from four table slots backed by the table's inventory,
 * the player's 36 inventory slots and five synced integer properties. The mode property decides
 * which slots are enabled and accept items: the fuel and material pair while brewing, the tome
 * slot otherwise. Most actions arrive as numbered button clicks, which the handler decodes into
 * calls on the block entity. These only run when the backing inventory is the real block entity,
 * so the client copy made by the two-argument constructor just mirrors state. Closing the menu
 * hands any docked gear back to the player.
 */
package com.evrito.gearoverhaul.screen;

import com.evrito.gearoverhaul.enchant.AdvancedTableBlockEntity;
import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantDirections;
import com.evrito.gearoverhaul.enchant.EnchantItems;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/**
 * The Advanced Enchanting Table menu. Slots:
 * 0 gear, 1 fuel, 2 material reserve, 3 tome. Property indices:
 * 0 progress, 1 maxProgress, 2 mode, 3 brewSlot, 4 brewSeed.
 */
public class AdvancedTableScreenHandler extends class_1703 {
    // Slot positions; -9999 keeps a slot off-screen ===================
    public static final int GEAR_X = 222, GEAR_Y = 112;
    public static final int FUEL_X = -9999, FUEL_Y = -9999;
    public static final int MATERIAL_X = -9999, MATERIAL_Y = -9999;
    public static final int TOME_X = -9999, TOME_Y = -9999;
    public static final int INV_X = -9999, INV_Y = -9999, HOTBAR_Y = -9999;
    // ==================================================================

    private final class_1263 inventory;
    /**
     * Whatever property delegate the caller supplies; the getters below read it by the indices in
     * the class doc.
     */
    private final class_3913 properties;

    /**
     * Client-side constructor: a blank inventory of the table's size and a fresh property array,
     * whose values come only from sync.
     */
    public AdvancedTableScreenHandler(int syncId, class_1661 playerInventory) {
        // The property count 5 must match the property indices listed in the class doc.
        this(syncId, playerInventory, new class_1277(AdvancedTableBlockEntity.SIZE), new class_3919(5));
    }

    public AdvancedTableScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 properties) {
        super(HeirloomScreenHandlers.ADVANCED_TABLE, syncId);
        // Throws if the supplied inventory is smaller than the table's slot count, since the slot
        // indices below rely on it.
        method_17359(inventory, AdvancedTableBlockEntity.SIZE);
        this.inventory = inventory;
        this.properties = properties;
        // Tells the backing inventory that this player opened it.
        inventory.method_5435(playerInventory.field_7546);

        // The gear slot refuses any direct insertion, reports itself disabled and holds at most
        // one item; its contents change only through dock() and the close handler.
        this.method_7621(new class_1735(inventory, AdvancedTableBlockEntity.GEAR, GEAR_X, GEAR_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false; // gear is docked via the custom button, not quick-move
            }

            @Override
            public boolean method_7682() {
                return false;
            }

            @Override
            public int method_7675() {
                return 1;
            }
        });
        // The fuel and material slots are enabled and accept items only while the mode is brewing,
        // and fuel takes just the four items isFuel lists.
        this.method_7621(new class_1735(inventory, AdvancedTableBlockEntity.FUEL, FUEL_X, FUEL_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return brewing() && isFuel(stack);
            }

            @Override
            public boolean method_7682() {
                return brewing();
            }
        });
        this.method_7621(new class_1735(inventory, AdvancedTableBlockEntity.MATERIAL, MATERIAL_X, MATERIAL_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Material takes anything that is neither direction-capable gear nor fuel, so
                // those items can't be dropped here.
                return brewing() && !EnchantDirections.canTakeDirections(stack) && !isFuel(stack);
            }

            @Override
            public boolean method_7682() {
                return brewing();
            }
        });
        // The tome slot is the reverse case: enabled, and accepting only the arcane tome, while
        // not brewing.
        this.method_7621(new class_1735(inventory, AdvancedTableBlockEntity.TOME, TOME_X, TOME_Y) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return !brewing() && stack.method_31574(EnchantItems.ARCANE_TOME);
            }

            @Override
            public boolean method_7682() {
                return !brewing();
            }
        });

        int i;
        // Row i, column j maps to player slot j + i*9 + 9 (row 2, column 8 is slot 35), and the
        // hotbar loop adds slots 0-8, so the player slots follow the four table slots in the slot
        // list.
        for (i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, INV_X + j * 18, INV_Y + i * 18));
            }
        }
        for (i = 0; i < 9; ++i) {
            this.method_7621(new class_1735(playerInventory, i, INV_X + i * 18, HOTBAR_Y));
        }

        // Registers the properties so their values sync to the client; without it the client
        // getters would keep reading zeros.
        this.method_17360(properties);
    }

    /**
     * On the client these getters return the last synced values, not live block entity state.
     */
    public int getProgress() {
        return this.properties.method_17390(0);
    }

    public int getMaxProgress() {
        return this.properties.method_17390(1);
    }

    public int brewSlot() {
        return this.properties.method_17390(3);
    }

    public int brewSeed() {
        return this.properties.method_17390(4);
    }

    public int mode() {
        return this.properties.method_17390(2);
    }

    private boolean brewing() {
        return mode() == AdvancedTableBlockEntity.MODE_BREW;
    }

    /**
     * Fuel is exactly these four items; the fuel slot filter and quick-move routing both use this
     * test, and the material slot rejects them.
     */
    private static boolean isFuel(class_1799 stack) {
        return stack.method_31574(EnchantItems.ARCANE_DUST) || stack.method_31574(EnchantItems.GLIMMERDUST)
                || stack.method_31574(EnchantItems.STORMGLASS_SHARD) || stack.method_31574(EnchantItems.VOIDPEARL);
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // On the client the inventory is a plain container, so clicks do nothing there and only
        // the server performs the actions.
        if (!(this.inventory instanceof AdvancedTableBlockEntity be)) {
            return false;
        }
        if (id == 0) {
            // Mode swap — hand the current mode's items back to the player first.
            if (be.getMode() == AdvancedTableBlockEntity.MODE_APPLY) {
                ejectToPlayer(player, AdvancedTableBlockEntity.TOME);
            } else {
                ejectToPlayer(player, AdvancedTableBlockEntity.FUEL);
                ejectToPlayer(player, AdvancedTableBlockEntity.MATERIAL);
            }
            // The items are ejected before the toggle because the new mode disables the slots that
            // held them, which would leave them unreachable.
            be.toggleMode();
            return true;
        }
        if (id == 9) {
            be.applyAll(player);
            return true;
        }
        if (id == 50) {
            be.claimSanguineBucket(player);
            return true;
        }
        // Ids 17-23 bind choices 1-7 (id 17 gives 1).
        if (id >= 17 && id <= 23) {
            be.bindSelected(player, id - 16);
            return true;
        }
        // Ids 100-135 address player inventory slots 0-35 for docking; a refused dock returns
        // false.
        if (id >= 100 && id <= 135) {
            return dock(player, id - 100, be);
        }
        // Ids 200-223 pack a slot and an action: action / 8 picks slot 0-2 and action % 8 picks
        // the step, where 7 means brick. Id 215 gives action 15, slot 1, remainder 7, so slot 1 is
        // bricked; id 210 starts brew action 2 on slot 1.
        if (id >= 200 && id <= 223) {
            int action = id - 200;
            if (action % 8 == 7) {
                be.brickSlot(player, action / 8);
            } else {
                be.startBrewAction(player, action / 8, action % 8);
            }
            return true;
        }
        // Ids 300-302 start a blood gamble with choice 0-2.
        if (id >= 300 && id <= 302) {
            be.startBloodGamble(player, id - 300);
            return true;
        }
        return false;
    }

    /** Swap the clicked inventory tool with the docked tool; the old one takes its inventory slot. */
    private boolean dock(class_1657 player, int invSlot, AdvancedTableBlockEntity be) {
        // Only a non-empty stack that takes directions and has at least one enchant slot can be
        // docked; otherwise nothing moves.
        class_1799 tool = player.method_31548().method_5438(invSlot);
        if (tool.method_7960() || !EnchantDirections.canTakeDirections(tool) || EnchantComponents.slotCount(tool) == 0) {
            return false;
        }
        class_1799 current = be.method_5438(AdvancedTableBlockEntity.GEAR);
        // The table gets a copy and the player slot is overwritten with the previously docked
        // stack (empty if there was none), so the tool ends up in one place and a second dock
        // swaps it back.
        be.method_5447(AdvancedTableBlockEntity.GEAR, tool.method_7972());
        player.method_31548().method_5447(invSlot, current);
        // Pushes the changed slots to the client at once.
        this.method_7623();
        return true;
    }

    /**
     * A docked tool can't be lost by closing the table.
     */
    @Override
    public void method_7595(class_1657 player) {
        // Only the server handler holds the real table, so only it returns the tool. The tool goes
        // into the player's inventory, any part that doesn't fit is dropped, and the gear slot is
        // then cleared so the table doesn't keep it too.
        if (this.inventory instanceof AdvancedTableBlockEntity) {
            class_1799 docked = this.inventory.method_5438(AdvancedTableBlockEntity.GEAR);
            if (!docked.method_7960()) {
                if (!player.method_31548().method_7394(docked)) {
                    player.method_7328(docked, false);
                }
                this.inventory.method_5447(AdvancedTableBlockEntity.GEAR, class_1799.field_8037);
            }
        }
        super.method_7595(player);
    }

    private void ejectToPlayer(class_1657 player, int slot) {
        // The whole stack leaves the slot first, so the slot is empty whatever happens next; any
        // part that doesn't fit the inventory is dropped.
        class_1799 stack = this.inventory.method_5441(slot);
        if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    /**
     * Read by the screen to show the docked gear and tome.
     */
    public class_1799 gear() {
        return this.inventory.method_5438(AdvancedTableBlockEntity.GEAR);
    }

    public class_1799 tome() {
        return this.inventory.method_5438(AdvancedTableBlockEntity.TOME);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the player may keep using the menu is left to the backing inventory.
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 moved = class_1799.field_8037;
        // Shift-click: table slots (indices below SIZE) move into the player slots starting from
        // the last one. Player items go by kind to gear, fuel or tome, and anything that fails
        // those tests goes to material. If a move fails, an empty stack is returned.
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) {
            return moved;
        }
        class_1799 stack = slot.method_7677();
        moved = stack.method_7972();
        if (index < AdvancedTableBlockEntity.SIZE) {
            if (!this.method_7616(stack, AdvancedTableBlockEntity.SIZE, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (EnchantDirections.canTakeDirections(stack)) {
            if (!this.method_7616(stack, AdvancedTableBlockEntity.GEAR, AdvancedTableBlockEntity.GEAR + 1, false)) {
                return class_1799.field_8037;
            }
        } else if (isFuel(stack)) {
            if (!this.method_7616(stack, AdvancedTableBlockEntity.FUEL, AdvancedTableBlockEntity.FUEL + 1, false)) {
                return class_1799.field_8037;
            }
        } else if (stack.method_31574(EnchantItems.ARCANE_TOME)) {
            if (!this.method_7616(stack, AdvancedTableBlockEntity.TOME, AdvancedTableBlockEntity.TOME + 1, false)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stack, AdvancedTableBlockEntity.MATERIAL, AdvancedTableBlockEntity.MATERIAL + 1, false)) {
            return class_1799.field_8037;
        }
        // A drained source slot is cleared without callbacks; a partly moved one is only marked
        // changed so the remainder is saved.
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return moved;
    }
}
