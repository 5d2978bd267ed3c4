/*
 * Serves as the mod's startup entrypoint: when the loader calls onInitialize, it logs one line and
 * then calls the static register method of each gear, codex, temper, usage, ritual, loot and
 * enchant class in one fixed sequence. The calls run one after another on whatever thread invokes
 * onInitialize, and none of them is passed any arguments or return values. MOD_ID and LOGGER are
 * public statics, so other classes can reuse the same identifier and log channel.
 */
package com.evrito.gearoverhaul;

import com.evrito.gearoverhaul.armor.StonewoodArmor;
import com.evrito.gearoverhaul.block.HeirloomBlockEntities;
import com.evrito.gearoverhaul.block.HeirloomBlocks;
import com.evrito.gearoverhaul.codex.CodexCommand;
import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.enchant.EnchantBlocks;
import com.evrito.gearoverhaul.enchant.EnchantCommand;
import com.evrito.gearoverhaul.enchant.EnchantComponents;
import com.evrito.gearoverhaul.enchant.EnchantConversion;
import com.evrito.gearoverhaul.enchant.EnchantItems;
import com.evrito.gearoverhaul.enchant.EnchantTick;
import com.evrito.gearoverhaul.enchant.EnchantedGlimmer;
import com.evrito.gearoverhaul.enchant.HeirloomKeep;
import com.evrito.gearoverhaul.enchant.PrimeSources;
import com.evrito.gearoverhaul.foundation.EnchantNeutralizer;
import com.evrito.gearoverhaul.foundation.GearNerf;
import com.evrito.gearoverhaul.loot.ManuscriptDrops;
import com.evrito.gearoverhaul.loot.ManuscriptLoot;
import com.evrito.gearoverhaul.ritual.AxeRitual;
import com.evrito.gearoverhaul.ritual.BootsRitual;
import com.evrito.gearoverhaul.ritual.ChargeHandler;
import com.evrito.gearoverhaul.ritual.HelmetRitual;
import com.evrito.gearoverhaul.ritual.HotBladeHandler;
import com.evrito.gearoverhaul.ritual.LeggingsRitual;
import com.evrito.gearoverhaul.ritual.MaceRitual;
import com.evrito.gearoverhaul.ritual.PickaxeRitual;
import com.evrito.gearoverhaul.ritual.RitualBlocks;
import com.evrito.gearoverhaul.ritual.RitualComponents;
import com.evrito.gearoverhaul.ritual.RitualEntities;
import com.evrito.gearoverhaul.ritual.RitualItems;
import com.evrito.gearoverhaul.ritual.ShovelRitual;
import com.evrito.gearoverhaul.ritual.SpearRitual;
import com.evrito.gearoverhaul.screen.HeirloomScreenHandlers;
import com.evrito.gearoverhaul.temper.TemperCommand;
import com.evrito.gearoverhaul.temper.TemperComponents;
import com.evrito.gearoverhaul.temper.TemperItems;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;
import com.evrito.gearoverhaul.usage.UsageComponents;
import com.evrito.gearoverhaul.usage.UsageTracking;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Heirloom implements ModInitializer {
    /**
     * Names the logger below; the same "heirloom" text is the prefix of the
     * block.heirloom.tempering_station key that the tempering station uses for its name.
     */
    public static final String MOD_ID = "heirloom";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Heirloom initializing.");
        // The calls run strictly in this order, with GearNerf and EnchantNeutralizer first, before
        // any of the mod's own items or blocks are registered; moving a call changes which earlier
        // registrations already exist when it runs.
        GearNerf.register();
        EnchantNeutralizer.register();
        TemperItems.register();
        HeirloomBlocks.register();
        HeirloomBlockEntities.register();
        HeirloomScreenHandlers.register();
        // Within the codex, ritual and enchant groups, the components class is registered before
        // that group's items, blocks or entities; keep that order when adding to a group.
        CodexComponents.register();
        CodexItems.register();
        StonewoodArmor.register();
        TemperComponents.register();
        TemperCommand.register();
        CodexCommand.register();
        EnchantCommand.register();
        HeirloomKeep.register();
        TemperTableLoader.register();
        UsageComponents.register();
        UsageTracking.register();
        RitualComponents.register();
        RitualBlocks.register();
        RitualItems.register();
        RitualEntities.register();
        HotBladeHandler.register();
        MaceRitual.register();
        ChargeHandler.register();
        LeggingsRitual.register();
        BootsRitual.register();
        PickaxeRitual.register();
        AxeRitual.register();
        ShovelRitual.register();
        HelmetRitual.register();
        SpearRitual.register();
        ManuscriptDrops.register();
        ManuscriptLoot.register();
        EnchantComponents.register();
        EnchantItems.register();
        EnchantBlocks.register();
        EnchantConversion.register();
        EnchantTick.register();
        PrimeSources.register();
        // This is the final call, so anything appended after it runs only once every registration
        // listed above has finished.
        EnchantedGlimmer.register();
    }
}
