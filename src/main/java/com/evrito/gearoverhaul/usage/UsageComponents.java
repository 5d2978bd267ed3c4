package com.evrito.gearoverhaul.usage;

import com.mojang.serialization.Codec;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

/** The data component that counts the work a gear piece has done towards its usage milestone. */
public final class UsageComponents {
    /** Saved with the stack and sent to clients, so the milestone tooltip can read it. */
    public static final class_9331<Integer> USAGE = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60655("heirloom", "usage"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_49675).method_57880());

    private UsageComponents() {}

    /** Loading this class registers the component; call once, before any usage is counted. */
    public static void register() {
    }
}
