/*
 * Registers as the Fabric data generator entrypoint, but its hook adds no providers, so a data
 * generation run gets no output from it.
 */
package com.evrito.gearoverhaul;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class HeirloomDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
    }
}
