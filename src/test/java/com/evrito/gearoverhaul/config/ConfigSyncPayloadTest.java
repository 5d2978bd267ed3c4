package com.evrito.gearoverhaul.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.evrito.gearoverhaul.ModFixture;

import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

/** The server's settings reach the client through the payload's codec. */
class ConfigSyncPayloadTest {
    @Test
    void carriesTheSettingsActiveReadersUse() {
        ModFixture.start();
        HeirloomConfig server = new HeirloomConfig();
        server.ritualsEnabled = false;
        server.setMilestoneThreshold("BOW", 7, 100);
        server.temperMaterials.put("minecraft:bow@2", "1 minecraft:diamond");
        server.manuscriptDropCooldown = 0;
        class_2540 buf = new class_2540();
        ConfigSyncPayload.CODEC.encode(buf, ConfigSyncPayload.of(server));

        HeirloomConfig received = ConfigSyncPayload.CODEC.decode(new class_2540(buf.toByteArray())).toConfig();

        assertFalse(received.ritualsEnabled);
        assertEquals(7, received.milestoneThreshold("BOW", 100));
        assertEquals("1 minecraft:diamond", received.temperMaterials.get("minecraft:bow@2"));
        assertEquals(0, received.manuscriptDropCooldown);
    }
}
