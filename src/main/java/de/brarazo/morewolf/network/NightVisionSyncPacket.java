/*
 * Carries the server's night-vision flag to the client as one boolean, stored by
 * WolfMorphs.setClientNightVision; no player id is sent, so it applies to the receiving client
 * rather than a named player.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: the night-vision state. */
public record NightVisionSyncPacket(boolean on) {

    public static void encode(NightVisionSyncPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.on);
    }

    public static NightVisionSyncPacket decode(FriendlyByteBuf buf) {
        return new NightVisionSyncPacket(buf.readBoolean());
    }

    public static void handle(NightVisionSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        WolfMorphs.setClientNightVision(packet.on);
    }
}
