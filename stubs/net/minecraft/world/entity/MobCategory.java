/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

/** The spawning category of an entity type. */
public enum MobCategory {
    MONSTER,
    CREATURE,
    MISC
}
