/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

import java.util.List;

/** A chat text: literal or translatable (resolved in English by {@link #getString()}), with a style and appended siblings. */
public interface Component extends Message {
    /** The plain text, translations resolved through {@link net.minecraft.locale.Language}. */
    @Override
    String getString();

    /** getSiblings */
    List<Component> m_7360_();

    Style getStyle();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return m_237115_(key);
    }

    /** translatable with arguments for %s / %1$s */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return m_237113_("");
    }
}
