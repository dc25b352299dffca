/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A named key binding; each press is counted until consumed by consumeClick. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Type type;
    private final int keyCode;
    private final String category;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.type = type;
        this.keyCode = keyCode;
        this.category = category;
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

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    /** The bound key code (GLFW, readable). */
    public int getKeyCode() {
        return keyCode;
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
