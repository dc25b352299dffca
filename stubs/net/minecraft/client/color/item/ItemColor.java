/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

/** Tints an item's texture layer: the RGB colour of layer tintIndex of the stack. */
@FunctionalInterface
public interface ItemColor {
    /** getColor */
    int m_92671_(ItemStack stack, int tintIndex);
}
