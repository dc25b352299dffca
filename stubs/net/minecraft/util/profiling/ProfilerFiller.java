/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.util.profiling;

/** The game's profiler; the stand-in measures nothing, so it has no methods. */
public interface ProfilerFiller {
}
