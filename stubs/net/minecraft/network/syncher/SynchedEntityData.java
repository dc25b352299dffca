/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

/**
 * The values of an entity that its clients see. Ids are handed out per class hierarchy, as in the game; the
 * launcher brings a client copy up to date with {@link #assignValuesFrom}.
 */
public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> ID_POOL = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new TreeMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: the next free id of the class (after those of its superclasses) */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_POOL.containsKey(clazz)) {
            id = ID_POOL.get(clazz) + 1;
        } else {
            int next = 0;
            Class<?> c = clazz;
            while (c != Entity.class && c != null) {
                c = c.getSuperclass();
                if (ID_POOL.containsKey(c)) {
                    next = ID_POOL.get(c) + 1;
                    break;
                }
            }
            id = next;
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        ID_POOL.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /** define: the value's starting value; each id once */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (items.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
        items.put(key.getId(), new DataItem<>(key, value));
    }

    /** get */
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        return item(key).value;
    }

    /** set: stores a changed value and tells the entity */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        DataItem<T> item = item(key);
        if (!Objects.equals(item.value, value)) {
            item.value = value;
            entity.onSyncedDataUpdated(key);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> key) {
        DataItem<?> item = items.get(key.getId());
        if (item == null) {
            throw new IllegalArgumentException("Unknown data key " + key + " for " + entity);
        }
        return (DataItem<T>) item;
    }

    /** Takes over every value the other entity's data (the server entity of this client copy) has under the same ids. */
    public void assignValuesFrom(SynchedEntityData other) {
        for (DataItem<?> item : other.items.values()) {
            copy(item);
        }
    }

    private <T> void copy(DataItem<T> from) {
        if (items.containsKey(from.key.getId())) {
            m_135381_(from.key, from.key.getSerializer().copy(from.value));
        }
    }

    private static final class DataItem<T> {
        final EntityDataAccessor<T> key;
        T value;

        DataItem(EntityDataAccessor<T> key, T value) {
            this.key = key;
            this.value = value;
        }
    }
}
