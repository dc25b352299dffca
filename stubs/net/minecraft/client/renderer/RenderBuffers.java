/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer;

/** The world's buffer sources: the main one (recording) and the outline one drawing through it. */
public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    private final OutlineBufferSource outlineBufferSource = new OutlineBufferSource(bufferSource);

    /** The main buffer source (readable). */
    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    /** The outline buffer source (readable, as the mod calls it). */
    public OutlineBufferSource outlineBufferSource() {
        return outlineBufferSource;
    }
}
