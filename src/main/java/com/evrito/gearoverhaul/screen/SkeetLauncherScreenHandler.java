/*
 * Lays out the Skeet Launcher loader: a row of nine pigeon slots, then the player's main inventory
 * and hotbar below it, with shift-click moving stacks between the two areas. On the server the
 * pigeon slots are backed by the launcher's inventory, and on the client by a blank nine-slot
 * container. Each pigeon slot accepts only clay pigeons.
 */
package com.evrito.gearoverhaul.screen;

import com.evrito.gearoverhaul.ritual.RitualItems;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The Skeet Launcher loader menu: nine clay pigeon slots plus the player's
 * inventory. Shift-clicks from the player's inventory fill the pigeon slots.
 */
public class SkeetLauncherScreenHandler extends class_1703 {
    public static final int SIZE = 9;
    private final class_1263 inventory;

    public SkeetLauncherScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(SIZE));
    }

    public SkeetLauncherScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(HeirloomScreenHandlers.SKEET_LAUNCHER, syncId);
        // Throws if the supplied inventory has fewer than nine slots.
        method_17359(inventory, SIZE);
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);

        for (int i = 0; i < SIZE; ++i) {
            // Pigeon slot i sits at x = 8 + i*18, y 48, so the last one (i = 8) is at x 152.
            this.method_7621(new class_1735(inventory, i, 8 + i * 18, 48) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return stack.method_31574(RitualItems.CLAY_PIGEON);
                }
            });
        }
        int i;
        for (i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.method_7621(new class_1735(playerInventory, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (i = 0; i < 9; ++i) {
            this.method_7621(new class_1735(playerInventory, i, 8 + i * 18, 142));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.inventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 moved = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot == null || !slot.method_7681()) {
            return moved;
        }
        class_1799 stack = slot.method_7677();
        moved = stack.method_7972();
        // Pigeon stacks go to the player slots starting from the end. Player items try the pigeon
        // slots, where the clay-pigeon filter rejects anything else, so the move returns empty.
        if (index < SIZE) {
            if (!this.method_7616(stack, SIZE, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!this.method_7616(stack, 0, SIZE, false)) {
            return class_1799.field_8037;
        }
        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return moved;
    }

    @Override
    public void method_7595(class_1657 player) {
        // The backing inventory is told that the player closed it, after the usual close handling.
        super.method_7595(player);
        this.inventory.method_5432(player);
    }
}
