/*
 * Draws a Button with its own look: a one-pixel border rectangle, a filled inner rectangle and
 * centred text. The colours come from the selected flag, the f_93623_ field and the hover test.
 * The selected state is only stored and drawn here; any grouping is up to the caller.
 */
package de.brarazo.morewolf.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The book's button: a leather plate with gilt lettering; a selected one is drawn highlighted. */
public class MedievalButton extends Button {

    private boolean selected;

    public MedievalButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, f_252438_);
    }

    /** Marks the button as the chosen one of its group. */
    public MedievalButton selected(boolean selected) {
        // Returns this, so the flag can be set in the same expression that creates the button.
        this.selected = selected;
        return this;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = m_252754_();
        int y = m_252907_();
        // Hover only counts while f_93623_ is set, so an inactive button never lights up.
        boolean hovered = f_93623_ && m_198029_();
        int border = selected || hovered ? 0xFFE8C35A : 0xFF3B2A1A;
        // Order of precedence: selected wins over an inactive button, which wins over hover;
        // otherwise the plain fill is used.
        int fill = selected ? 0xFF8A5A2A : !f_93623_ ? 0xFF8A7458 : hovered ? 0xFF6B4A2A : 0xFF5A3A26;
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, border);
        graphics.m_280509_(x + 1, y + 1, x + f_93618_ - 1, y + f_93619_ - 1, fill);
        int ink = selected || hovered ? 0xFFF0A8 : f_93623_ ? 0xFFE9A8 : 0xC8B89A;
        // The x value is the button's centre, and (height - 8) / 2 centres an 8-pixel line
        // vertically. The ink values carry no alpha byte.
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2, ink);
    }
}
