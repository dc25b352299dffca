/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.blaze3d.vertex;

/**
 * Where a model's geometry goes. The stand-in draws nothing: a rendered model part is reported
 * to {@link #part} (the only call of this stand-in), and the buffer source records it.
 */
public interface VertexConsumer {
    /** A visible model part (with cubes, or a posed group) was drawn with this light, overlay and colour; the name carries its pose. */
    void part(String name, int cubes, int light, int overlay, float red, float green, float blue, float alpha);
}
