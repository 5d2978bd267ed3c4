// Stand-in for Fabric API's FabricDataGenerator: a datagen run, to which a mod could add providers.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
