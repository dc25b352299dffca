/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The name of a tag of a registry, e.g. minecraft:is_forest of the biomes. */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {

    /** create(registry, location) */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** hashedCodec(registry): the tag written as "#namespace:path"; anything else is an error. */
    public static <T> Codec<TagKey<T>> m_203886_(ResourceKey<? extends Registry<T>> registry) {
        return Codec.STRING.comapFlatMap(text -> {
            if (!text.startsWith("#")) {
                return DataResult.error(() -> "Not a tag id: " + text);
            }
            ResourceLocation id = ResourceLocation.m_135820_(text.substring(1));
            return id == null ? DataResult.error(() -> "Not a valid resource location: " + text.substring(1))
                    : DataResult.success(m_203882_(registry, id));
        }, tag -> "#" + tag.location());
    }

    @Override
    public String toString() {
        return "TagKey[" + this.registry + " / " + this.location + "]";
    }
}
