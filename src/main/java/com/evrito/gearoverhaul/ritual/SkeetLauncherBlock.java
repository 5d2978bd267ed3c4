package com.evrito.gearoverhaul.ritual;

import com.mojang.serialization.MapCodec;
import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A launcher loaded with clay pigeons. While it receives a redstone signal it
 * fires a pigeon every 2 s; its block entity tracks a 5-in-a-row skeet streak
 * with a bow.
 */
public class SkeetLauncherBlock extends class_2237 {

    /**
     * Codec built from the settings-only constructor; method_53969 hands it out so this block type
     * can be serialized.
     */
    public static final MapCodec<SkeetLauncherBlock> CODEC = method_54094(SkeetLauncherBlock::new);

    public SkeetLauncherBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SkeetLauncherBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker exists only on the server side, so the firing timer and streak never advance
        // on a client.
        return world.method_8608() ? null
                : method_31618(type, HeirloomBlockEntities.SKEET_LAUNCHER,
                (w, p, s, be) -> SkeetLauncherBlockEntity.tick(w, p, s, be));
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
            class_3965 hit) {
        // The menu opens only on the server, and only if the block entity at pos provides a
        // screen. The same result is returned even when nothing opened.
        if (!world.method_8608() && world.method_8321(pos) instanceof class_3908 factory) {
            player.method_17355(factory);
        }
        return class_1269.field_5812;
    }
}
