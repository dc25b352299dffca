/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/** The server: a world per dimension (made when first asked for) and the tick counter. */
public class MinecraftServer {
    private final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
    private int tickCount;

    public ServerLevel overworld() {
        return level(new ResourceLocation("overworld"));
    }

    /** The world of a dimension (readable, for the launcher). */
    public ServerLevel level(ResourceLocation dimension) {
        return levels.computeIfAbsent(dimension, id -> new ServerLevel(this));
    }

    /** getAllLevels */
    public Collection<ServerLevel> getAllLevels() {
        return levels.values();
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    /** One server tick: the counter advances and the worlds tick. */
    public void tick() {
        tickCount++;
        getAllLevels().forEach(ServerLevel::tick);
    }
}
