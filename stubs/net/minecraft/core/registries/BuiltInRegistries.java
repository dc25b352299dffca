/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

/**
 * The game's registries. Biomes are data-driven in the game (the world's registries); the stand-in keeps a
 * handful of vanilla overworld biomes, with their main tags, in {@link #BIOME}.
 */
public final class BuiltInRegistries {
    private static final List<Registry<?>> ALL = new ArrayList<>();

    public static final Registry<Item> ITEM = add(Registries.ITEM);
    public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(Registries.PARTICLE_TYPE);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.f_279569_);
    /** CAT_VARIANT */
    public static final Registry<CatVariant> f_256754_ = add(Registries.CAT_VARIANT);
    public static final Registry<Biome> BIOME = add(Registries.f_256952_);

    static {
        String[] biomes = {"plains", "forest", "taiga", "snowy_taiga", "snowy_plains", "savanna", "jungle", "desert",
                "dark_forest", "birch_forest", "meadow", "grove"};
        for (String name : biomes) {
            BIOME.register(new ResourceLocation("minecraft", name), new Biome());
        }
        // In the game these biome tags come from data packs and hold more biomes, including ones
        // this stub never registers; here each tag holds only the listed ids, bound once when the
        // class loads.
        biomeTag("minecraft:is_overworld", biomes);
        biomeTag("minecraft:is_forest", "forest", "birch_forest", "dark_forest", "grove");
        biomeTag("minecraft:is_taiga", "taiga", "snowy_taiga");
        biomeTag("minecraft:is_jungle", "jungle");
        biomeTag("minecraft:is_savanna", "savanna");
        biomeTag("minecraft:is_mountain", "meadow", "grove");
        biomeTag("forge:is_snowy", "snowy_taiga", "snowy_plains", "grove");
        biomeTag("forge:is_plains", "plains", "snowy_plains");
        biomeTag("forge:is_desert", "desert");
        CatVariant.ALL.forEach((key, variant) -> f_256754_.register(key.m_135782_(), variant));
    }

    /** The registry with the given key, or null. */
    @javax.annotation.Nullable
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        for (Registry<?> registry : ALL) {
            if (registry.key().equals(key)) {
                return (Registry<T>) registry;
            }
        }
        return null;
    }

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        ALL.add(registry);
        return registry;
    }

    private static void biomeTag(String tag, String... biomes) {
        ResourceLocation[] ids = new ResourceLocation[biomes.length];
        for (int i = 0; i < biomes.length; i++) {
            ids[i] = new ResourceLocation("minecraft", biomes[i]);
        }
        BIOME.bindTag(TagKey.m_203882_(Registries.f_256952_, ResourceLocation.m_135820_(tag)), ids);
    }
}
