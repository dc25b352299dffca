/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry: maps ids to values and back, in registration order, with tags bound to entries. */
public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> idByValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** The key of this registry. */
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    /** Registers the value under the id; an id or value can be registered once only. */
    public T register(ResourceLocation id, T value) {
        if (this.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + this.key);
        }
        if (this.idByValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + this.key + ": " + id);
        }
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.m_135785_(this.key, id), value);
        this.byId.put(id, holder);
        this.idByValue.put(value, id);
        return value;
    }

    /** Puts the entries with the given ids into the tag. */
    public void bindTag(TagKey<T> tag, ResourceLocation... ids) {
        for (ResourceLocation id : ids) {
            this.holder(id).bindTag(tag);
        }
    }

    /** The holder registered under the id; throws when there is none. */
    public Holder.Reference<T> holder(ResourceLocation id) {
        Holder.Reference<T> holder = this.byId.get(id);
        if (holder == null) {
            throw new IllegalStateException("Missing key " + id + " in " + this.key);
        }
        return holder;
    }

    /** getKey(value): its id, or null when the value is not registered. */
    @Nullable
    public ResourceLocation m_7981_(T value) {
        return this.idByValue.get(value);
    }

    /** get(id): the value, or null when nothing is registered under the id. */
    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : this.byId.get(id);
        return holder == null ? null : holder.m_203334_();
    }

    /** getOrThrow(key): the value under the key; throws when there is none. */
    public T m_123013_(ResourceKey<T> key) {
        return this.m_246971_(key).m_203334_();
    }

    /** getHolderOrThrow(key) */
    public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        for (Holder.Reference<T> holder : this.byId.values()) {
            if (holder.m_205785_().equals(key)) {
                return holder;
            }
        }
        throw new IllegalStateException("Missing key " + key + " in " + this.key);
    }

    /** containsKey(id) */
    public boolean m_7804_(ResourceLocation id) {
        return this.byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        List<T> values = new ArrayList<>();
        this.byId.values().forEach(holder -> values.add(holder.m_203334_()));
        return values.iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key + "]";
    }
}
