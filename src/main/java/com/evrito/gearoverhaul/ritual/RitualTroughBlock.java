package com.evrito.gearoverhaul.ritual;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * The quench trough. A blade pulled from the Ritual Forge is quenched here by using the trough
 * while holding it.
 *
 * <ul>
 *   <li><b>Melted</b> — the blade slumps and the rite fails.</li>
 *   <li><b>White heat, quenched in time</b> — the rite is finished via {@link Rituals#finish}.</li>
 *   <li><b>Otherwise</b> — the rite does not hold and must be begun again.</li>
 * </ul>
 */
public class RitualTroughBlock extends class_2248 {
    public RitualTroughBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5812;
        class_1799 held = player.method_6047();
        if (!held.method_57826(RitualComponents.FORGE_HEAT)) return class_1269.field_5811;

        int heat = held.method_58695(RitualComponents.FORGE_HEAT, 0);
        long pullTick = held.method_58695(RitualComponents.FORGE_PULL_TICK, 0L);
        // Consume the pull markers whatever the outcome — you get one quench per pull.
        held.method_57381(RitualComponents.FORGE_HEAT);
        held.method_57381(RitualComponents.FORGE_PULL_TICK);
        // Safe cast: the early return above means only the server reaches here.
        class_3218 serverWorld = (class_3218) world;
        class_243 effectPos = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5);
        // The quench must come within 100 ticks of the pull.
        boolean inTime = world.method_75260() - pullTick <= 100L;

        // Melting is tested first, so a melted blade fails however fast it is quenched; the temper
        // was already taken at the pull.
        if (SwordRitual.isMelting(heat)) {
            serverWorld.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 1.0f, 0.6f);
            serverWorld.method_65096(class_2398.field_11237, effectPos.field_1352, effectPos.field_1351, effectPos.field_1350, 30, 0.3, 0.3, 0.3, 0.02);
            player.method_7353(class_2561.method_43470("The molten blade slumps, set wrong \u2014 it has lost a temper. Retemper it.")
                    .method_27692(class_124.field_1061), true);
        } else if (inTime && SwordRitual.inWhiteHot(heat) && Rituals.finish(held, serverWorld, effectPos, player)) {
            serverWorld.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 1.0f, 1.2f);
            serverWorld.method_65096(class_2398.field_11237, effectPos.field_1352, effectPos.field_1351, effectPos.field_1350, 30, 0.3, 0.3, 0.3, 0.02);
        } else {
            serverWorld.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.8f, 0.7f);
            serverWorld.method_65096(class_2398.field_11251, effectPos.field_1352, effectPos.field_1351, effectPos.field_1350, 15, 0.3, 0.3, 0.3, 0.01);
            player.method_7353(class_2561.method_43470("The blade hisses, but the rite does not hold. Begin again.")
                    .method_27692(class_124.field_1080), true);
        }
        // Success is returned on every path, since the markers were consumed above.
        return class_1269.field_5812;
    }
}
