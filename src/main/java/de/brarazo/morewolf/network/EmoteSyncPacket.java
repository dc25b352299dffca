/*
 * Tells clients which emote a given player shows: encode writes the UUID first and the emote
 * second, and handle records the pair through WolfEmotes.setClientEmote.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfEmote;
import de.brarazo.morewolf.morph.WolfEmotes;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: a player's emote. */
public record EmoteSyncPacket(UUID player, WolfEmote emote) {

    public static void encode(EmoteSyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.player);
        buf.m_130068_(packet.emote);
    }

    public static EmoteSyncPacket decode(FriendlyByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the UUID is read before the
        // emote, matching encode.
        return new EmoteSyncPacket(buf.m_130259_(), buf.m_130066_(WolfEmote.class));
    }

    public static void handle(EmoteSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        WolfEmotes.setClientEmote(packet.player, packet.emote);
    }
}
