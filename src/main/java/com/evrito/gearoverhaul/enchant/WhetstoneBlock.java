package com.evrito.gearoverhaul.enchant;

import com.evrito.gearoverhaul.usage.UsageGate;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A player holding a damageable sword, axe, or mace can use the block to hone a Honed Brand,
 * paying for it with durability from the weapon.
 */
public class WhetstoneBlock extends class_2248 {

    /**
     * Damage dealt to the weapon per Brand. A blade with 250 durability left drops to 234.
     */
    private static final int SHARPEN_COST = 16;

    public WhetstoneBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        class_1799 weapon = player.method_6047();
        UsageGate.Kind kind = UsageGate.kindOf(weapon);
        boolean blade = kind == UsageGate.Kind.SWORD || kind == UsageGate.Kind.AXE || kind == UsageGate.Kind.MACE;
        // Items outside the sword, axe and mace kinds, or without durability, get only a hint. It
        // is sent from the server so it shows once.
        if (!blade || !weapon.method_7963()) {
            if (!world.method_8608()) {
                player.method_7353(class_2561.method_43470("Hold a blade against the Whetstone to hone a Brand.")
                        .method_27692(class_124.field_1080), true);
            }
            return class_1269.field_5811;
        }

        // The client stops here. Wear, the new Brand, sound and particles happen only on the
        // server.
        if (!(world instanceof class_3218 sw)) return class_1269.field_5812;

        // Wear the weapon down as the cost of honing.
        weapon.method_61653(SHARPEN_COST, player);
        // Give the player the honed Brand, dropping it if the inventory is full.
        player.method_31548().method_7398(new class_1799(EnchantItems.HONED_BRAND));

        sw.method_8396(null, pos, class_3417.field_16865, class_3419.field_15245, 0.8f, 1.2f);
        // Sixteen particles burst from the centre of the block's top face, at x+0.5, y+1.0, z+0.5.
        sw.method_65096(class_2398.field_11205, pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5,
                16, 0.35, 0.2, 0.35, 0.12);

        return class_1269.field_5812;
    }
}
