/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.blaze3d.systems;

/** Render state switches; nothing is drawn, the state is only remembered. */
public final class RenderSystem {
    /** Whether blending is on (readable for tests). */
    public static boolean blend;

    private RenderSystem() {}

    public static void enableBlend() {
        blend = true;
    }
}
