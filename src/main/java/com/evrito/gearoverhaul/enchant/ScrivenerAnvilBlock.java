/*
 * Defines a block whose shape is the union of three boxes and which, when used, opens a
 * ScrivenerAnvilScreenHandler menu for the player. The same shape answers both shape queries, and
 * the menu is opened only when the world is not client-side.
 */
package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.screen.ScrivenerAnvilScreenHandler;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_747;

/**
 * The Scrivener's Anvil: an anvil-shaped block (foot, post and deck) that
 * opens the Scrivener anvil screen when used.
 */
public class ScrivenerAnvilBlock extends class_2248 {

    /**
     * Coordinates are in sixteenths of a block: a 12 × 4 × 10 base on the floor, a 6 × 5 × 6
     * column above it and a 14 × 5 × 12 top from height 9 to 14, so the block stands 14/16 tall.
     */
    private static final class_265 SHAPE = class_259.method_17786(
            class_2248.method_9541(2, 0, 3, 14, 4, 13),
            class_2248.method_9541(5, 4, 5, 11, 9, 11),
            class_2248.method_9541(1, 9, 2, 15, 14, 14));

    public ScrivenerAnvilBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos,
                                    class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos,
                                    class_3726 context) {
        return SHAPE;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (!world.method_8608()) {
            // The factory lambda ignores its player argument and passes only the sync id and
            // inventory; the menu title comes from the translation key.
            player.method_17355(new class_747(
                    (syncId, inv, p) -> new ScrivenerAnvilScreenHandler(syncId, inv),
                    class_2561.method_43471("block.heirloom.scrivener_anvil")));
        }
        // The success result is returned on both sides, including the client side, where nothing
        // is opened.
        return class_1269.field_5812;
    }

}
