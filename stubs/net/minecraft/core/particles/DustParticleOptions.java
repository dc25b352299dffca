/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core.particles;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;

import org.joml.Vector3f;

/** Coloured dust: an RGB colour (0..1 each) and a size (0.01..4). */
public class DustParticleOptions implements ParticleOptions {
    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = new Vector3f(color);
        this.scale = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public ParticleType<DustParticleOptions> m_6012_() {
        return ParticleTypes.DUST;
    }

    @Override
    public String m_5942_() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", BuiltInRegistries.PARTICLE_TYPE.m_7981_(this.m_6012_()),
                this.color.x(), this.color.y(), this.color.z(), this.scale);
    }

    @Override
    public String toString() {
        return this.m_5942_();
    }
}
