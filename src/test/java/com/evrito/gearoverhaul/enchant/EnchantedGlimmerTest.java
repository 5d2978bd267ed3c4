package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import net.minecraft.class_1542;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** A glimmer settles on exposed deepslate near a player below y 0; mining it drops a shard. */
class EnchantedGlimmerTest {
    @Test
    void glimmerSettlesAndDropsAShard() {
        MinecraftServer server = ModFixture.start();
        class_3218 world = server.getOverworld();
        class_3222 player = server.join("Delver");
        player.method_5808(0.5, -20, 0.5, 0, 0);
        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) world.setBlockState(new class_2338(x, -21, z), class_2246.field_28888.getDefaultState());
        for (int t = 0; t < 140 * 20; t++) server.tick();

        for (int x = -10; x <= 10; x++)
            for (int z = -10; z <= 10; z++) player.breakBlock(new class_2338(x, -21, z));
        long shards = world.getEntities().stream()
                .filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(EnchantItems.ENCHANTED_STONE_SHARD)).count();
        // Two seeds at most stand at once, and only they drop a shard.
        assertTrue(shards >= 1 && shards <= 2, "shards: " + shards);
    }
}
