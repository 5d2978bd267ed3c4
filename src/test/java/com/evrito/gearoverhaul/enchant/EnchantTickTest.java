/*
 * Drives a fresh server and player through each trigger EnchantTick listens to: a kill and lethal
 * hits, whole server ticks with movement flags set, block breaks with item drops lying at the
 * block, and the attack-held payload for spears. Each test equips gear built by
 * EnchantEffectsTest.gear from an item id, an attribute and a level. It then fires the real event
 * or tick and reads the outcome back off the player, a mob, a drop or the stack.
 */
package com.evrito.gearoverhaul.enchant;

import static com.evrito.gearoverhaul.enchant.EnchantEffectsTest.gear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1322;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The attributes through EnchantTick's hooks: the server's death events, its ticks and the break event. */
class EnchantTickTest {
    private MinecraftServer server;
    private class_3218 world;
    private class_3222 player;

    /**
     * Runs before every test, so each test starts from the server ModFixture.start returns, its
     * overworld and a newly joined player.
     */
    @BeforeEach
    void start() {
        server = ModFixture.start();
        world = server.getOverworld();
        player = server.join("Tester");
    }

    @Test
    void killAndDeathHooks() {
        player.method_6122(class_1268.field_5808, gear("iron_sword", ArcaneAttribute.BLOODLUST, 2));
        // The mob takes 100 damage from the player's attack source, so the kill counts as the
        // player's and the kill hook fires. Bloodlust at level 2 then shows as a value of 120 on
        // the effect it grants and a food level of 19.
        new class_1642(class_1299.field_6051, world).method_64397(world, player.attackSource(), 100f);
        assertEquals(120, player.method_6112(class_1294.field_5910).method_5584());
        assertEquals(19, player.method_7344().method_7586());

        // Grave Ward needs two warded pieces worn, and leaves the player at 1 health.
        class_1282 blow = new class_1282(null, null);
        // With only one Grave Ward chestplate in slot 38, the 100 damage from a source with no
        // attacker leaves the player not alive.
        player.method_31548().method_5447(38, gear("iron_chestplate", ArcaneAttribute.GRAVE_WARD, 1));
        player.method_64397(world, blow, 100f);
        assertFalse(player.method_5805());
        // A second player joins because the first has just died. It wears warded pieces in slots
        // 38 and 36, and the same blow leaves it at 1 health with the ward's effect reading 1.
        class_3222 warded = server.join("Warded");
        warded.method_31548().method_5447(38, gear("iron_chestplate", ArcaneAttribute.GRAVE_WARD, 1));
        warded.method_31548().method_5447(36, gear("iron_boots", ArcaneAttribute.GRAVE_WARD, 1));
        warded.method_64397(world, blow, 100f);
        assertEquals(1f, warded.method_6032());
        assertEquals(1, warded.method_6112(class_1294.field_5911).method_5578());
    }

    @Test
    void perTickHooks() {
        // A flat modifier of 10 gives the player a known armour value to measure against; the id
        // only names the modifier.
        player.method_5996(class_5134.field_23724).method_26835(
                new class_1322(class_2960.method_60655("heirloom", "test_armor"), 10, class_1322.class_1323.field_6328));
        player.method_31548().method_5447(38, gear("iron_chestplate", ArcaneAttribute.TIDEBORN, 1));
        // Only the third flag is set. After one tick the Tideborn effect is present and the armour
        // still reads the full 10.
        player.setFlags(false, false, true, false);
        server.tick();
        assertTrue(player.method_6059(class_1294.field_5923));
        assertEquals(10, player.method_45325(class_5134.field_23724));

        // Bulwark Stance: half the armour standing, a fifth sprinting, all of it crouched.
        player.method_31548().method_5447(37, gear("iron_leggings", ArcaneAttribute.BULWARK_STANCE, 1));
        // Worked from the modifier of 10: no flags gives 10 × 1/2 = 5, the second flag gives 10 ×
        // 1/5 = 2, and the first flag gives all 10. One tick after each flag change lets the hook
        // recompute.
        player.setFlags(false, false, false, false);
        server.tick();
        assertEquals(5, player.method_45325(class_5134.field_23724), 1e-9);
        player.setFlags(false, true, false, false);
        server.tick();
        assertEquals(2, player.method_45325(class_5134.field_23724), 1e-9);
        player.setFlags(true, false, false, false);
        server.tick();
        assertEquals(10, player.method_45325(class_5134.field_23724), 1e-9);

        // Lifedrink held costs a hunger point every 30 s.
        player.method_6122(class_1268.field_5808, gear("iron_sword", ArcaneAttribute.LIFEDRINK, 1));
        // 600 ticks at the game's 20 per second make 30 s, so exactly one point is lost and the
        // food level ends at 19.
        for (int i = 0; i < 600; i++) server.tick();
        assertEquals(19, player.method_7344().method_7586());
    }

    @Test
    void blockBreakHooks() {
        // A stone block is set and then broken at a fixed spot with the Haste pickaxe held. After
        // the break the effect reads 60 and the stack's value reads 1.
        class_2338 pos = new class_2338(0, 64, 0);
        world.setBlockState(pos, class_2246.field_10340.getDefaultState());
        class_1799 haste = gear("iron_pickaxe", ArcaneAttribute.HASTE, 1);
        player.method_6122(class_1268.field_5808, haste);
        player.breakBlock(pos);
        assertEquals(60, player.method_6112(class_1294.field_5917).method_5584());
        assertEquals(1, haste.method_7919());

        // Kindling smelts the drops the break leaves; Telekinesis takes them in.
        for (ArcaneAttribute bounty : new ArcaneAttribute[] {ArcaneAttribute.KINDLING, ArcaneAttribute.TELEKINESIS}) {
            // Each pass refills the block, spawns one raw iron drop at its centre and breaks the
            // block with the attribute under test. One tick lets the hook act on the drop, which
            // is then discarded so it does not reach the next pass.
            world.setBlockState(pos, class_2246.field_10340.getDefaultState());
            class_1542 drop = new class_1542(world, 0.5, 64.2, 0.5, ModFixture.stack("raw_iron", 1));
            world.method_8649(drop);
            player.method_6122(class_1268.field_5808, gear("iron_pickaxe", bounty, 1));
            player.breakBlock(pos);
            server.tick();
            // Kindling turns the same entity's stack into an iron ingot; Telekinesis instead puts
            // the raw iron into inventory slot 1.
            if (bounty == ArcaneAttribute.KINDLING) assertTrue(drop.method_6983().method_31574(ModFixture.item("iron_ingot")));
            else assertTrue(player.method_31548().method_5438(1).method_31574(ModFixture.item("raw_iron")));
            drop.method_31472();
        }
        // Kindling's extra drop is a chance per drop, not one that chains: a single drop smelts to at most 2.
        List<class_1542> drops = new ArrayList<>();
        // 200 separate drops of one raw iron give the per-drop chance many tries, so an extra that
        // chained would be likely to show.
        for (int i = 0; i < 200; i++) {
            drops.add(new class_1542(world, 0.5, 64.2, 0.5, ModFixture.stack("raw_iron", 1)));
            world.method_8649(drops.get(i));
        }
        class_1799 kindling = gear("iron_pickaxe", ArcaneAttribute.KINDLING, 3);
        kindling.method_57379(class_9334.field_50072, 1000);
        player.method_6122(class_1268.field_5808, kindling);
        world.setBlockState(pos, class_2246.field_10340.getDefaultState());
        player.breakBlock(pos);
        server.tick();
        // Each drop starts at 1. Smelting keeps it at 1 and one extra makes 2, so any count above
        // 2 would mean the extra rolled more than once on that drop.
        assertTrue(drops.stream().allMatch(d -> d.method_6983().method_7947() <= 2));
    }

    @Test
    void spearChargeAndBrace() {
        // Charge: wound while the client reports the attack key held, thrown on release, then winded.
        class_1799 charge = gear("iron_spear", ArcaneAttribute.CHARGE, 1);
        player.method_6122(class_1268.field_5808, charge);
        for (boolean again : new boolean[] {false, true}) {
            // Velocity is zeroed before each pass so the z value read afterwards comes only from
            // the release.
            player.method_18800(0, 0, 0);
            ServerPlayNetworking.receive(player, new AttackHeldPayload(true));
            // The key is reported held for 40 ticks, then released with one more tick for the
            // throw.
            for (int i = 0; i < 40; i++) server.tick();
            ServerPlayNetworking.receive(player, new AttackHeldPayload(false));
            server.tick();
            // The first release throws the player forward at 1.6 on z. The second comes while the
            // spear is cooling down and moves the player not at all.
            assertEquals(again ? 0 : 1.6, player.method_18798().field_1350, 1e-6);
        }
        assertTrue(player.method_7357().method_7904(charge));

        // Brace: a held spear shoves the mob in front and hurts it, and the shove costs the player.
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        // The mob stands two blocks along z, facing a player at yaw 0. One tick with the key held
        // takes 0.5 health from both the mob and the player and leaves the mob moving away on z.
        zombie.method_5808(0, 0, 2, 0, 0);
        world.method_8649(zombie);
        player.method_6122(class_1268.field_5808, gear("iron_spear", ArcaneAttribute.BRACE, 1));
        ServerPlayNetworking.receive(player, new AttackHeldPayload(true));
        server.tick();
        assertEquals(19.5f, zombie.method_6032());
        assertTrue(zombie.method_18798().field_1350 > 0);
        assertEquals(19.5f, player.method_6032());
    }
}
