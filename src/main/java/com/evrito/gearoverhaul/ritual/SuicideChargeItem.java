/*
 * Using the item on the server checks the chest-slot item with ChargeHandler.isEligible. If the
 * check passes, ChargeHandler.arm lights the charge, the player is told, and one item is taken
 * from the hand that used it.
 */
package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * The suicide charge. Used while wearing an eligible chestplate, it arms the
 * charge through {@link ChargeHandler}; the item itself is consumed.
 */
public class SuicideChargeItem extends class_1792 {

    public SuicideChargeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The client returns success without any checks; eligibility and arming run only on the
        // server.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        if (user instanceof class_3222 player) {
            class_1799 chest = player.method_6118(class_1304.field_6174);
            if (!ChargeHandler.isEligible(chest)) {
                player.method_7353(class_2561.method_43470("Only a chestplate tempered to 19 dares this charge.")
                        .method_27692(class_124.field_1080), true);
                // An ineligible chestplate gives a failure result and leaves the item unspent.
                return class_1269.field_5814;
            }
            ChargeHandler.arm(player);
            player.method_7353(class_2561.method_43470("The charge is lit \u2014 brace yourself.")
                    .method_27692(class_124.field_1061), true);
            // Consume the charge.
            player.method_5998(hand).method_7934(1);
            return class_1269.field_5812;
        }
        // A user on the server that is not a server player gets a pass result, and nothing is
        // armed or consumed.
        return class_1269.field_5811;
    }
}
