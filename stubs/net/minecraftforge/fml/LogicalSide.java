/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml;

/** The logical side: the client's world or the server's. */
public enum LogicalSide {
    CLIENT,
    SERVER
}
