/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A named key binding; each press is counted until consumed by consumeClick. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** Whether a press is waiting; takes one. */
    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** Presses the key once (readable, for the launcher). */
    public void click() {
        clickCount++;
    }

    /** Every key mapping made, in order (readable). */
    public static List<KeyMapping> all() {
        return Collections.unmodifiableList(ALL);
    }

    /** The first mapping bound to this key code, or null (readable, for the launcher). */
    public static KeyMapping forKey(int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.keyCode == keyCode) return mapping;
        }
        return null;
    }
}
