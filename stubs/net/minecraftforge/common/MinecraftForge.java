/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the game's event bus. */
public final class MinecraftForge {
    /** The game (FORGE) bus: gameplay events and the mod's own events. */
    public static final IEventBus EVENT_BUS = new EventBus("forge");
}
