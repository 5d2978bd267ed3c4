package com.evrito.gearoverhaul.config;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** The server's settings, sent to each player on join so both sides temper by the same rules. */
public record ConfigSyncPayload(String json) implements class_8710 {
    public static final class_8710.class_9154<ConfigSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("heirloom", "config_sync"));
    /** On the wire it is the settings as one JSON string. */
    public static final class_9139<class_2540, ConfigSyncPayload> CODEC =
            class_9139.method_56434(class_9135.field_48554, ConfigSyncPayload::json, ConfigSyncPayload::new);

    public static ConfigSyncPayload of(HeirloomConfig config) {
        return new ConfigSyncPayload(config.toJson());
    }

    public HeirloomConfig toConfig() {
        return HeirloomConfig.fromJson(json);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
