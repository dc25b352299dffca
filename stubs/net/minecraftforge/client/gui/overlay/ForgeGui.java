/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.client.gui.overlay;

/** The in-game HUD handed to overlays (the mod's overlay does not use it). */
public class ForgeGui {
}
