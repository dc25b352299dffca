/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

/** What can be asked of a world (implemented by Level). */
public interface LevelAccessor {

    /** getBiome(pos) */
    Holder<Biome> m_204166_(BlockPos pos);
}
