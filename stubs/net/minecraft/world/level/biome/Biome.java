/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level.biome;

/**
 * A biome. The stand-in's biomes carry no climate or features: they are told apart by their key
 * (see BuiltInRegistries.BIOME for the known ones and their tags).
 */
public final class Biome {
}
