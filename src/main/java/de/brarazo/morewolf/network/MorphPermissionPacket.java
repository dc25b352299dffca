/*
 * Pushes a player's morph permission and skill progress from server to client: the flag, the
 * learned nodes, free points and xp are written in that order, read back in that order, and passed
 * together to WolfMorphs.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.morph.SkillNode;
import de.brarazo.morewolf.morph.WolfMorphs;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: whether its own player is allowed to morph, plus the learned skill nodes
 * and the free points and xp.
 */
public record MorphPermissionPacket(boolean allowed,
        List<SkillNode> nodes,
        int freePoints,
        int xp) {

    public static void encode(MorphPermissionPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.allowed);
        buf.m_236828_(packet.nodes, (b, node) -> b.m_130068_(node));
        buf.m_130130_(packet.freePoints);
        buf.m_130130_(packet.xp);
    }

    public static MorphPermissionPacket decode(FriendlyByteBuf buf) {
        // Arguments evaluate left to right, so of the two trailing int reads the first becomes
        // freePoints and the second xp, matching encode.
        return new MorphPermissionPacket(buf.readBoolean(),
                buf.m_236845_(b -> b.m_130066_(SkillNode.class)),
                buf.m_130242_(),
                buf.m_130242_());
    }

    public static void handle(MorphPermissionPacket packet, Supplier<NetworkEvent.Context> context) {
        WolfMorphs.setClientPermission(packet.allowed,
                packet.nodes, packet.freePoints, packet.xp);
    }
}
