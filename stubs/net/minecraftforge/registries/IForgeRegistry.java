/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.registries;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** A registry of game objects by id. */
public interface IForgeRegistry<V> {
    /** The id of a registered object, or null. */
    @Nullable
    ResourceLocation getKey(V value);

    /** The object with that id, or null. */
    @Nullable
    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    /** Every id, in registration order. */
    Set<ResourceLocation> getKeys();
}
