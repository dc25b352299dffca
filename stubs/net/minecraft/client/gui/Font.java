/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A plain fixed-width font: 6 pixels a character, 9 a line; splits text into lines at spaces. */
public class Font {
    private static final int ADVANCE = 6;

    /** lineHeight */
    public final int f_92710_ = 9;

    /** width of a string */
    public int m_92895_(String text) {
        return text.length() * ADVANCE;
    }

    /** width of a text */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** split: the text in lines no wider than maxWidth, broken at the last space that fits (else cut). */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        int max = Math.max(1, maxWidth / ADVANCE);
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String rest : text.getString().split("\n", -1)) {
            while (rest.length() > max) {
                int cut = rest.lastIndexOf(' ', max);
                if (cut <= 0) cut = max;
                lines.add(FormattedCharSequence.forward(rest.substring(0, cut), text.getStyle()));
                rest = rest.substring(rest.charAt(cut) == ' ' ? cut + 1 : cut);
            }
            lines.add(FormattedCharSequence.forward(rest, text.getStyle()));
        }
        return lines;
    }
}
