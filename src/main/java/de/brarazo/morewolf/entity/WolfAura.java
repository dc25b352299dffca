/*
 * Spawns at most one aura particle around an entity per call, based on the WolfLook the caller
 * passes in. The class keeps no state of its own.
 */
package de.brarazo.morewolf.entity;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

/**
 * Ambient aura particles for wolves whose look has an aura; spawns at most one particle
 * per tick, on roughly a third of ticks, and none while the entity is invisible.
 */
public final class WolfAura {

    private WolfAura() {
    }

    public static void tick(Entity entity, WolfLook look) {
        if (look.aura() == WolfLook.Aura.NONE || entity.m_20145_()) {
            return;
        }
        RandomSource random = entity.m_9236_().m_213780_();
        if (random.m_188501_() > 0.35F) {
            return;
        }
        // NONE cannot be reached after the early return, but it keeps the switch exhaustive.
        // SPARKLES splits magicColor into channels from 0 to 1: 0xFF8000 gives 1.0, about 0.5 and
        // 0.0, at dust size 0.9.
        ParticleOptions particle = switch (look.aura()) {
            case SPARKLES -> new DustParticleOptions(new Vector3f(
                    ((look.magicColor() >> 16) & 0xff) / 255.0F,
                    ((look.magicColor() >> 8) & 0xff) / 255.0F,
                    (look.magicColor() & 0xff) / 255.0F), 0.9F);
            case EMBERS -> ParticleTypes.f_175834_;
            case SNOW -> ParticleTypes.f_175821_;
            case SOULS -> ParticleTypes.f_123745_;
            case PETALS -> ParticleTypes.f_276452_;
            case NONE -> null;
        };
        // x and z fall within 0.8 times m_20205_ on either side of the entity, and y lies between
        // its position and 1.2 times m_20206_ above it. The only velocity is 0.01 upward.
        double x = entity.m_20185_() + (random.m_188500_() - 0.5D) * entity.m_20205_() * 1.6D;
        double y = entity.m_20186_() + random.m_188500_() * entity.m_20206_() * 1.2D;
        double z = entity.m_20189_() + (random.m_188500_() - 0.5D) * entity.m_20205_() * 1.6D;
        entity.m_9236_().m_7106_(particle, x, y, z, 0.0D, 0.01D, 0.0D);
    }
}
