/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A server-side world (implemented by ServerLevel). */
public interface ServerLevelAccessor extends LevelAccessor {

    /** getLevel() */
    default ServerLevel m_6018_() {
        return (ServerLevel) this;
    }
}
