/*
 * Checks the numbers each arcane attribute produces at its hooks, both through EnchantEffects and
 * PhalanxEffects directly and through the mixins' private handlers called by reflection. Before
 * each test, start() provides a fresh server, world and joined player. gear() builds stacks with
 * one attribute in slot 0 at a chosen level, and they are put in the player's hand or armour
 * slots, where the effects read them. Most figures are paired with the same call on a plain stack
 * or at another temper level, so a change to a formula shows up as one wrong number.
 */
package com.evrito.gearoverhaul.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evrito.gearoverhaul.ModFixture;
import com.evrito.gearoverhaul.mixin.BowItemMixin;
import com.evrito.gearoverhaul.mixin.CrossbowItemMixin;
import com.evrito.gearoverhaul.mixin.ExperienceOrbEntityMixin;
import com.evrito.gearoverhaul.mixin.HeavySwingItemMixin;
import com.evrito.gearoverhaul.mixin.MaceItemMixin;
import com.evrito.gearoverhaul.mixin.TridentEntityMixin;
import com.evrito.gearoverhaul.mixin.TridentItemMixin;
import com.evrito.gearoverhaul.temper.Tempering;

import java.lang.reflect.Method;
import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1531;
import net.minecraft.class_1538;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8103;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** What each hook gives with and without its attribute. */
class EnchantEffectsTest {
    private MinecraftServer server;
    private class_3218 world;
    private class_3222 player;

    @BeforeEach
    void start() {
        // Run before every test, so health, velocity, effects and held items from one test do not
        // carry into the next.
        server = ModFixture.start();
        world = server.getOverworld();
        player = server.join("Tester");
    }

    /** A damageable stack of the item carrying the attribute at the level. */
    static class_1799 gear(String item, ArcaneAttribute attribute, int level) {
        class_1799 stack = ModFixture.stack(item, 1);
        // This 100 is the ceiling the wear checks count against; the Sturdy stack below takes 97
        // of it.
        stack.method_57379(class_9334.field_50072, 100);
        // A null attribute gives a plain stack with no slots, the baseline for each comparison.
        if (attribute == null) return stack;
        // The direction fills slot 0 of the empty stack, which is then primed and given the
        // attribute's display name and the level, in that order on the same slot.
        EnchantComponents.addDirection(stack, attribute.direction);
        EnchantComponents.primeSlot(stack, 0);
        EnchantComponents.setAttribute(stack, 0, attribute.displayName);
        EnchantComponents.setLevel(stack, 0, level);
        return stack;
    }

    private void hold(class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    private void wear(class_1304 slot, class_1799 stack) {
        // field_6174 maps to inventory index 38 and field_6172 to 37, and every other slot,
        // including the field_6166 used for boots, goes to 36.
        player.method_31548().method_5447(slot == class_1304.field_6174 ? 38 : slot == class_1304.field_6172 ? 37 : 36, stack);
    }

    private static Object call(Object target, String name, Object... args) throws Exception {
        // Walks from the target's class up through its superclasses and invokes the first declared
        // method with a matching name, ignoring parameter types, so an overloaded name runs
        // whichever getDeclaredMethods lists first.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    m.setAccessible(true);
                    // setAccessible allows the private handlers to run, and exceptions from invoke
                    // pass straight out of the test.
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    void meleeAndRangedDamage() {
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        class_1531 stand = new class_1531(class_1299.field_6131, world);
        // A plain sword adds 0. Power 2 adds 2, Slayer 1 adds 2 against the zombie but takes 1
        // against the armour stand, and Bane 2 adds 6 against the zombie.
        assertEquals(0f, EnchantEffects.meleeDamageBonus(gear("iron_sword", null, 0), zombie, player));
        assertEquals(2f, EnchantEffects.meleeDamageBonus(gear("iron_sword", ArcaneAttribute.POWER, 2), zombie, player));
        assertEquals(2f, EnchantEffects.meleeDamageBonus(gear("iron_sword", ArcaneAttribute.SLAYER, 1), zombie, player));
        assertEquals(-1f, EnchantEffects.meleeDamageBonus(gear("iron_sword", ArcaneAttribute.SLAYER, 1), stand, player));
        assertEquals(6f, EnchantEffects.meleeDamageBonus(gear("iron_sword", ArcaneAttribute.BANE, 2), zombie, player));
        // Riposte: the next hit within 2 s of being hurt, once.
        class_1799 riposte = gear("iron_sword", ArcaneAttribute.RIPOSTE, 1);
        // After recordHurt, the first hit gets +2 and the second gets 0 because the bonus is used
        // up.
        EnchantEffects.recordHurt(player);
        assertEquals(2f, EnchantEffects.meleeDamageBonus(riposte, zombie, player));
        assertEquals(0f, EnchantEffects.meleeDamageBonus(riposte, zombie, player));
        // Berserker's Hide is worn: below half health every blow gets +2 per level.
        wear(class_1304.field_6174, gear("iron_chestplate", ArcaneAttribute.BERSERKERS_HIDE, 1));
        // Health 6 is below half of the player's 20, so even the plain sword gets +2 from the worn
        // chestplate.
        player.method_6033(6f);
        assertEquals(2f, EnchantEffects.meleeDamageBonus(gear("iron_sword", null, 0), zombie, player));

        // On hit: Withering's rot and its wear of 4 − level.
        class_1799 withering = gear("iron_sword", ArcaneAttribute.WITHERING, 1);
        // Level 1 rot lasts 100 by method_5584 and wears the sword 4 − 1 = 3.
        EnchantEffects.applyMeleeOnHit(world, withering, zombie, player);
        assertEquals(100, zombie.method_6112(class_1294.field_5920).method_5584());
        assertEquals(3, withering.method_7919());
        // A plain sword puts no field_5920 effect on the stand.
        EnchantEffects.applyMeleeOnHit(world, gear("iron_sword", null, 0), stand, player);
        assertFalse(stand.method_6059(class_1294.field_5920));
        // Shockwave splashes its level on a mob nearby, not as the player's blow (no melee bonus again).
        class_1642 nearby = new class_1642(class_1299.field_6051, world);
        // Only this zombie is placed and added with method_8649, so it is the one the splash can
        // reach.
        nearby.method_5808(0, 0, 2, 0, 0);
        world.method_8649(nearby);
        class_1282[] splash = new class_1282[1];
        // The listener records the source of the damage the nearby zombie takes, so the test can
        // show the splash is not attributed to the player.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, base, taken, blocked) -> {
            if (entity == nearby) splash[0] = source;
        });
        EnchantEffects.applyMeleeOnHit(world, gear("iron_sword", ArcaneAttribute.SHOCKWAVE, 1), zombie, player);
        // From its starting 20, a level 1 splash leaves the nearby zombie at 19.
        assertEquals(19f, nearby.method_6032());
        assertNotSame(player, splash[0].method_5526());

        // Skewer replaces the blow with 5 scaled by temper.
        assertEquals(1.0f, EnchantEffects.skewerBaseDamage(gear("iron_spear", ArcaneAttribute.SKEWER, 1), 7f), 1e-5);
        // Untempered Skewer turns the 7 passed in into 1.0, while a plain spear passes the 7
        // through unchanged.
        assertEquals(7f, EnchantEffects.skewerBaseDamage(gear("iron_spear", null, 0), 7f));

        // A null stack gives a ranged bonus of 0, and Nock 1 takes 1; a plain bow multiplies
        // projectile damage by 1, Piercing 2 by 1.2.
        assertEquals(0f, EnchantEffects.rangedDamageBonus(null));
        assertEquals(-1f, EnchantEffects.rangedDamageBonus(gear("bow", ArcaneAttribute.NOCK, 1)));
        assertEquals(1f, EnchantEffects.projectileDamageMultiplier(gear("bow", null, 0)));
        assertEquals(1.2f, EnchantEffects.projectileDamageMultiplier(gear("bow", ArcaneAttribute.PIERCING, 2)), 1e-5);
        // Windburst: an arrow knocks its target back, away from the shooter, 0.5 blocks per level.
        EnchantEffects.windburstKnock(gear("bow", ArcaneAttribute.WINDBURST, 2), nearby, player);
        // Level 2 at 0.5 per level leaves the nearby zombie's field_1350 velocity at 1.0.
        assertEquals(1.0, nearby.method_18798().field_1350, 1e-6);
        // Marked Prey: the first arrow marks for 20% less, the next one cashes the mark in.
        assertEquals(1f, EnchantEffects.consumeMark(zombie, player));
        // With nothing held, the multiplier is 1. Holding Marked Prey 2, the first call marks the
        // target for 0.8 and the second cashes the mark in for 1.5.
        hold(gear("bow", ArcaneAttribute.MARKED_PREY, 2));
        assertEquals(0.8f, EnchantEffects.consumeMark(zombie, player), 1e-5);
        assertEquals(1.5f, EnchantEffects.consumeMark(zombie, player), 1e-5);
    }

    @Test
    void defenceAndDodge() {
        class_1282 hit = new class_1282(new class_1642(class_1299.field_6051, world), null);
        // hit has a zombie as its attacker; fall has no attacker and carries the tag field_42250.
        class_1282 fall = new class_1282(null, null, null, Set.of(class_8103.field_42250));
        // Without armour, 10 passes unchanged, and Bulwark 2 brings it to 9.2. The chestplate
        // stays on when the Cushioned 2 boots are added, so the fall figure of 4.6 is checked with
        // both pieces worn.
        assertEquals(10f, EnchantEffects.applyDefense(10f, player, hit));
        wear(class_1304.field_6174, gear("iron_chestplate", ArcaneAttribute.BULWARK, 2));
        assertEquals(9.2f, EnchantEffects.applyDefense(10f, player, hit), 1e-4);
        wear(class_1304.field_6166, gear("iron_boots", ArcaneAttribute.CUSHIONED, 2));
        assertEquals(4.6f, EnchantEffects.applyDefense(10f, player, fall), 1e-4);

        // Second Wind dodges a killing blow once per piece, not a lesser one.
        assertEquals(30f, EnchantEffects.trySecondWindDodge(player, hit, 30f));
        // Before the leggings, 30 passes. With Second Wind 1, a 5 the player survives passes, a 30
        // is dodged to 0, and a second 30 passes because the dodge is spent.
        wear(class_1304.field_6172, gear("iron_leggings", ArcaneAttribute.SECOND_WIND, 1));
        assertEquals(5f, EnchantEffects.trySecondWindDodge(player, hit, 5f));
        assertEquals(0f, EnchantEffects.trySecondWindDodge(player, hit, 30f));
        assertEquals(30f, EnchantEffects.trySecondWindDodge(player, hit, 30f));
    }

    @Test
    void bloodbathLocksEveryHealButItsOwn() {
        // Health starts at 10 so the heals below have room.
        player.method_6033(10f);
        assertFalse(EnchantEffects.healLocked(player));
        hold(gear("iron_sword", ArcaneAttribute.BLOODBATH, 1));
        // Holding Bloodbath locks healing, yet onKill still raises health from 10 to 12.
        assertTrue(EnchantEffects.healLocked(player));
        EnchantEffects.onKill(world, player);
        assertEquals(12f, player.method_6032());
        hold(gear("iron_sword", ArcaneAttribute.LIFEDRINK, 2));
        // Lifedrink 2 on a 10-point hit raises health from 12 to 14.
        EnchantEffects.lifedrink(player, player.method_6047(), 10f);
        assertEquals(14f, player.method_6032(), 1e-4);
    }

    @Test
    void miningSpeedAndDurability() {
        class_1799 plain = gear("iron_pickaxe", null, 0);
        // A plain pickaxe gives 1 and Overclock 1 gives 1.4.
        assertEquals(1f, EnchantEffects.breakSpeedMultiplier(plain, player, null));
        assertEquals(1.4f, EnchantEffects.breakSpeedMultiplier(gear("iron_pickaxe", ArcaneAttribute.OVERCLOCK, 1), player, null), 1e-5);
        // Deepcut 2 is checked with the player moved to y −10, where it gives 1.5.
        player.method_5808(0, -10, 0, 0, 0);
        assertEquals(1.5f, EnchantEffects.breakSpeedMultiplier(gear("iron_pickaxe", ArcaneAttribute.DEEPCUT, 2), player, null), 1e-5);

        // A plain pickaxe returns the amount unchanged. Tough 2 cuts 10 to 6, Ancestral 1 returns
        // 10 for 8, and Sturdy 1 with 97 of its 100 used returns 2 for 5.
        assertEquals(10, EnchantEffects.toughReduce(plain, 10));
        assertEquals(6, EnchantEffects.toughReduce(gear("iron_pickaxe", ArcaneAttribute.TOUGH, 2), 10));
        assertEquals(10, EnchantEffects.toughReduce(gear("iron_pickaxe", ArcaneAttribute.ANCESTRAL, 1), 8));
        class_1799 sturdy = gear("iron_pickaxe", ArcaneAttribute.STURDY, 1);
        sturdy.method_7974(97);
        assertEquals(2, EnchantEffects.toughReduce(sturdy, 5));
    }

    @Test
    void experienceAndDrawThroughTheirMixins() throws Exception {
        ExperienceOrbEntityMixin orb = new ExperienceOrbEntityMixin();
        hold(gear("iron_sword", null, 0));
        // Scholar 1 turns 7 experience into 11, while the plain sword leaves 7.
        assertEquals(7, call(orb, "heirloom$scholar", 7, player));
        hold(gear("iron_sword", ArcaneAttribute.SCHOLAR, 1));
        assertEquals(11, call(orb, "heirloom$scholar", 7, player));

        // Nock: an untempered bow pulls a third as far, a capped one fully, Nock 10% more per level.
        BowItemMixin bow = new BowItemMixin();
        class_1799 untempered = gear("bow", null, 0);
        // An untempered bow's draw of 30 becomes 10, a third. The capped Nock 2 bow gets 30 × 1.2
        // = 36.
        assertEquals(10, call(bow, "heirloom$slowDraw", 30, untempered));
        class_1799 capped = gear("bow", ArcaneAttribute.NOCK, 2);
        Tempering.setLevel(capped, Tempering.MAX_TEMPER);
        assertEquals(36, call(bow, "heirloom$slowDraw", 30, capped));
        class_1799 glass = gear("bow", ArcaneAttribute.GLASS_EDGE, 1);
        // A tap lets go before the bow would fire, so it wears nothing; a shot wears 4.
        call(bow, "heirloom$slowDraw", 2, glass);
        assertEquals(0, glass.method_7919());
        call(bow, "heirloom$slowDraw", 30, glass);
        assertEquals(4, glass.method_7919());
        // The untempered plain bow was drawn above and still shows no wear.
        assertEquals(0, untempered.method_7919());

        CrossbowItemMixin crossbow = new CrossbowItemMixin();
        // An untempered crossbow scales velocity 1 to 0.33, and Glass Edge 1 wears the crossbow 4
        // per shot, as it does the bow.
        assertEquals(0.33f, (float) call(crossbow, "heirloom$scaleVelocity", 1f, gear("crossbow", null, 0)), 1e-5);
        class_1799 glassBolt = gear("crossbow", ArcaneAttribute.GLASS_EDGE, 1);
        call(crossbow, "heirloom$scaleVelocity", 1f, glassBolt);
        assertEquals(4, glassBolt.method_7919());
        // A reload of 25 stays 25 on a plain crossbow and drops to 23 with Nock 1.
        assertEquals(25, call(crossbow, "heirloom$nockReload", 25, gear("crossbow", null, 0)));
        assertEquals(23, call(crossbow, "heirloom$nockReload", 25, gear("crossbow", ArcaneAttribute.NOCK, 1)));

        class_1799 mace = gear("mace", null, 0);
        // The callback carries 20 as the smash result. The handler rewrites it to 4 untempered and
        // keeps 20 at MAX_TEMPER, so each check needs its own callback.
        CallbackInfoReturnable<Float> smash = new CallbackInfoReturnable<>("method_58403", true, 20f);
        call(new MaceItemMixin(), "heirloom$scaleSmash", null, 5f, new class_1282(player, mace), smash);
        assertEquals(4f, smash.getReturnValue(), 1e-5);
        Tempering.setLevel(mace, Tempering.MAX_TEMPER);
        smash = new CallbackInfoReturnable<>("method_58403", true, 20f);
        call(new MaceItemMixin(), "heirloom$scaleSmash", null, 5f, new class_1282(player, mace), smash);
        assertEquals(20f, smash.getReturnValue(), 1e-5);

        class_1799 trident = gear("trident", null, 0);
        TridentEntityMixin thrown = new TridentEntityMixin() {
            // The override hands this trident stack to the handler through method_59958.
            @Override public class_1799 method_59958() { return trident; }
        };
        // A throw of 10 is scaled to 2 untempered and stays 10 at MAX_TEMPER.
        assertEquals(2f, (float) call(thrown, "heirloom$scaleThrow", 10f), 1e-5);
        Tempering.setLevel(trident, Tempering.MAX_TEMPER);
        assertEquals(10f, (float) call(thrown, "heirloom$scaleThrow", 10f), 1e-5);

        class_1799 spear = gear("iron_spear", null, 0);
        // skewerDamage is 1 untempered and 5 at MAX_TEMPER.
        assertEquals(1f, PhalanxEffects.skewerDamage(spear), 1e-5);
        Tempering.setLevel(spear, Tempering.MAX_TEMPER);
        assertEquals(5f, PhalanxEffects.skewerDamage(spear), 1e-5);
    }

    @Test
    void riptideAndStormcall() throws Exception {
        class_1799 plain = gear("trident", null, 0);
        // The use argument counts down from 72000, so 72000 − 20 means 20 ticks charged and 72000
        // − 5 means 5.
        assertFalse(EnchantEffects.tryRiptide(world, player, plain, 72000 - 20));
        class_1799 riptide = gear("trident", ArcaneAttribute.RIPTIDE, 2);
        // Too short a charge throws as usual.
        assertFalse(EnchantEffects.tryRiptide(world, player, riptide, 72000 - 5));
        // Through the trident's release: the riptide takes over and vanilla's throw is skipped.
        CallbackInfoReturnable<Boolean> release = new CallbackInfoReturnable<>("method_7840", true);
        // Riptide 2 at 20 ticks cancels the release, sets the player's field_1350 velocity to 2.0,
        // takes method_7586 of method_7344 from its starting 20 to 19, and wears the trident 2.
        call(new TridentItemMixin(), "heirloom$riptide", riptide, world, player, 72000 - 20, release);
        assertTrue(release.isCancelled());
        assertEquals(2.0, player.method_18798().field_1350, 1e-6);
        assertEquals(19, player.method_7344().method_7586());
        assertEquals(2, riptide.method_7919());

        class_1799 storm = gear("trident", ArcaneAttribute.STORMCALL, 1);
        // Stormcall 1 does not riptide, yet the call leaves 3 wear on the trident.
        assertFalse(EnchantEffects.tryRiptide(world, player, storm, 72000 - 20));
        assertEquals(3, storm.method_7919());
        // A charged throw costs Piercing's extra wear; a tap throws nothing and costs nothing.
        class_1799 piercing = gear("trident", ArcaneAttribute.PIERCING, 1);
        call(new TridentItemMixin(), "heirloom$riptide", piercing, world, player, 72000 - 5, new CallbackInfoReturnable<>("method_7840", true));
        assertEquals(0, piercing.method_7919());
        call(new TridentItemMixin(), "heirloom$riptide", piercing, world, player, 72000 - 20, new CallbackInfoReturnable<>("method_7840", true));
        assertEquals(1, piercing.method_7919());
        EnchantEffects.stormcall(world, 1, 2, 3, player);
        // The bolt found in the world names the player as channeler, and its method_23321 matches
        // the third coordinate passed, 3.
        class_1538 bolt = (class_1538) world.getEntities().stream().filter(e -> e instanceof class_1538).findFirst().orElseThrow();
        assertEquals(player, bolt.getChanneler());
        assertEquals(3, bolt.method_23321());
    }

    @Test
    void heavySwingIsHeldReleasedAndStrikes() throws Exception {
        class_1642 zombie = new class_1642(class_1299.field_6051, world);
        // The zombie is placed at (0, 0, 2) and added to the world as the mob in front of the
        // swing.
        zombie.method_5808(0, 0, 2, 0, 0);
        world.method_8649(zombie);
        HeavySwingItemMixin mixin = new HeavySwingItemMixin();

        hold(gear("iron_sword", null, 0));
        CallbackInfoReturnable<Object> use = new CallbackInfoReturnable<>("method_7836", true);
        call(mixin, "heirloom$beginWindUp", world, player, class_1268.field_5808, use);
        // A plain sword does not start using, so the wind-up needs the attribute.
        assertFalse(player.method_6115());

        hold(gear("iron_sword", ArcaneAttribute.HEAVY_SWING, 1));
        call(mixin, "heirloom$beginWindUp", world, player, class_1268.field_5808, use);
        assertTrue(player.method_6115());
        EnchantEffects.tickHeavySwing(world, player);
        // One tick of wind-up gives the player the field_5909 effect with amplifier 1.
        assertEquals(1, player.method_6112(class_1294.field_5909).method_5578());
        // 40 ticks held: 4 damage to the mob in front.
        call(mixin, "heirloom$release", player.method_6047(), world, player, 72000 - 40, new CallbackInfoReturnable<>("method_7840", true));
        // The 4 damage takes the zombie from 20 to 16.
        assertEquals(16f, zombie.method_6032());
        // Held long past the cap: at most 4 + 2 per level.
        EnchantEffects.releaseHeavySwing(player, player.method_6047(), 200);
        // Level 1 caps at 4 + 2 × 1 = 6, so 200 ticks takes the zombie from 16 to 10.
        assertEquals(10f, zombie.method_6032());
    }

    @Test
    void spearLunge() {
        hold(gear("iron_spear", null, 0));
        PhalanxEffects.onJab(player);
        // A plain spear's jab leaves field_1350 at 0, and Lunge 1 sets it to 0.458.
        assertEquals(0.0, player.method_18798().field_1350);
        hold(gear("iron_spear", ArcaneAttribute.LUNGE, 1));
        PhalanxEffects.onJab(player);
        assertEquals(0.458, player.method_18798().field_1350, 1e-6);
    }
}
