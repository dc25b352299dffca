/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

/** A player's game mode. */
public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    /** Sets the abilities this mode gives (creative: may fly, invulnerable; spectator: flying; others: neither). */
    public void updatePlayerAbilities(Abilities abilities) {
        if (this == CREATIVE) {
            abilities.f_35936_ = true;
            abilities.invulnerable = true;
        } else if (this == SPECTATOR) {
            abilities.f_35936_ = true;
            abilities.f_35935_ = true;
            abilities.invulnerable = true;
        } else {
            abilities.f_35936_ = false;
            abilities.f_35935_ = false;
            abilities.invulnerable = false;
        }
    }
}
