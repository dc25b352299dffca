/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Hands out a vertex consumer per render type. */
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** Stand-in: a renderer notes what it renders (an entity, a name tag); ignored unless recorded. */
    default void note(String line) {
    }

    /**
     * The stand-in's buffer source: records instead of drawing. Every getBuffer adds a line
     * "buffer TYPE(texture):" followed by the parts drawn into it; notes are lines of their own.
     */
    class BufferSource implements MultiBufferSource {
        private final List<String> lines;

        /** Records into a new list. */
        public BufferSource() {
            this(new ArrayList<>());
        }

        /** Records into the given list (e.g. a GuiGraphics' call list). */
        public BufferSource(List<String> lines) {
            this.lines = lines;
        }

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            lines.add("buffer " + type + ":");
            int index = lines.size() - 1;
            return (name, cubes, light, overlay, red, green, blue, alpha) -> {
                String part = " " + name;
                if (red != 1.0F || green != 1.0F || blue != 1.0F || alpha != 1.0F) {
                    part += String.format(Locale.ROOT, "[%.2f %.2f %.2f %.2f]", red, green, blue, alpha);
                }
                lines.set(index, lines.get(index) + part);
            };
        }

        @Override
        public void note(String line) {
            lines.add(line);
        }

        /** What was recorded, in order (readable). */
        public List<String> lines() {
            return lines;
        }
    }
}
