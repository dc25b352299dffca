/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla particle types the mod shows, registered under their ids. */
public final class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<>());
    /** HEART */
    public static final SimpleParticleType f_123750_ = simple("heart");
    /** SOUL */
    public static final SimpleParticleType f_123745_ = simple("soul");
    /** LARGE_SMOKE */
    public static final SimpleParticleType f_123755_ = simple("large_smoke");
    /** CRIT */
    public static final SimpleParticleType f_123797_ = simple("crit");
    /** NOTE */
    public static final SimpleParticleType f_123810_ = simple("note");
    /** SNOWFLAKE */
    public static final SimpleParticleType f_175821_ = simple("snowflake");
    /** SMALL_FLAME */
    public static final SimpleParticleType f_175834_ = simple("small_flame");
    /** CHERRY_LEAVES */
    public static final SimpleParticleType f_276452_ = simple("cherry_leaves");

    private static SimpleParticleType simple(String name) {
        return register(name, new SimpleParticleType());
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
