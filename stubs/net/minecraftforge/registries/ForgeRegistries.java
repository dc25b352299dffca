/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * The registries mods fill through DeferredRegisters, backed by the game's BuiltInRegistries: entity types
 * and items by name, any other by the ResourceKey a DeferredRegister names (e.g. creative mode tabs).
 * Registration runs in the order of {@link #ALL}: entity types, then items, then the others as first named.
 */
public final class ForgeRegistries {
    /** Every registry in use, by the game's registry behind it, in registration order. */
    public static final Map<Registry<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    /** Entity types; each learns its id when registered (its description id is entity.<ns>.<path>). */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES =
            add(new ForgeRegistry<EntityType<?>>(BuiltInRegistries.ENTITY_TYPE, (id, type) -> type.setId(id)));
    public static final IForgeRegistry<Item> ITEMS = add(new ForgeRegistry<>(BuiltInRegistries.ITEM, (id, item) -> {}));

    private static <V> ForgeRegistry<V> add(ForgeRegistry<V> registry) {
        ALL.put(registry.registry(), registry);
        return registry;
    }

    /** The registry a ResourceKey of a registry names: the game's one, or a new one for a key it lacks. */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> forKey(ResourceKey<? extends Registry<V>> key) {
        Registry<V> registry = BuiltInRegistries.byKey(key);
        if (registry == null) {
            registry = new Registry<>(key);
        }
        return (ForgeRegistry<V>) ALL.computeIfAbsent(registry, r -> new ForgeRegistry<>((Registry<V>) r, (id, value) -> {}));
    }
}
