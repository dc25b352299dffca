/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world;

/** The outcome of an interaction. */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS;

    /** sidedSuccess: SUCCESS on the client (swings the arm), CONSUME on the server */
    public static InteractionResult m_19078_(boolean clientSide) {
        return clientSide ? SUCCESS : CONSUME;
    }
}
