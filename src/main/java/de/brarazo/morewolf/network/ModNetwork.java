/*
 * Sets up the one channel every morewolf packet travels on and binds each packet record to a
 * numeric id, a direction and its encode, decode and handle methods. The protocol version is
 * computed once during class initialization, and the channel is built from it in the same static
 * setup. register has to run on both sides before any of these packets are sent or received, since
 * a packet class is only known to the channel after its registration.
 */
package de.brarazo.morewolf.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The morewolf mod channel. Every packet is registered in {@link #register()}.
 */
public class ModNetwork {

    /**
     * Taken from the loaded mod's version string; when no mod container with id morewolf is found,
     * the fixed string "dev" is used. Static fields initialize in textual order, so this must stay
     * above CHANNEL: the equals method references there bind to this value when created and would
     * throw on a null receiver.
     */
    private static final String PROTOCOL_VERSION = ModList.get()
            .getModContainerById("morewolf")
            .map(mc -> mc.getModInfo().getVersion().toString())
            .orElse("dev");

    /**
     * Both acceptance predicates compare the peer's version with this side's, so client and server
     * only accept each other on an exact match; "1.2.0" against "1.2.1", or "dev" against a
     * released version, is rejected.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("morewolf", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Each call fixes a discriminator id, the side the packet travels toward, and its codec and
     * handler. Ids are given explicitly, so the order of these calls does not affect them; both
     * peers must agree on every id, and changing or reusing one would make them misread each
     * other's packets.
     */
    public static void register() {
        // consumerMainThread runs the handler on the game's main thread, which is why the handlers
        // can change player and client state directly.
        CHANNEL.messageBuilder(SyncWolfVariantsPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncWolfVariantsPacket::encode).decoder(SyncWolfVariantsPacket::decode)
                .consumerMainThread(SyncWolfVariantsPacket::handle).add();
        CHANNEL.messageBuilder(MorphSyncPacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MorphSyncPacket::encode).decoder(MorphSyncPacket::decode)
                .consumerMainThread(MorphSyncPacket::handle).add();
        CHANNEL.messageBuilder(MorphRequestPacket.class, 2, NetworkDirection.PLAY_TO_SERVER)
                .encoder(MorphRequestPacket::encode).decoder(MorphRequestPacket::decode)
                .consumerMainThread(MorphRequestPacket::handle).add();
        CHANNEL.messageBuilder(MorphPermissionPacket.class, 3, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MorphPermissionPacket::encode).decoder(MorphPermissionPacket::decode)
                .consumerMainThread(MorphPermissionPacket::handle).add();
        CHANNEL.messageBuilder(ToggleMorphPacket.class, 4, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ToggleMorphPacket::encode).decoder(ToggleMorphPacket::decode)
                .consumerMainThread(ToggleMorphPacket::handle).add();
        CHANNEL.messageBuilder(UseSkillPacket.class, 5, NetworkDirection.PLAY_TO_SERVER)
                .encoder(UseSkillPacket::encode).decoder(UseSkillPacket::decode)
                .consumerMainThread(UseSkillPacket::handle).add();
        CHANNEL.messageBuilder(EmotePacket.class, 6, NetworkDirection.PLAY_TO_SERVER)
                .encoder(EmotePacket::encode).decoder(EmotePacket::decode)
                .consumerMainThread(EmotePacket::handle).add();
        CHANNEL.messageBuilder(EmoteSyncPacket.class, 7, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(EmoteSyncPacket::encode).decoder(EmoteSyncPacket::decode)
                .consumerMainThread(EmoteSyncPacket::handle).add();
        CHANNEL.messageBuilder(LearnSkillPacket.class, 8, NetworkDirection.PLAY_TO_SERVER)
                .encoder(LearnSkillPacket::encode).decoder(LearnSkillPacket::decode)
                .consumerMainThread(LearnSkillPacket::handle).add();
        // Ids 0 to 17 are each used once, registered out of numeric order here; the next unused id
        // is 18.
        CHANNEL.messageBuilder(SkinUploadPacket.class, 15, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SkinUploadPacket::encode).decoder(SkinUploadPacket::decode)
                .consumerMainThread(SkinUploadPacket::handle).add();
        CHANNEL.messageBuilder(SkinRequestPacket.class, 16, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SkinRequestPacket::encode).decoder(SkinRequestPacket::decode)
                .consumerMainThread(SkinRequestPacket::handle).add();
        CHANNEL.messageBuilder(SkinDataPacket.class, 17, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SkinDataPacket::encode).decoder(SkinDataPacket::decode)
                .consumerMainThread(SkinDataPacket::handle).add();
        CHANNEL.messageBuilder(ToggleEmoteHoldPacket.class, 13, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ToggleEmoteHoldPacket::encode).decoder(ToggleEmoteHoldPacket::decode)
                .consumerMainThread(ToggleEmoteHoldPacket::handle).add();
        CHANNEL.messageBuilder(EmoteHoldSyncPacket.class, 14, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(EmoteHoldSyncPacket::encode).decoder(EmoteHoldSyncPacket::decode)
                .consumerMainThread(EmoteHoldSyncPacket::handle).add();
        CHANNEL.messageBuilder(ToggleNightVisionPacket.class, 11, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ToggleNightVisionPacket::encode).decoder(ToggleNightVisionPacket::decode)
                .consumerMainThread(ToggleNightVisionPacket::handle).add();
        CHANNEL.messageBuilder(NightVisionSyncPacket.class, 12, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(NightVisionSyncPacket::encode).decoder(NightVisionSyncPacket::decode)
                .consumerMainThread(NightVisionSyncPacket::handle).add();
        CHANNEL.messageBuilder(SaveDesignPacket.class, 9, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SaveDesignPacket::encode).decoder(SaveDesignPacket::decode)
                .consumerMainThread(SaveDesignPacket::handle).add();
        CHANNEL.messageBuilder(DesignSyncPacket.class, 10, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(DesignSyncPacket::encode).decoder(DesignSyncPacket::decode)
                .consumerMainThread(DesignSyncPacket::handle).add();
    }
}
