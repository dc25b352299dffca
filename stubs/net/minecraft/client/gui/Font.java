/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * The default font's measures: each character's advance as in Minecraft's ASCII font (6 for most,
 * narrower for i, l, t, punctuation...), 9 pixels a line; splits text into lines by width at spaces.
 */
public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width of a string */
    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
        }
        return width;
    }

    /** width of a text */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** width of a line made by split (readable, the stand-in's form of vanilla's width(FormattedCharSequence)). */
    public int width(FormattedCharSequence line) {
        return m_92895_(line.text());
    }

    /** split: the text in lines no wider than maxWidth, broken at spaces (a too-long word is cut). */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            for (String line : wrap(paragraph, maxWidth)) {
                lines.add(FormattedCharSequence.forward(line, text.getStyle()));
            }
        }
        return lines;
    }

    private List<String> wrap(String paragraph, int maxWidth) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : paragraph.split(" ", -1)) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if (m_92895_(candidate) <= maxWidth || line.length() == 0 && m_92895_(word) <= maxWidth) {
                line = new StringBuilder(candidate);
                continue;
            }
            if (line.length() > 0) {
                lines.add(line.toString());
                line = new StringBuilder();
            }
            // The word alone: cut it where it overflows
            for (char c : word.toCharArray()) {
                if (line.length() > 0 && m_92895_(line.toString() + c) > maxWidth) {
                    lines.add(line.toString());
                    line = new StringBuilder();
                }
                line.append(c);
            }
        }
        lines.add(line.toString());
        return lines;
    }

    private static int advance(char c) {
        return switch (c) {
            case '!', '\'', ',', '.', ':', ';', 'i', '|' -> 2;
            case '`', 'l' -> 3;
            case ' ', '"', '(', ')', '*', 'I', '[', ']', 't', '{', '}' -> 4;
            case '<', '>', 'f', 'k' -> 5;
            case '@', '~' -> 7;
            default -> 6;
        };
    }
}
