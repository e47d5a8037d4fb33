// Stand-in for Fabric Loader: the config folder, config/ under the working directory unless -Dfabric.configDir points elsewhere.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() {
        String custom = System.getProperty("fabric.configDir");
        return (custom != null ? Path.of(custom) : Path.of("config")).toAbsolutePath();
    }
}
