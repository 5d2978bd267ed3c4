// Stand-in for Fabric Loader's FabricLoader: where the game keeps its files.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The game folder is "run", or the one the system property standin.gameDir names. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("standin.gameDir", "run"), "config");
    }
}
