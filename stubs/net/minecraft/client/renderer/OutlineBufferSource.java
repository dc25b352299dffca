/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Locale;

/**
 * Draws into the main buffer source and outlines what is drawn in the colour set. The stand-in
 * draws through to the main source and adds ", outlined #RRGGBB" to the entity's note.
 */
public class OutlineBufferSource implements MultiBufferSource {
    private final MultiBufferSource main;
    private int red = 255, green = 255, blue = 255;

    public OutlineBufferSource(MultiBufferSource main) {
        this.main = main;
    }

    /** The outline colour, each 0..255 (readable, as the mod calls it). */
    public void setColor(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        return main.m_6299_(type);
    }

    @Override
    public void note(String line) {
        main.note(line.startsWith("entity ") || line.startsWith("player ") ? line + String.format(Locale.ROOT, ", outlined #%02X%02X%02X", red, green, blue) : line);
    }
}
