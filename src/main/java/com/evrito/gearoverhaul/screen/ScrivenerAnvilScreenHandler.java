/*
 * Runs the Scrivener's Anvil, which moves enchant entries between a tool and an Arcane Tome that
 * both stay in the player's own inventory. Button clicks first record which inventory slot holds
 * the tool and which holds the tome. inscribe and transcribe then fetch those stacks again, check
 * them, charge one Sanguine Ink Sac and edit both stacks in place. The two recorded indices are
 * the only state, so an action works on whatever currently sits in the chosen slots.
 */
package com.evrito.gearoverhaul.screen;

import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantDirections;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.temper.TemperStats;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * The Scrivener's Anvil menu. All interaction is button RPC against the
 * player's own inventory; the inventory slots sit off-screen. RPC layout:
 * 300-335 = select tool, 400-435 = select tome, 500-502 = inscribe,
 * 510-512 = transcribe.
 */
public class ScrivenerAnvilScreenHandler extends class_1703 {
    private final class_1661 playerInventory;
    /**
     * Player inventory index of the chosen tool; it stays -1 until a selection button is pressed.
     */
    private int selectedToolSlot = -1;
    private int selectedTomeSlot = -1;

    public ScrivenerAnvilScreenHandler(int syncId, class_1661 playerInventory) {
        super(HeirloomScreenHandlers.SCRIVENER_ANVIL, syncId);
        this.playerInventory = playerInventory;

        // Player slots are added at hidden positions only so the inventory syncs to the client;
        // main rows use indices 9-35 and the hotbar 0-8.
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, -9999, -9999));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.method_7621(new class_1735(playerInventory, i, -9999, -9999));
        }
    }

    public int selectedToolSlot() {
        return this.selectedToolSlot;
    }

    public int selectedTomeSlot() {
        return this.selectedTomeSlot;
    }

    /**
     * The range check keeps the lookup inside the main inventory and hotbar. Both -1 and any
     * out-of-range index give an empty stack, which the actions treat as nothing selected.
     */
    private class_1799 tool() {
        return this.selectedToolSlot >= 0 && this.selectedToolSlot < 36
                ? this.playerInventory.method_5438(this.selectedToolSlot) : class_1799.field_8037;
    }

    private class_1799 tome() {
        return this.selectedTomeSlot >= 0 && this.selectedTomeSlot < 36
                ? this.playerInventory.method_5438(this.selectedTomeSlot) : class_1799.field_8037;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Ids 300-335 and 400-435 map to slots 0-35 (id 407 picks slot 7 as the tome), and the
        // change is sent to the client at once.
        if (id >= 300 && id <= 335) {
            this.selectedToolSlot = id - 300;
            this.method_7623();
            return true;
        }
        if (id >= 400 && id <= 435) {
            this.selectedTomeSlot = id - 400;
            this.method_7623();
            return true;
        }
        if (id >= 500 && id <= 502) {
            this.inscribe(player, id - 500);
            return true;
        }
        if (id >= 510 && id <= 512) {
            this.transcribe(player, id - 510);
            return true;
        }
        return false;
    }

    /** Move gear slot `choice` (an index into bindableSlots) onto the tome, spending ink. */
    private void inscribe(class_1657 player, int choice) {
        class_1799 toolItem = this.tool();
        class_1799 tomeItem = this.tome();
        // Does nothing, without a message, unless a direction-capable tool and an Arcane Tome are
        // both selected.
        if (toolItem.method_7960() || tomeItem.method_7960()
                || !EnchantDirections.canTakeDirections(toolItem)
                || !tomeItem.method_31574(EnchantItems.ARCANE_TOME)) {
            return;
        }
        if (!EnchantComponents.tomeHasRoom(tomeItem)) {
            this.notify(player, "That tome is full.");
            return;
        }
        // choice indexes this list, not the tool's raw slot numbers, so choice 0 means the first
        // bindable slot.
        List<Integer> movable = EnchantComponents.bindableSlots(toolItem);
        if (choice < 0 || choice >= movable.size()) {
            return;
        }
        String encoded = EnchantComponents.encodedSlot(toolItem, movable.get(choice));
        if (encoded == null) {
            return;
        }
        // Ink is charged only after every check passes, so a rejected request costs nothing.
        if (!this.consumeInk(player)) {
            this.notify(player, "You need a Sanguine Ink Sac.");
            return;
        }
        // The entry is written to the tome before its slot is removed from the tool.
        EnchantComponents.addTomeEntry(tomeItem, encoded);
        EnchantComponents.removeSlot(toolItem, movable.get(choice));
        TemperStats.refresh(toolItem); // a slot was freed; recompute the tool's stats
        this.method_7623();
    }

    /** Stamp tome entry `idx` back onto the tool, spending ink. */
    private void transcribe(class_1657 player, int idx) {
        class_1799 toolItem = this.tool();
        class_1799 tomeItem = this.tome();
        if (toolItem.method_7960() || tomeItem.method_7960()
                || !EnchantDirections.canTakeDirections(toolItem)
                || !tomeItem.method_31574(EnchantItems.ARCANE_TOME)) {
            return;
        }
        // A free slot on the tool is checked before the tome entry is read.
        if (!EnchantComponents.hasFreeSlot(toolItem)) {
            this.notify(player, "The tool has no free slot.");
            return;
        }
        List<String> entries = EnchantComponents.tomeEntries(tomeItem);
        if (idx < 0 || idx >= entries.size()) {
            return;
        }
        String encoded = entries.get(idx);
        String dir = EnchantComponents.entryDirection(encoded);
        // The entry must decode to a direction this tool accepts and doesn't already carry, so
        // transcribing never gives a tool the same direction twice.
        if (dir == null
                || !EnchantDirections.validFor(toolItem).contains(dir)
                || EnchantComponents.getDirections(toolItem).contains(dir)) {
            this.notify(player, "That enchant doesn't fit this tool.");
            return;
        }
        if (!this.consumeInk(player)) {
            this.notify(player, "You need a Sanguine Ink Sac.");
            return;
        }
        EnchantComponents.addEncodedSlot(toolItem, encoded);
        // The tome is rewritten from a copy without the used entry; remove(int) drops it by
        // position, not by value.
        List<String> remaining = new ArrayList<>(entries);
        remaining.remove(idx);
        EnchantComponents.setTomeEntries(tomeItem, remaining);
        TemperStats.refresh(toolItem); // a slot was filled; recompute the tool's stats
        this.method_7623();
    }

    /** Remove one Sanguine Ink Sac from the player's inventory; false if they have none. */
    private boolean consumeInk(class_1657 player) {
        // Scans the slots in order and takes one item from the first ink sac stack it finds.
        for (int i = 0; i < this.playerInventory.method_5439(); ++i) {
            if (this.playerInventory.method_5438(i).method_31574(EnchantItems.SANGUINE_INK_SAC)) {
                this.playerInventory.method_5438(i).method_7934(1);
                return true;
            }
        }
        return false;
    }

    private void notify(class_1657 player, String message) {
        // The true flag shows the message in the action bar instead of chat.
        player.method_7353(class_2561.method_43470(message), true);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // Shift-clicking moves nothing, since the slots are hidden and every change goes through
        // the buttons.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always usable, since the menu only touches the player's own inventory.
        return true;
    }
}
