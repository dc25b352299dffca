/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.client.event;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/** The client's connection to a server. */
public class ClientPlayerNetworkEvent extends Event {
    @Nullable
    private final Player player;

    public ClientPlayerNetworkEvent(@Nullable Player player) {
        this.player = player;
    }

    /** The local player, or null if none. */
    @Nullable
    public Player getPlayer() {
        return player;
    }

    /** The client leaves the server. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(@Nullable Player player) {
            super(player);
        }
    }
}
