package com.evrito.gearoverhaul.ritual;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/** The data components a blade pulled from the Ritual Forge carries to the quench trough. */
public final class RitualComponents {
    /** The blade's heat at the moment it was pulled. */
    public static final class_9331<Integer> FORGE_HEAT = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("heirloom", "forge_heat"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_49675).method_57880());
    /** The world time of the pull; the trough's quench window runs from it. */
    public static final class_9331<Long> FORGE_PULL_TICK = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("heirloom", "forge_pull_tick"),
            class_9331.<Long>method_57873().method_57881(Codec.LONG).method_57882(class_9135.field_48551).method_57880());

    private RitualComponents() {}

    /** Loading this class registers the components; call once, before any blade is pulled. */
    public static void register() {
    }
}
