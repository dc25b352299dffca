/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource {
    NEUTRAL,
    PLAYERS
}
