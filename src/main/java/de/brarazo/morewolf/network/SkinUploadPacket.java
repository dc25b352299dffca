package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.SkinStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client to server: I have this custom skin. Once stored, the server sends it back to the
 * uploader as a {@link SkinDataPacket}; others can fetch it via {@link SkinRequestPacket}.
 */
public record SkinUploadPacket(byte[] data) {

    public static void encode(SkinUploadPacket packet, FriendlyByteBuf buf) {
        buf.m_130087_(packet.data);
    }

    public static SkinUploadPacket decode(FriendlyByteBuf buf) {
        // Decode uses SkinStore.MAX_BYTES, the same limit SkinDataPacket uses, so a stored skin
        // can always be sent back.
        return new SkinUploadPacket(buf.m_130101_(SkinStore.MAX_BYTES));
    }

    /**
     * The hash comes from SkinStore.store, not from the client. When store returns null, no reply
     * is sent. Otherwise the uploader receives its bytes back under the server's hash.
     */
    public static void handle(SkinUploadPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        if (player == null) {
            return;
        }
        String hash = SkinStore.store(player, packet.data);
        if (hash != null) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new SkinDataPacket(hash, packet.data));
        }
    }
}
