/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer.texture;

/** The overlay of an entity drawn (a red tint while hurt); the stand-in packs it as a plain int. */
public final class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 0;
}
