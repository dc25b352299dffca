/*
 * Carries a player's wolf design from server to client: encode and decode leave the byte layout to
 * WolfLook's own write and read, and handle passes the decoded look to WolfMorphs as the client
 * design.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Server to client: design data. */
public record DesignSyncPacket(WolfLook design) {

    public static void encode(DesignSyncPacket packet, FriendlyByteBuf buf) {
        packet.design.write(buf);
    }

    public static DesignSyncPacket decode(FriendlyByteBuf buf) {
        return new DesignSyncPacket(WolfLook.read(buf));
    }

    public static void handle(DesignSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        WolfMorphs.setClientDesign(packet.design);
    }
}
