/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level.levelgen;

/** Heightmaps of a world. */
public class Heightmap {

    /** The kinds of top surface a spawn can be placed on. */
    public enum Types {
        MOTION_BLOCKING_NO_LEAVES
    }
}
