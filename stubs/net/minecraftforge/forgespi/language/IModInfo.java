/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.forgespi.language;

/** A mod's entry of META-INF/mods.toml. */
public interface IModInfo {
    String getModId();

    /** The version; its toString is the version text. */
    ArtifactVersion getVersion();
}
