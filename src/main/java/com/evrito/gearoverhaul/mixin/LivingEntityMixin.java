package com.evrito.gearoverhaul.mixin;

import com.evrito.gearoverhaul.enchant.EnchantDirections;
import com.evrito.gearoverhaul.enchant.EnchantEffects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the directed-enchanting attributes to damage:
 *   - melee and ranged bonuses when a player lands the hit;
 *   - defensive adjustments on the receiving side;
 *   - melee on-hit effects and lifedrink once the hit has landed;
 *   - heal lock.
 */
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @ModifyVariable(method = "method_64397",
            at = @At("HEAD"), argsOnly = true)
    private float heirloom$modifyDamage(float amount, class_3218 world, class_1282 source) {
        class_1309 self = (class_1309) (Object) this;

        // Bonus side — only when a player lands the hit.
        if (source.method_5529() instanceof class_1657 attacker) {
            // Melee hits only: the attacker is both source and direct cause. The skewer base
            // replaces the damage, the melee bonus is added, and the charge multiplier scales the
            // sum.
            if (source.method_5526() == attacker) {
                class_1799 weapon = attacker.method_6047();
                // An attacker whose weapon can't take directions gets no melee bonus.
                if (EnchantDirections.canTakeDirections(weapon)) amount = EnchantEffects.chargeMultiply(
                        weapon, attacker,
                        EnchantEffects.skewerBaseDamage(weapon, amount) + EnchantEffects.meleeDamageBonus(weapon, self, attacker));
            } else if (source.method_5526() instanceof class_1665 arrow) {
                // Flat bonus first, then both multipliers, so the bonus is multiplied too.
                // Example: 6 + 2 with a mark multiplier of 1.5 and a projectile multiplier of 1
                // gives 12.
                amount += EnchantEffects.rangedDamageBonus(arrow.method_59958());
                amount *= EnchantEffects.consumeMark(self, attacker); // mark is consumed on hit
                amount *= EnchantEffects.projectileDamageMultiplier(arrow.method_59958());
            }
        }

        // Defense side.
        amount = EnchantEffects.softenWither(self, source, amount);
        // Defense runs on every hit, whoever the attacker.
        amount = EnchantEffects.applyDefense(amount, self, source);
        amount = EnchantEffects.trySecondWindDodge(self, source, amount);
        // Clamped so no adjustment can pass a negative amount on.
        return Math.max(0f, amount);
    }

    /**
     * Runs after the hit has been dealt, gated on the returned bool:
     *   - melee on-hit effects and lifedrink for a player's directed weapon;
     *   - Windburst's knock for a player's arrow;
     *   - hurt bookkeeping and adrenal surge for a player receiver.
     */
    @Inject(method = "method_64397",
            at = @At("RETURN"))
    private void heirloom$onHit(class_3218 world, class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValueZ()) return; // damage never landed (immune/cancelled)
        class_1309 self = (class_1309) (Object) this;

        if (source.method_5529() instanceof class_1657 attacker
                && source.method_5526() == attacker) {
            class_1799 weapon = attacker.method_6047();
            if (EnchantDirections.canTakeDirections(weapon)) {
                // On-hit effects come before lifedrink, and both need the hit to have landed.
                EnchantEffects.applyMeleeOnHit(world, weapon, self, attacker);
                EnchantEffects.lifedrink(attacker, weapon, amount);
            }
        }
        // An arrow that landed knocks its target back as the bow's or crossbow's Windburst says.
        if (source.method_5529() instanceof class_1657 attacker && source.method_5526() instanceof class_1665 arrow) {
            EnchantEffects.windburstKnock(arrow.method_59958(), self, attacker);
        }

        // Only a player receiver records the hurt and triggers the surge.
        if (self instanceof class_1657 hurt) {
            // Recorded for every landed hit on a player, from any source.
            EnchantEffects.recordHurt(hurt);
            EnchantEffects.adrenalSurge(world, hurt);
        }
    }

    /**
     * Heal lock: cancels healing while EnchantEffects reports the entity as locked.
     */
    @Inject(method = "method_6025", at = @At("HEAD"), cancellable = true)
    private void heirloom$healLock(float amount, CallbackInfo ci) {
        // Cancelled at HEAD, so none of the heal is applied.
        if (EnchantEffects.healLocked((class_1309) (Object) this)) ci.cancel();
    }
}
