/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;

/** A particle type without options: the type is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {

    @Override
    public SimpleParticleType m_6012_() {
        return this;
    }

    @Override
    public String m_5942_() {
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.m_7981_(this));
    }

    @Override
    public String toString() {
        return this.m_5942_();
    }
}
