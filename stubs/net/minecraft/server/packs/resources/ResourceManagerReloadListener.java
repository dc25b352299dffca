/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.packs.resources;

/** A reload listener that does all its work in one call. */
public interface ResourceManagerReloadListener extends PreparableReloadListener {

    /** onResourceManagerReload(manager) */
    void m_6213_(ResourceManager manager);

    @Override
    default void reload(ResourceManager manager) {
        // Runs at once here; the game first waits at the reload barrier, then runs it on its main
        // executor.
        this.m_6213_(manager);
    }
}
