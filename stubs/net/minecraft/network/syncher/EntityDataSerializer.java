/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.network.syncher;

/** How a kind of synced entity value is carried to clients: here, copied from the server entity to its client copy. */
public interface EntityDataSerializer<T> {
    /** A copy safe to hand to another entity (immutable values are returned as they are). */
    T copy(T value);
}
