/*
 * Keeps sixteen tome slots for a bookcase, used both as a stack by the block (deposit fills the
 * lowest empty slot, withdraw empties the highest filled one) and as a standard inventory.
 * Deposit, withdraw and partial takes mark the entity dirty, and the slots are saved and loaded
 * with the entity's data.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/** Holds the tomes on the bookcase's shelves. */
public class TomeBookcaseBlockEntity extends class_2586 implements class_1263 {

    public static final int SIZE = 16;
    /**
     * Slots start as the empty stack, never null, so every loop can test emptiness directly.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    public TomeBookcaseBlockEntity(class_2338 pos, class_2680 state) {
        super(HeirloomBlockEntities.TOME_BOOKCASE, pos, state);
    }

    /** Store one tome in the first free shelf. */
    public boolean deposit(class_1799 held) {
        for (int i = 0; i < SIZE; i++) {
            if (items.get(i).method_7960()) {
                // Splitting off one item shrinks the caller's stack in place; if all 16 slots are
                // full, false is returned and held is left as it was.
                items.set(i, held.method_7971(1));
                method_5431();
                return true;
            }
        }
        return false;
    }

    /** Remove the tome from the last filled shelf, or EMPTY. */
    public class_1799 withdraw() {
        // Scanning from the top makes this last-in, first-out when slots fill in order: with tomes
        // in slots 0 to 2, slot 2 is taken, and the next deposit refills slot 2.
        for (int i = SIZE - 1; i >= 0; i--) {
            if (!items.get(i).method_7960()) {
                class_1799 out = items.get(i);
                items.set(i, class_1799.field_8037);
                method_5431();
                return out;
            }
        }
        return class_1799.field_8037;
    }

    public int count() {
        int n = 0;
        for (class_1799 s : items) if (!s.method_7960()) n++;
        return n;
    }

    @Override public int method_5439() { return SIZE; }
    @Override public boolean method_5442() { return count() == 0; }
    @Override public class_1799 method_5438(int slot) { return items.get(slot); }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(items, slot, amount);
        // The entity is marked dirty only when something was actually removed.
        if (!r.method_7960()) method_5431();
        return r;
    }

    @Override public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }
    @Override public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); method_5431(); }
    @Override public boolean method_5437(int slot, class_1799 stack) { return stack.method_31574(EnchantItems.ARCANE_TOME); }

    @Override
    public boolean method_5443(class_1657 player) {
        // Use requires this entity to still be the one at its position and the player to be within
        // a squared distance of 64, that is 8 blocks, of the block centre.
        return field_11863 != null && field_11863.method_8321(field_11867) == this
                && player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override public void method_5448() { items.clear(); }

    public class_2371<class_1799> getItems() {
        return items;
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        class_1262.method_5426(view, items);
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        class_1262.method_5429(view, items);
    }
}
