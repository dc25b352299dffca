/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

/** Data shared by the members of a spawn group (handed along finalizeSpawn). */
public interface SpawnGroupData {
}
