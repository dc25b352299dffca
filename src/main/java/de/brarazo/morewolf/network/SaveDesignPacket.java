/*
 * Sends a design from client to server for storage: the look uses WolfLook's own write and read,
 * and the handler stores it for the sending player through WolfMorphs.setDesign.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: save this look as the player's stored design.
 */
public record SaveDesignPacket(WolfLook design) {

    public static void encode(SaveDesignPacket packet, FriendlyByteBuf buf) {
        packet.design.write(buf);
    }

    public static SaveDesignPacket decode(FriendlyByteBuf buf) {
        return new SaveDesignPacket(WolfLook.read(buf));
    }

    public static void handle(SaveDesignPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // Packets with no sending player are dropped without storing anything.
        if (player != null) {
            WolfMorphs.setDesign(player, packet.design);
        }
    }
}
