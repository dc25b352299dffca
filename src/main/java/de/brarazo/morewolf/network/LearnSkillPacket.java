/*
 * Carries a client's request to learn one skill node to the server, where the handler passes the
 * sending player and that node to WolfSkills.learn.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.SkillNode;
import de.brarazo.morewolf.morph.WolfSkills;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client to server: learn a skill node. */
public record LearnSkillPacket(SkillNode node) {

    public static void encode(LearnSkillPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.node);
    }

    public static LearnSkillPacket decode(FriendlyByteBuf buf) {
        return new LearnSkillPacket(buf.m_130066_(SkillNode.class));
    }

    public static void handle(LearnSkillPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // A packet with no sending player is dropped, so learn never receives a null player from
        // here.
        if (player != null) {
            WolfSkills.learn(player, packet.node);
        }
    }
}
