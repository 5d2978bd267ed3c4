/*
 * Routes heating to the block entity through a ticker built only when method_8608() is false,
 * while use of the block either inserts an eligible held blade or pulls out the heating one. A
 * pulled blade is stamped with FORGE_HEAT and FORGE_PULL_TICK, which RitualTroughBlock reads to
 * judge the quench. An insert must come before a pull, because pulling only happens while
 * forge.isHeating() is true.
 */
package com.evrito.gearoverhaul.ritual;

import com.mojang.serialization.MapCodec;
import com.evrito.gearoverhaul.block.HeirloomBlockEntities;
import com.evrito.gearoverhaul.temper.Tempering;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The Ritual Forge: heats an eligible blade over time; using it again pulls the blade out hot
 * for quenching.
 *
 * <p>The {@link RitualForgeBlockEntity} does the heat-over-time work.
 */
public class RitualForgeBlock extends class_2237 {
    /**
     * Built from the settings constructor and handed back by method_53969, so the codec and the
     * constructor stay tied.
     */
    public static final MapCodec<RitualForgeBlock> CODEC = method_54094(RitualForgeBlock::new);

    public RitualForgeBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RitualForgeBlockEntity(pos, state);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Each tick is forwarded to RitualForgeBlockEntity.tick, but only when the requested type
        // matches RITUAL_FORGE, as checked by method_31618.
        return world.method_8608() ? null : method_31618(type, HeirloomBlockEntities.RITUAL_FORGE,
                (level, blockPos, blockState, blockEntity) -> RitualForgeBlockEntity.tick(level, blockPos, blockState, blockEntity));
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5812;
        if (!(world.method_8321(pos) instanceof RitualForgeBlockEntity forge)) return class_1269.field_5811;
        class_1799 held = player.method_6047();

        if (forge.isHeating()) {
            // Pull the blade out, recording its heat at the moment of pulling.
            int heatAtPull = forge.heat();
            class_1799 blade = forge.pull();
            blade.method_57379(RitualComponents.FORGE_HEAT, heatAtPull);
            // RitualTroughBlock accepts the quench only within 100 ticks of this value, so a blade
            // pulled at tick 5000 passes at tick 5100 and fails at tick 5101.
            blade.method_57379(RitualComponents.FORGE_PULL_TICK, world.method_75260()); // quench timing window opens
            // An empty main hand takes the blade directly; otherwise it goes into the inventory
            // through method_7398.
            if (held.method_7960()) {
                player.method_6122(class_1268.field_5808, blade);
            } else {
                player.method_31548().method_7398(blade);
            }
            world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.6f, 1.2f);
            if (SwordRitual.isMelting(heatAtPull)) {
                // The blade was left past the heat cap and loses one temper level.
                int level = Tempering.getLevel(blade);
                // The check keeps the level from going below zero, so a level-0 blade stays at 0
                // but still gets the melted message.
                if (level > 0) Tempering.setLevel(blade, level - 1);
                player.method_7353(class_2561.method_43470("The sword melted \u2014 retemper it.").method_27692(class_124.field_1061), true);
            } else {
                player.method_7353(class_2561.method_43470("You pull the glowing blade \u2014 quench it, quickly.").method_27692(class_124.field_1065), true);
            }
            return class_1269.field_5812;
        }
        if (SwordRitual.isEligible(held)) {
            // The forge stores a copy and the main hand is then emptied, so only the forge keeps
            // the blade.
            forge.start(held.method_7972());
            player.method_6122(class_1268.field_5808, class_1799.field_8037);
            world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.5f, 1.0f);
            player.method_7353(class_2561.method_43470("The blade settles into the coals and begins to heat.").method_27692(class_124.field_1080), true);
            return class_1269.field_5812;
        }
        // A use with neither a heating forge nor an eligible held item gives the same result as a
        // missing block entity.
        return class_1269.field_5811;
    }
}
