/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

import standin.Game;

/** Runs code only on one physical side: CLIENT when the game has a client (standin.Game.hasClient). */
public final class DistExecutor {
    /** The physical side this game runs as. */
    public static Dist currentDist() {
        return Game.hasClient ? Dist.CLIENT : Dist.DEDICATED_SERVER;
    }

    /** Runs the supplied runnable when running on the given side; the supplier is not touched otherwise. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (currentDist() == dist) {
            toRun.get().run();
        }
    }
}
