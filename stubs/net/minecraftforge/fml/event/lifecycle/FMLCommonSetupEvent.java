/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml.event.lifecycle;

/** Fired on the mod bus after registration and config loading, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
