/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** A registered value together with its key and the tags it belongs to. */
public interface Holder<T> {

    /** value() */
    T m_203334_();

    /** is(ResourceKey): whether this is the value registered under the key. */
    boolean m_203565_(ResourceKey<T> key);

    /** is(TagKey): whether the value is in the tag. */
    boolean m_203656_(TagKey<T> tag);

    /** A holder that belongs to a registry. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** key() */
        public ResourceKey<T> m_205785_() {
            return this.key;
        }

        void bindTag(TagKey<T> tag) {
            this.tags.add(tag);
        }

        @Override
        public T m_203334_() {
            return this.value;
        }

        @Override
        public boolean m_203565_(ResourceKey<T> key) {
            return this.key.equals(key);
        }

        @Override
        public boolean m_203656_(TagKey<T> tag) {
            return this.tags.contains(tag);
        }

        @Override
        public String toString() {
            return "Reference{" + this.key + "=" + this.value + "}";
        }
    }
}
