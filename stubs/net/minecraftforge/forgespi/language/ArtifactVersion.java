/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.forgespi.language;

/**
 * A mod version as read from mods.toml (Forge hands out Maven's ArtifactVersion; the mod only calls
 * toString, so the stand-in keeps the text).
 */
public final class ArtifactVersion {
    private final String text;

    public ArtifactVersion(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
