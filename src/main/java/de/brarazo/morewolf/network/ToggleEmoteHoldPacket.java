/*
 * Payload-free packet: encode writes nothing and decode builds a fresh instance, so its arrival is
 * the whole message. handle looks up the sending player and inverts their emote hold through
 * WolfMorphs; when there is no sender player, nothing happens.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: flips the sender's emote hold setting; the server syncs it back. */
public record ToggleEmoteHoldPacket() {
    public static void encode(ToggleEmoteHoldPacket packet, FriendlyByteBuf buf) {
    }

    public static ToggleEmoteHoldPacket decode(FriendlyByteBuf buf) {
        return new ToggleEmoteHoldPacket();
    }

    public static void handle(ToggleEmoteHoldPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        if (player != null) {
            // The new value is read then written as its negation, so two packets in a row bring
            // back the original setting.
            WolfMorphs.setEmoteHold(player, !WolfMorphs.emoteHold(player));
        }
    }
}
