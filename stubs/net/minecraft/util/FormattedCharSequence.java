/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A line of text ready to draw (what the font's line split gives). The stand-in keeps its plain text. */
@FunctionalInterface
public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence forward(String text, Style style) {
        return () -> text;
    }
}
