/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The game's folders. Only the config folder: ./run/config unless the launcher or a test points it elsewhere. */
public enum FMLPaths {
    CONFIGDIR;

    private Path path = Path.of("run", "config");

    public Path get() {
        return path;
    }

    /** Points the config folder at another directory (launcher, tests). */
    public static void setConfigDir(Path dir) {
        CONFIGDIR.path = dir;
    }
}
