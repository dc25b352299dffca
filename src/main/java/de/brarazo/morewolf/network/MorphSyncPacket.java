/*
 * Tells clients the current morph of a given player: the UUID first, then the optional morph
 * through WolfMorph's helpers, read back in that order. On the client an empty optional becomes
 * null, which setClientMorph receives for a player with no morph.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: a player's current morph. */
public record MorphSyncPacket(UUID player, Optional<WolfMorph> morph) {

    public static void encode(MorphSyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.player);
        WolfMorph.writeOptional(buf, packet.morph);
    }

    public static MorphSyncPacket decode(FriendlyByteBuf buf) {
        return new MorphSyncPacket(buf.m_130259_(), WolfMorph.readOptional(buf));
    }

    public static void handle(MorphSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        WolfMorphs.setClientMorph(packet.player, packet.morph.orElse(null));
    }
}
