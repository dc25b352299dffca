/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

/** Why an entity is being spawned. */
public enum MobSpawnType {
    NATURAL,
    CHUNK_GENERATION,
    SPAWN_EGG,
    COMMAND,
    DISPENSER
}
