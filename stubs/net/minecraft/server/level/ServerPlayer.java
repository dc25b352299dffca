/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

import standin.Game;
import standin.Launcher;

/**
 * A player on the server (no network connection: what would be sent to the client is handed to the local client
 * player directly). Messages to the local player are shown as they are, messages to others with "[to NAME] ".
 */
public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.f_8924_ = level.getServer();
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** Whether this is the player at the keyboard. */
    public boolean isLocal() {
        return Launcher.player.m_20148_().equals(m_20148_());
    }

    /** displayClientMessage */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        Game.show((isLocal() ? "" : "[to " + getScoreboardName() + "] ")
                + (actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    /** onUpdateAbilities: the client copy of the player gets the new abilities */
    @Override
    public void m_6885_() {
        Player client = Game.hasClient && Game.clientLevel != null ? Game.clientLevel.m_46003_(m_20148_()) : null;
        if (client != null && client != this) {
            client.m_150110_().f_35935_ = m_150110_().f_35935_;
            client.m_150110_().f_35936_ = m_150110_().f_35936_;
            client.m_150110_().invulnerable = m_150110_().invulnerable;
        }
    }
}
