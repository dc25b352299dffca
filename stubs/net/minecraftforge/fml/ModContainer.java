/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.fml;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.forgespi.language.ArtifactVersion;
import net.minecraftforge.forgespi.language.IModInfo;

/** One loaded mod: its mods.toml entry and its mod event bus. */
public class ModContainer {
    private final IModInfo info;
    private final EventBus eventBus;

    public ModContainer(String modId, String version) {
        ArtifactVersion artifactVersion = new ArtifactVersion(version);
        this.info = new IModInfo() {
            @Override
            public String getModId() {
                return modId;
            }

            @Override
            public ArtifactVersion getVersion() {
                return artifactVersion;
            }
        };
        this.eventBus = new EventBus("mod " + modId);
    }

    public String getModId() {
        return info.getModId();
    }

    public IModInfo getModInfo() {
        return info;
    }

    /** The mod's own event bus (what FMLJavaModLoadingContext.getModEventBus gives while it loads). */
    public IEventBus getEventBus() {
        return eventBus;
    }
}
