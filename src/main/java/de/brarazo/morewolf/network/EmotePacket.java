/*
 * Lets a client ask the server to start an emote: the emote value goes through the buffer, and on
 * the server the handler starts it for the sending player.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfEmote;
import de.brarazo.morewolf.morph.WolfEmotes;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: play an emote. */
public record EmotePacket(WolfEmote emote) {

    public static void encode(EmotePacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.emote);
    }

    public static EmotePacket decode(FriendlyByteBuf buf) {
        return new EmotePacket(buf.m_130066_(WolfEmote.class));
    }

    public static void handle(EmotePacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // getSender is null when no player connection sent the packet, so WolfEmotes.start only
        // ever gets a real player.
        if (player != null) {
            WolfEmotes.start(player, packet.emote);
        }
    }
}
