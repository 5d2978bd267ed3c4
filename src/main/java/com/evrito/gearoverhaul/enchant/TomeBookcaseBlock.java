/*
 * Stores Arcane Tomes in a block entity and returns them on use. Only the server acts: a held tome
 * goes one at a time into the entity's first free slot, and an empty hand draws from the last
 * filled slot unless the player already carries a tome. When the block is replaced, its stored
 * tomes are scattered at its position.
 */
package com.evrito.gearoverhaul.enchant;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A bookcase holding up to 16 Arcane Tomes. Using it with a tome in hand stores the tome;
 * using it with an empty hand draws the last stored tome, but a player carries only one
 * tome at a time.
 */
public class TomeBookcaseBlock extends class_2237 {

    /**
     * Built from the constructor alone, so the block carries no codec state beyond its settings.
     */
    public static final MapCodec<TomeBookcaseBlock> CODEC = TomeBookcaseBlock.method_54094(TomeBookcaseBlock::new);

    public TomeBookcaseBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TomeBookcaseBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        // The client does nothing and reports success, so inventory changes happen only on the
        // server.
        if (world.method_8608()) return class_1269.field_5812;
        if (!(world.method_8321(pos) instanceof TomeBookcaseBlockEntity shelf)) return class_1269.field_5812;

        class_1799 held = player.method_6047();
        if (held.method_31574(EnchantItems.ARCANE_TOME)) {
            // deposit takes one tome off the held stack, so a player holding three tomes keeps two
            // in hand after a successful use.
            if (shelf.deposit(held)) {
                world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 0.9f, 1.0f);
            } else {
                player.method_7353(class_2561.method_43470("The bookcase is full.").method_27692(class_124.field_1080), true);
            }
        } else if (held.method_7960()) {
            // A player who already carries a tome may not draw another.
            if (EnchantEffects.carriesTome(player)) {
                player.method_7353(class_2561.method_43470("You can carry only one tome at a time.").method_27692(class_124.field_1080), true);
            } else {
                class_1799 out = shelf.withdraw();
                if (!out.method_7960()) {
                    // If the inventory has no room, the tome is dropped near the player rather
                    // than lost.
                    player.method_31548().method_7398(out);
                    world.method_8396(null, pos, class_3417.field_17481, class_3419.field_15245, 0.8f, 1.2f);
                } else {
                    player.method_7353(class_2561.method_43470("The bookcase is empty.").method_27692(class_124.field_1080), true);
                }
            }
        }
        // Every branch, including a held item that is neither a tome nor empty, ends as a handled
        // use.
        return class_1269.field_5812;
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Tomes are scattered before the superclass call, while the entity can still be found at
        // pos.
        if (world.method_8321(pos) instanceof class_1263 inv) {
            class_1264.method_5451(world, pos, inv);
        }
        super.method_66388(state, world, pos, moved);
    }
}
