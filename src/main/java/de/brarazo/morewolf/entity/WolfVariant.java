package de.brarazo.morewolf.entity;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

/**
 * A natural-spawn wolf flavour, read from {@code data/<namespace>/wolf_variants/*.json}; picked per
 * spawning biome by weight.
 *
 * @param maxHealth      base max health for wolves of this variant
 * @param movementSpeed base movement speed
 * @param attackDamage   base attack damage
 * @param biomes         biome tags or ids this variant may spawn in
 * @param spawnWeight    relative pick weight among the variants that fit the spawning biome
 * @param look           the optional appearance for this variant
 */
public record WolfVariant(
        double maxHealth,
        double movementSpeed,
        double attackDamage,
        List<Either<TagKey<Biome>, ResourceKey<Biome>>> biomes,
        int spawnWeight,
        Optional<WolfLook> look) {

    /**
     * Either tries the tag form first and falls back to a plain biome key.
     */
    private static final Codec<Either<TagKey<Biome>, ResourceKey<Biome>>> BIOME_CODEC =
            Codec.either(TagKey.m_203886_(Registries.f_256952_), ResourceKey.m_195966_(Registries.f_256952_));

    /**
     * Missing stats default to 20 health, 0.3 speed and 4 damage; spawn_weight must be at least 1,
     * so any biome-matching variant adds a nonzero weight to the pick.
     */
    public static final Codec<WolfVariant> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.DOUBLE.optionalFieldOf("max_health", 20.0).forGetter(WolfVariant::maxHealth),
            Codec.DOUBLE.optionalFieldOf("movement_speed", 0.3).forGetter(WolfVariant::movementSpeed),
            Codec.DOUBLE.optionalFieldOf("attack_damage", 4.0).forGetter(WolfVariant::attackDamage),
            BIOME_CODEC.listOf().optionalFieldOf("biomes", List.of()).forGetter(WolfVariant::biomes),
            Codec.intRange(1, Integer.MAX_VALUE).optionalFieldOf("spawn_weight", 1).forGetter(WolfVariant::spawnWeight),
            WolfLook.CODEC.optionalFieldOf("look").forGetter(WolfVariant::look))
            .apply(instance, WolfVariant::new));

    /**
     * An empty biomes list never matches, so pickForBiome never chooses such a variant.
     */
    public boolean canSpawnIn(Holder<Biome> biome) {
        for (Either<TagKey<Biome>, ResourceKey<Biome>> entry : this.biomes) {
            if (entry.map(biome::m_203656_, biome::m_203565_)) {
                return true;
            }
        }
        return false;
    }
}
