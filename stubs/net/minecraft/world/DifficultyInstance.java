/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world;

/** The local difficulty handed to Mob.finalizeSpawn; the stand-in world is always at normal difficulty. */
public class DifficultyInstance {
    public DifficultyInstance() {
    }
}
