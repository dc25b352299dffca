/*
 * Delivers one skin's bytes with their hash to a client, which files them on SkinStore's client
 * side under that hash; decode passes SkinStore.MAX_BYTES to the byte-array read.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.SkinStore;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: one stored skin. */
public record SkinDataPacket(String hash, byte[] data) {

    public static void encode(SkinDataPacket packet, FriendlyByteBuf buf) {
        // The 32 passed with the hash matches the 32 in decode and in SkinRequestPacket, so
        // changing it means changing all of them.
        buf.m_130072_(packet.hash, 32);
        buf.m_130087_(packet.data);
    }

    public static SkinDataPacket decode(FriendlyByteBuf buf) {
        return new SkinDataPacket(buf.m_130136_(32), buf.m_130101_(SkinStore.MAX_BYTES));
    }

    public static void handle(SkinDataPacket packet, Supplier<NetworkEvent.Context> context) {
        SkinStore.putClient(packet.hash, packet.data);
    }
}
