/*
 * Lets a client ask to change its morph: the optional morph is serialized by WolfMorph's helpers,
 * and on the server an empty value clears the morph at once while a present one goes to
 * WolfMorphs.tryMorph instead of being set directly.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client → Server: change morph. An empty optional unmorphs you; a morph is tried as a morph.
 */
public record MorphRequestPacket(Optional<WolfMorph> morph) {

    public static void encode(MorphRequestPacket packet, FriendlyByteBuf buf) {
        WolfMorph.writeOptional(buf, packet.morph);
    }

    public static MorphRequestPacket decode(FriendlyByteBuf buf) {
        return new MorphRequestPacket(WolfMorph.readOptional(buf));
    }

    public static void handle(MorphRequestPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // Without a sending player there is no one whose morph could change.
        if (player == null) {
            return;
        }
        WolfMorph morph = packet.morph.orElse(null);
        if (morph == null) {
            WolfMorphs.setMorph(player, null);
            // Only the unmorph branch reports back in this method, using the key
            // message.morewolf.unmorphed; the morph branch adds no message here.
            player.m_5661_(Component.m_237115_("message.morewolf.unmorphed"), true);
        } else {
            WolfMorphs.tryMorph(player, morph);
        }
    }
}
