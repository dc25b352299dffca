/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core.particles;

/** A particle to show: its type and the type's options. */
public interface ParticleOptions {

    /** getType() */
    ParticleType<?> m_6012_();

    /** writeToString(): the particle's id and options, as the /particle command writes them. */
    String m_5942_();
}
