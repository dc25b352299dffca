/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level;

/** A server-side world (implemented by ServerLevel). */
public interface ServerLevelAccessor extends LevelAccessor {
}
