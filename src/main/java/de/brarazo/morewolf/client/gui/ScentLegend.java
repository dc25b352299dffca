/*
 * Static helper that draws nothing unless WolfScent.isActive(); otherwise it draws six rows, each
 * a colour swatch and a translated name shown in that same colour.
 */
package de.brarazo.morewolf.client.gui;

import de.brarazo.morewolf.morph.WolfScent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** The overlay in the top left corner naming the scent colours while the scent is on. */
public final class ScentLegend {

    /**
     * COLORS and NAMES are parallel arrays: entry i of each makes one row. The loop indexes NAMES
     * by COLORS.length, so both must keep the same length and order.
     */
    private static final int[] COLORS = {
            WolfScent.PLAYER, WolfScent.WOLF, WolfScent.OWN, WolfScent.ENEMY, WolfScent.PEACEFUL, WolfScent.OTHER
    };
    private static final String[] NAMES = { "player", "wolf", "own", "enemy", "peaceful", "other" };

    private ScentLegend() {
    }

    public static void render(GuiGraphics graphics) {
        if (!WolfScent.isActive()) return;
        Font font = Minecraft.m_91087_().f_91062_;
        for (int i = 0; i < COLORS.length; i++) {
            // Rows start 10 pixels apart at y = 4, 14, and so on down to 54, each with an 8-pixel
            // swatch.
            int y = 4 + i * 10;
            // OR-ing in 0xFF000000 makes the swatch opaque whatever the constant's top byte holds.
            graphics.m_280509_(4, y, 12, y + 8, 0xFF000000 | COLORS[i]);
            graphics.m_280614_(font, Component.m_237115_("gui.morewolf.scent." + NAMES[i]), 16, y, COLORS[i], true);
        }
    }
}
