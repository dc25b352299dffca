/*
 * Lets a client fetch a stored skin by hash: the server looks the bytes up in SkinStore and, when
 * found, replies to the sender alone with a SkinDataPacket carrying that same hash.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.SkinStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Client to server: send me the texture with this hash. Server answers with a {@link SkinDataPacket}. */
public record SkinRequestPacket(String hash) {

    public static void encode(SkinRequestPacket packet, FriendlyByteBuf buf) {
        buf.m_130072_(packet.hash, 32);
    }

    public static SkinRequestPacket decode(FriendlyByteBuf buf) {
        return new SkinRequestPacket(buf.m_130136_(32));
    }

    public static void handle(SkinRequestPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        byte[] data = SkinStore.get(packet.hash);
        // An unknown hash gives null from get, and a missing sender gives no target; in either
        // case no reply is sent, so the requesting client receives nothing.
        if (player != null && data != null) {
            // PacketDistributor.PLAYER sends only to the requesting player, not to every client.
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new SkinDataPacket(packet.hash, data));
        }
    }
}
