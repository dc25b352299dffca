/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.event;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/** Fired when data is sent to clients: to one player joining, or to every player after a reload. */
public class OnDatapackSyncEvent extends Event {
    private final List<ServerPlayer> allPlayers;
    @Nullable
    private final ServerPlayer player;

    /** @param player the joining player, or null when syncing every player */
    public OnDatapackSyncEvent(List<ServerPlayer> allPlayers, @Nullable ServerPlayer player) {
        this.allPlayers = List.copyOf(allPlayers);
        this.player = player;
    }

    /** The players to sync: the joining one, or everyone. */
    public List<ServerPlayer> getPlayers() {
        return player != null ? List.of(player) : allPlayers;
    }
}
