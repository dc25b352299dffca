/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.player;

/** What a player may do: fly (mayfly), is flying, takes no damage. */
public class Abilities {
    /** flying */
    public boolean f_35935_;
    /** mayfly */
    public boolean f_35936_;
    public boolean invulnerable;

    @Override
    public String toString() {
        return "flying=" + f_35935_ + ", mayfly=" + f_35936_ + ", invulnerable=" + invulnerable;
    }
}
