/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.client.event;

import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Fired before a hand is drawn in first person; cancelled, the hand is not drawn. */
@Cancelable
public class RenderHandEvent extends Event {
    public RenderHandEvent(InteractionHand hand) {
    }
}
