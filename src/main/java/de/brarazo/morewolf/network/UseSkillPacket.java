/*
 * Carries one WolfSkill from client to server, where the handler passes it to WolfSkills.use for
 * the sending player.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.WolfSkill;
import de.brarazo.morewolf.morph.WolfSkills;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Asks the server to use a wolf skill for the sender. */
public record UseSkillPacket(WolfSkill skill) {
    public static void encode(UseSkillPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.skill);
    }

    public static UseSkillPacket decode(FriendlyByteBuf buf) {
        // Decode must read the same value that encode writes, since the skill is the packet's only
        // payload.
        return new UseSkillPacket(buf.m_130066_(WolfSkill.class));
    }

    public static void handle(UseSkillPacket packet, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        // Skipped when there is no sending player.
        if (player != null) {
            WolfSkills.use(player, packet.skill);
        }
    }
}
