/*
 * Defines the Tempering Station block, which carries a TemperingStationBlockEntity, draws with its
 * block model and, when used, opens the entity's screen for the player.
 */
package com.evrito.gearoverhaul.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** The Tempering Station: using it opens the station screen. */
public class TemperingStationBlock extends class_2237 {
    /**
     * Rebuilds the block from its settings through the constructor; the getter below hands it to
     * the game.
     */
    public static final MapCodec<TemperingStationBlock> CODEC = method_54094(TemperingStationBlock::new);

    public TemperingStationBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed station gets its own entity, and that entity is the screen factory looked up
        // on use.
        return new TemperingStationBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // The screen opens only on the server; the client hears of it from there.
        if (!world.method_8608() && world.method_8321(pos) instanceof class_3908 factory) {
            player.method_17355(factory);
        }
        // Success is returned on both sides, even when no screen opened because the position held
        // no screen-providing entity.
        return class_1269.field_5812;
    }
}
