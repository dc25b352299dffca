/*
 * Carries one held-emote flag from server to client as a single boolean, written and read in the
 * same position, and hands it to WolfMorphs.setClientEmoteHold when handled; no player id is sent.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: the held-emote flag. */
public record EmoteHoldSyncPacket(boolean on) {

    public static void encode(EmoteHoldSyncPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.on);
    }

    public static EmoteHoldSyncPacket decode(FriendlyByteBuf buf) {
        return new EmoteHoldSyncPacket(buf.readBoolean());
    }

    public static void handle(EmoteHoldSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        WolfMorphs.setClientEmoteHold(packet.on);
    }
}
