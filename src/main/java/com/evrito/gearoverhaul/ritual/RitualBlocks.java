package com.evrito.gearoverhaul.ritual;

import com.evrito.gearoverhaul.block.HeirloomBlocks;
import com.evrito.gearoverhaul.temper.TemperItems;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_2248;

/**
 * The rites' apparatus, each with its block item. These initializers run when the class is first
 * loaded, so the block entity types can name the forge and the launcher whatever order the
 * register calls run in.
 */
public final class RitualBlocks {
    public static final class_2248 RITUAL_FORGE = HeirloomBlocks.register("ritual_forge", RitualForgeBlock::new);
    public static final class_2248 QUENCHING_TROUGH = HeirloomBlocks.register("quenching_trough", RitualTroughBlock::new);
    public static final class_2248 AVALANCHE_CAIRN = HeirloomBlocks.register("avalanche_cairn", AvalancheCairnBlock::new);
    public static final class_2248 SKEET_LAUNCHER = HeirloomBlocks.register("skeet_launcher", SkeetLauncherBlock::new);
    public static final class_2248 FREEZE_MACHINE = HeirloomBlocks.register("freeze_machine", FreezeMachineBlock::new);
    // Plain blocks. The spear and crossbow rites look for the Pell and the Bullseye Target;
    // nothing in the tree uses the other three yet.
    public static final class_2248 CHOPPING_STUMP = HeirloomBlocks.register("chopping_stump", class_2248::new);
    public static final class_2248 BULLSEYE_TARGET = HeirloomBlocks.register("bullseye_target", class_2248::new);
    public static final class_2248 PRESSURE_SEAL = HeirloomBlocks.register("pressure_seal", class_2248::new);
    public static final class_2248 HEATBED = HeirloomBlocks.register("heatbed", class_2248::new);
    public static final class_2248 PELL = HeirloomBlocks.register("pell", class_2248::new);

    private RitualBlocks() {}

    /** Lists the apparatus in the mod's item group. */
    public static void register() {
        ItemGroupEvents.modifyEntriesEvent(TemperItems.GROUP_KEY).register(entries -> {
            for (class_2248 block : new class_2248[] {RITUAL_FORGE, QUENCHING_TROUGH, AVALANCHE_CAIRN, SKEET_LAUNCHER,
                    FREEZE_MACHINE, CHOPPING_STUMP, BULLSEYE_TARGET, PRESSURE_SEAL, HEATBED, PELL}) {
                entries.method_45421(block);
            }
        });
    }
}
