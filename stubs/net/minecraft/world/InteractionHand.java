/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world;

/** The hand a player uses. */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
