/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.packs.resources;

/**
 * Something that reloads from the packs' files. The game runs these asynchronously; the stand-in calls
 * {@link #reload} once per reload, in the order the listeners were added.
 */
public interface PreparableReloadListener {

    /** Reloads from the given resources. */
    void reload(ResourceManager manager);
}
