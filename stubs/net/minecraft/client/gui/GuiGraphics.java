/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/**
 * Draws a screen, or rather records it: every call becomes a readable line in {@link #calls}
 * ("fill 0 0 10 10 #FF3B2A1A", "blit TEXTURE x y w h", "text \"Morph\" 10 20 #3B2A1A"...), and every
 * text drawn is also kept in {@link #texts}. Entities drawn in the GUI record into the same list.
 */
public class GuiGraphics {
    /** Every drawing call, in order (readable). */
    public final List<String> calls = new ArrayList<>();
    /** The texts drawn, in order (readable). */
    public final List<String> texts = new ArrayList<>();

    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource(calls);

    /** The pose stack of GUI drawing (readable, vanilla's pose()). */
    public PoseStack pose() {
        return pose;
    }

    /** The buffer source entities drawn in the GUI render into (readable, vanilla's bufferSource()). */
    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    /** Adds a line of its own (readable; tooltips, backgrounds and entities use it). */
    public void record(String line) {
        calls.add(line);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record(String.format(Locale.ROOT, "fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    /** fillGradient: top colour to bottom colour */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record(String.format(Locale.ROOT, "gradient %d %d %d %d #%08X #%08X", x1, y1, x2, y2, colorFrom, colorTo));
    }

    /** blit (region u, v of a texture of the given size) */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        record("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    /** blit (a u, v region stretched over width x height) */
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
                          int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        record("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    /** blit (from a 256x256 texture) */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    /** drawString: returns the x after the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return text(font, text, x, y, color);
    }

    /** drawString */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return text(font, text.getString(), x, y, color);
    }

    /** drawString */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        return text(font, text.text(), x, y, color);
    }

    /** drawCenteredString: centred on x. */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        text(font, string, x - font.m_92895_(string) / 2, y, color);
    }

    private int text(Font font, String text, int x, int y, int color) {
        record(String.format(Locale.ROOT, "text \"%s\" %d %d #%06X", text, x, y, color & 0xFFFFFF));
        texts.add(text);
        return x + font.m_92895_(text);
    }
}
