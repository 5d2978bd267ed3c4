package com.evrito.gearoverhaul.temper;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/** The data component that holds a stack's temper level (1 to 25; level 0 is never stored). */
public final class TemperComponents {
    /** Saved with the stack and sent to clients, so tooltips and the station screen can read it. */
    public static final class_9331<Integer> TEMPER_LEVEL = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("heirloom", "temper_level"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_49675).method_57880());

    private TemperComponents() {}

    /** Loading this class registers the component; call once, before any stack is tempered. */
    public static void register() {
    }
}
