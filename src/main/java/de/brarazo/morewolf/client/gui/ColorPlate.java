/*
 * Keeps the picked colour as hue, saturation and brightness floats, and feeds every change back
 * out as an RGB int. setColor loads that state from outside. mouseClicked chooses the area and
 * starts a drag, mouseDragged updates the state while a drag is set, and mouseReleased ends it; if
 * releases are not forwarded, later drags keep changing the colour. render draws the field, the
 * strip and both markers from the same three floats, so a picked colour and the markers always
 * agree.
 */
package de.brarazo.morewolf.client.gui;

import java.awt.Color;
import java.util.function.IntConsumer;

import net.minecraft.client.gui.GuiGraphics;

/**
 * The designer's colour picker: a saturation/brightness field beside a hue
 * strip. Clicking or dragging in either hands the picked RGB colour on.
 */
public class ColorPlate {

    /**
     * Pixels left empty between the field and the hue strip; the constructor takes them off the
     * field's width.
     */
    private static final int GAP = 3;

    private final int x;
    private final int y;
    private final int fieldWidth;
    private final int height;
    private final int hueX;
    private final int hueWidth;
    private final IntConsumer onPick;

    private float hue;
    private float saturation;
    private float brightness;
    // 0 = not dragging, 1 = the field, 2 = the hue strip
    private int dragging;

    public ColorPlate(int x, int y, int width, int height, int hueWidth, IntConsumer onPick) {
        this.x = x;
        this.y = y;
        // Example: width 100 and hueWidth 12 give fieldWidth 85 and hueX x + 88, so columns x + 85
        // to x + 87 form the gap and belong to neither area.
        this.fieldWidth = width - hueWidth - GAP;
        this.height = height;
        this.hueX = x + width - hueWidth;
        this.hueWidth = hueWidth;
        this.onPick = onPick;
    }

    public void setColor(int rgb) {
        // The masks take one 0-255 channel each, and any alpha byte above bit 24 is dropped.
        float[] hsb = Color.RGBtoHSB(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, null);
        hue = hsb[0];
        saturation = hsb[1];
        brightness = hsb[2];
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        // Both areas span the full height, so the vertical test is shared and done first.
        if (mouseY < y || mouseY >= y + height) return false;
        if (mouseX >= x && mouseX < x + fieldWidth) {
            dragging = 1;
        } else if (mouseX >= hueX && mouseX < hueX + hueWidth) {
            dragging = 2;
        } else {
            return false;
        }
        // The click itself counts as the first drag step, so the colour is picked at once and not
        // only on the first move.
        return mouseDragged(mouseX, mouseY);
    }

    public boolean mouseDragged(double mouseX, double mouseY) {
        if (dragging == 0) return false;
        // Dividing by height - 1 maps the top row to 0 and the bottom row to exactly 1; e.g.
        // height 60 and mouseY = y + 59 give 1. unit clamps the value, so dragging past an edge
        // holds it at 0 or 1.
        float down = unit((mouseY - y) / (height - 1));
        if (dragging == 1) {
            saturation = unit((mouseX - x) / (fieldWidth - 1));
            // The field is brightest at the top, so brightness is the inverse of the vertical
            // position.
            brightness = 1 - down;
        } else {
            hue = down;
        }
        // HSBtoRGB sets the alpha byte, so the mask hands on only the 24 colour bits.
        onPick.accept(Color.HSBtoRGB(hue, saturation, brightness) & 0xFFFFFF);
        return true;
    }

    private static float unit(double value) {
        return (float) Math.max(0, Math.min(1, value));
    }

    public void mouseReleased() {
        dragging = 0;
    }

    public void render(GuiGraphics graphics) {
        graphics.m_280509_(x - 1, y - 1, x + fieldWidth + 1, y + height + 1, 0xFF3B2A1A);
        graphics.m_280509_(hueX - 1, y - 1, hueX + hueWidth + 1, y + height + 1, 0xFF3B2A1A);
        // Each column of the field fades from its full colour down to black.
        for (int i = 0; i < fieldWidth; i++) {
            int top = Color.HSBtoRGB(hue, (float) i / (fieldWidth - 1), 1);
            // Each one-pixel column is a vertical gradient from the full-brightness colour down to
            // opaque black.
            graphics.m_280024_(x + i, y, x + i + 1, y + height, top | 0xFF000000, 0xFF000000);
        }
        for (int j = 0; j < height; j++) {
            graphics.m_280509_(hueX, y + j, hueX + hueWidth, y + j + 1, Color.HSBtoRGB((float) j / (height - 1), 1, 1) | 0xFF000000);
        }
        // The markers use the same n - 1 scale as mouseDragged, so a marker sits exactly on the
        // pixel that produced its value.
        int px = x + Math.round(saturation * (fieldWidth - 1));
        int py = y + Math.round((1 - brightness) * (height - 1));
        // A black ring on bright colours and a white one on dark colours keeps the marker visible.
        int ring = brightness > 0.5F ? 0xFF000000 : 0xFFFFFFFF;
        // These four rectangles are the edges of a 5x5 square around px, py with a 3x3 hollow
        // centre.
        graphics.m_280509_(px - 2, py - 2, px + 3, py - 1, ring);
        graphics.m_280509_(px - 2, py + 2, px + 3, py + 3, ring);
        graphics.m_280509_(px - 2, py - 1, px - 1, py + 2, ring);
        graphics.m_280509_(px + 2, py - 1, px + 3, py + 2, ring);
        int hy = y + Math.round(hue * (height - 1));
        graphics.m_280509_(hueX - 1, hy - 1, hueX + hueWidth + 1, hy + 1, 0xFFFFFFFF);
    }
}
