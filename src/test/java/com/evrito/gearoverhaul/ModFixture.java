package com.evrito.gearoverhaul;

import com.evrito.gearoverhaul.block.HeirloomBlockEntities;
import com.evrito.gearoverhaul.block.HeirloomBlocks;
import com.evrito.gearoverhaul.codex.CodexCommand;
import com.evrito.gearoverhaul.codex.CodexComponents;
import com.evrito.gearoverhaul.codex.CodexItems;
import com.evrito.gearoverhaul.config.HeirloomConfig;
import com.evrito.gearoverhaul.enchant.EnchantComponents;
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
import com.evrito.gearoverhaul.screen.HeirloomScreenHandlers;
import com.evrito.gearoverhaul.temper.TemperComponents;
import com.evrito.gearoverhaul.temper.TemperItems;
import com.evrito.gearoverhaul.temper.data.TemperTableLoader;
import com.evrito.gearoverhaul.usage.UsageComponents;
import com.evrito.gearoverhaul.usage.UsageTracking;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import standin.Launcher;

/** The started mod, a fresh server, and vanilla items by id, for tests. */
public final class ModFixture {
    private static boolean registered;

    private ModFixture() {}

    /**
     * Starts the mod through the launcher. Until Heirloom.onInitialize is in the build, the
     * register calls of the parts that are run here, in its order.
     */
    public static synchronized MinecraftServer start() {
        Launcher.startMod();
        if (!registered) {
            registered = true;
            TemperItems.register();
            HeirloomBlocks.register();
            HeirloomBlockEntities.register();
            HeirloomScreenHandlers.register();
            CodexComponents.register();
            CodexItems.register();
            TemperComponents.register();
            CodexCommand.register();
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
            ManuscriptLoot.register();
            EnchantComponents.register();
        }
        // Each test starts from the default settings.
        HeirloomConfig.get().resetAll();
        return Launcher.newServer();
    }

    public static class_1792 item(String path) {
        return class_7923.field_41178.method_17966(class_2960.method_60655("minecraft", path)).orElseThrow();
    }

    public static class_1799 stack(String path, int count) {
        return new class_1799(item(path), count);
    }
}
