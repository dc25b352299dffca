/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.nbt;

/** A number tag. */
public interface NumericTag extends Tag {
    Number getAsNumber();
}
