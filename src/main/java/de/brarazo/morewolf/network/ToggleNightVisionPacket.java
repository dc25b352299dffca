/*
 * Payload-free packet whose encode writes nothing and whose decode builds a fresh instance. handle
 * inverts the sending player's night vision through WolfMorphs and does nothing when the context
 * has no sender player.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: flips the sender's night vision setting; the server syncs it back. */
public record ToggleNightVisionPacket() {
    public static void encode(ToggleNightVisionPacket packet, FriendlyByteBuf buf) {
    }

    public static ToggleNightVisionPacket decode(FriendlyByteBuf buf) {
        return new ToggleNightVisionPacket();
    }

    public static void handle(ToggleNightVisionPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        if (player != null) {
            // The flip is based on the current server value, not on any client state, so each
            // packet inverts whatever the server holds at that moment.
            WolfMorphs.setNightVision(player, !WolfMorphs.nightVision(player));
        }
    }
}
