/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import standin.ModLoader;

/** The mod being loaded right now (set by standin.ModLoader) and the config registration. */
public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModContainer activeContainer;

    private ModLoadingContext() {}

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public ModContainer getActiveContainer() {
        // With no mod active this stub throws; Forge falls back to the minecraft container
        // instead.
        if (activeContainer == null) {
            throw new IllegalStateException("No mod is being loaded right now");
        }
        return activeContainer;
    }

    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }

    /** Registers a config of the active mod; the file is <modid>-<type>.toml in the config folder. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        ModLoader.configs.add(new ModConfig(type, spec, getActiveContainer().getModId()));
    }
}
