/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

/** The server: one world (the overworld) and the tick counter. */
public class MinecraftServer {
    private final ServerLevel overworld;
    private int tickCount;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** One server tick: the counter advances and the world ticks. */
    public void tick() {
        tickCount++;
        overworld.tick();
    }
}
