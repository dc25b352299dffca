/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.registries;

import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** Forge's face of one of the game's registries: what is registered here is in the game's registry. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> registry;
    private final BiConsumer<ResourceLocation, V> onAdd;

    /** @param onAdd told of each object added (e.g. an entity type learns its id) */
    public ForgeRegistry(Registry<V> registry, BiConsumer<ResourceLocation, V> onAdd) {
        this.registry = registry;
        this.onAdd = onAdd;
    }

    /** The game's registry behind this one. */
    public Registry<V> registry() {
        return registry;
    }

    /** Adds an object under an id (what a DeferredRegister does when registration fires); each id once. */
    public void register(ResourceLocation key, V value) {
        registry.register(key, value);
        onAdd.accept(key, value);
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        return registry.m_7745_(key);
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + registry.key() + "]";
    }
}
