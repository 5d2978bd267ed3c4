/*
 * Holds the seven item slots of a tempering station: slot 0 for gear and slots 1 to 6 for
 * materials, all kept in one fixed-length items list. It saves and loads that list through
 * class_1262 helpers after the superclass handles its own part, exposes per-slot access over the
 * same list, and builds a TemperingStationScreenHandler tied to the entity's field_11863 and
 * field_11867.
 */
package com.evrito.gearoverhaul.block;

import com.evrito.gearoverhaul.screen.TemperingStationScreenHandler;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3914;

public class TemperingStationBlockEntity extends class_2586 implements class_1263, class_3908 {

    /**
     * Must equal FIRST_MATERIAL_SLOT plus MATERIAL_SLOTS: 1 + 6 = 7.
     */
    public static final int SIZE = 7;
    public static final int GEAR_SLOT = 0;
    /**
     * Material slots span FIRST_MATERIAL_SLOT through FIRST_MATERIAL_SLOT + MATERIAL_SLOTS - 1,
     * which is 1 to 6.
     */
    public static final int FIRST_MATERIAL_SLOT = 1;
    public static final int MATERIAL_SLOTS = 6;

    /**
     * Sized once to SIZE, with every entry starting as class_1799.field_8037; the slot methods
     * below index straight into this list.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    public TemperingStationBlockEntity(class_2338 pos, class_2680 state) {
        super(HeirloomBlockEntities.TEMPERING_STATION, pos, state);
    }

    @Override
    protected void method_11007(class_11372 view) {
        // The superclass runs first, and then the same view receives the items list; method_11014
        // mirrors this pairing, so the layout saved here is the one read back.
        super.method_11007(view);
        class_1262.method_5426(view, items);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        class_1262.method_5429(view, items);
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public boolean method_5442() {
        // Returns false at the first stack whose method_7960 is false, and true only when all
        // seven slots pass.
        for (class_1799 stack : items) {
            if (!stack.method_7960()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        // Hands back the list's own stack rather than a copy, so changing the result changes the
        // slot.
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = class_1262.method_5430(items, slot, amount);
        // method_5431 runs only when something was actually taken, so a request that yields a
        // method_7960-true stack triggers nothing.
        if (!result.method_7960()) {
            method_5431();
        }
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Unlike method_5434, this path does not call method_5431.
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // The stack is stored before it is clamped, and the caller's own object is trimmed. For
        // example, a limit of 64 and a count of 80 leave 64 in the slot.
        items.set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The null check short-circuits, so later calls never run on a null field_11863. The
        // entity must still be the one at its own position, and the method_5649 result to the
        // block centre (coordinates + 0.5) must be at most 64.0.
        return field_11863 != null
                && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5,
                field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.heirloom.tempering_station");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // The handler receives only the player inventory and a class_3914 built from this entity's
        // field_11863 and field_11867; this object itself is not passed in.
        return new TemperingStationScreenHandler(syncId, playerInventory, class_3914.method_17392(field_11863, field_11867));
    }
}
