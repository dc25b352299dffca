/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.blaze3d.platform;

/** Key codes (GLFW's) and input types, as the mod's key mappings name them. */
public final class InputConstants {
    public static final int KEY_B = 66;
    public static final int KEY_G = 71;
    public static final int KEY_R = 82;
    public static final int KEY_V = 86;
    public static final int KEY_ESCAPE = 256;

    /** The kind of input a key mapping listens to. */
    public enum Type {
        KEYSYM
    }
}
