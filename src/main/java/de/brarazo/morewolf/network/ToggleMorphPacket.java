/*
 * Server-side handler for a request with no payload that flips the sender's wolf morph. If a morph
 * is active, it is cleared and the player is sent a message key. Otherwise a morph is chosen and
 * handed to WolfMorphs.tryMorph. Encode writes nothing, and decode builds an empty record.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.entity.WolfVariants;
import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Toggles the sender's wolf morph on or off. */
public record ToggleMorphPacket() {
    public static void encode(ToggleMorphPacket packet, FriendlyByteBuf buf) {
    }

    public static ToggleMorphPacket decode(FriendlyByteBuf buf) {
        return new ToggleMorphPacket();
    }

    public static void handle(ToggleMorphPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // Without a sending player there is nothing to toggle, so the packet is ignored.
        if (player == null) {
            return;
        }
        if (WolfMorphs.getMorph(player) != null) {
            WolfMorphs.setMorph(player, null);
            player.m_5661_(Component.m_237115_("message.morewolf.unmorphed"), true);
        } else {
            // The last morph is reused when it still resolves: a vanilla morph as is, or a variant
            // morph only while its id is registered. Otherwise the player's design for the last
            // look's model family is used. A null from map empties the Optional, so orElse falls
            // back to the player's default design.
            WolfMorph morph = WolfMorphs.lastMorph(player)
                    .map(last -> {
                        if (last.vanilla() != null) return last;
                        if (last.variantId() != null) {
                            // reuse the last morph only while its variant is still registered
                            return WolfVariants.get(last.variantId()) != null ? last : null;
                        }
                        WolfLook look = last.look();
                        return look == null ? null
                                : WolfMorph.custom(WolfMorphs.getDesign(player, WolfLook.Family.of(look.model())));
                    })
                    .orElse(WolfMorph.custom(WolfMorphs.getDesign(player)));
            WolfMorphs.tryMorph(player, morph);
        }
    }
}
