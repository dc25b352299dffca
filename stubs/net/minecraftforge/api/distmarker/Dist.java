/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.api.distmarker;

/** The physical side: a game client (with an integrated server) or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
