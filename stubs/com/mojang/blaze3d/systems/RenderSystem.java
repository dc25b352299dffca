/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.blaze3d.systems;

/** Render state switches; nothing is drawn, so they do nothing. */
public final class RenderSystem {
    public static void enableBlend() {
    }
}
