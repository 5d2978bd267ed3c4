/*
 * Wires the muster standard into the world. It creates a MusterStandardBlockEntity for its
 * position and installs that entity's static tick on the server only. A server-side use becomes a
 * call to begin. On removal it calls onRemoved, so a running muster ends with no reward and its
 * wave despawned. On the client, use returns success and does nothing else.
 */
package com.evrito.gearoverhaul.enchant;

import com.mojang.serialization.MapCodec;
import com.evrito.gearoverhaul.block.HeirloomBlockEntities;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The Muster Standard. Right-clicking begins a muster; chat feedback plus
 * sounds/particles on the block carry the state. All the logic lives in the
 * block entity; the block is the wiring.
 */
public class MusterStandardBlock extends class_2237 {

    public static final MapCodec<MusterStandardBlock> CODEC = method_54094(MusterStandardBlock::new);

    public MusterStandardBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MusterStandardBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // No ticker on the client. On the server, method_31618 gives back the ticker only when the
        // requested type is MUSTER_STANDARD, and null otherwise.
        return world.method_8608() ? null
                : method_31618(type, HeirloomBlockEntities.MUSTER_STANDARD,
                        (tickerWorld, pos, tickerState, entity) -> MusterStandardBlockEntity.tick(tickerWorld, pos, tickerState, entity));
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client answers at once, so only the server starts musters.
        if (world.method_8608()) {
            return class_1269.field_5812;
        }
        // All three checks must pass. A missing entity or a player that is not a class_3222 turns
        // the use into a silent success.
        if (world.method_8321(pos) instanceof MusterStandardBlockEntity muster
                && player instanceof class_3222 serverPlayer
                && world instanceof class_3218 serverWorld) {
            // begin returns false only while a muster is already running, so this is the only
            // feedback a use can produce. The true argument sends it as an overlay message.
            if (!muster.begin(serverWorld, serverPlayer)) {
                serverPlayer.method_7353(class_2561.method_43470("The muster is already underway.")
                        .method_27692(class_124.field_1080), true);
            }
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_66388(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
        // Broken mid-muster: the fight is void — no reward, no strays.
        if (world.method_8321(pos) instanceof MusterStandardBlockEntity muster) {
            // The entity is looked up and cleaned up before the superclass call.
            muster.onRemoved();
        }
        super.method_66388(state, world, pos, moved);
    }
}
