/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

/** A reload listener in two steps: prepare reads the files, apply takes what was read. */
public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {

    /** prepare(manager, profiler) */
    protected abstract T m_5944_(ResourceManager manager, ProfilerFiller profiler);

    /** apply(prepared, manager, profiler) */
    protected abstract void m_5787_(T prepared, ResourceManager manager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager manager) {
        ProfilerFiller profiler = NO_PROFILER;
        this.m_5787_(this.m_5944_(manager, profiler), manager, profiler);
    }

    private static final ProfilerFiller NO_PROFILER = new ProfilerFiller() {
    };
}
