package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;

/** J30: the client's attack-held report survives its codec both ways. */
class AttackHeldPayloadTest {
    @Test
    void survivesCodecBothWays() {
        for (boolean held : new boolean[] {true, false}) {
            class_2540 out = new class_2540();
            AttackHeldPayload.CODEC.encode(out, new AttackHeldPayload(held));

            assertEquals(new AttackHeldPayload(held), AttackHeldPayload.CODEC.decode(new class_2540(out.toByteArray())));
        }
    }
}
