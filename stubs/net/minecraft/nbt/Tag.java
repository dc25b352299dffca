/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** An NBT value. Type ids: 1 byte, 3 int, 4 long, 6 double, 7 byte array, 8 string, 9 list, 10 compound. */
public interface Tag {
    byte getId();

    /** copy: compounds and lists deeply, the rest are immutable and return themselves. */
    Tag m_6426_();

    /** getAsString: a string tag's text, the SNBT form of anything else. */
    default String m_7916_() {
        return toString();
    }

    /** Writes the payload (without the type id) in the NBT binary format. */
    void write(DataOutput out) throws IOException;
}
