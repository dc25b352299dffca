/*
 * Keeps server-side emote state in ACTIVE, keyed by player UUID, holding the emote plus the server
 * tick and position where it began. start() fills or clears an entry and sends an EmoteSyncPacket
 * to the player and everyone tracking them. stop() is simply start() with NONE. Each player tick
 * ends an entry when a timed emote runs out, a held emote is moved out of, or the player is no
 * longer morphed. Clients keep their own copy in CLIENT_EMOTES through setClientEmote() and
 * clientEmote(); new trackers receive the current emote on StartTracking, and logout drops the
 * entry.
 */
package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.network.EmoteSyncPacket;
import de.brarazo.morewolf.network.ModNetwork;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Tracks active emotes on the server and syncs them to clients.
 */
@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WolfEmotes {
    /**
     * The start tick and position are saved here so onPlayerTick can test for expiry and movement
     * later.
     */
    private record Active(WolfEmote emote, long startTick, Vec3 startPos) {
    }

    private static final Map<UUID, Active> ACTIVE = new HashMap<>();
    private static final Map<UUID, WolfEmote> CLIENT_EMOTES = new ConcurrentHashMap<>();

    public static void start(ServerPlayer player, WolfEmote emote) {
        // NONE is the stop request, and it only reaches sync when an entry actually existed.
        if (emote == WolfEmote.NONE) {
            if (ACTIVE.remove(player.m_20148_()) == null) {
                return; // nothing changed, don't chatter the network
            }
        } else {
            if (!MoreWolfConfig.EMOTES_ENABLED.get()) {
                player.m_5661_(Component.m_237115_("message.morewolf.emotes_disabled")
                        .m_130940_(ChatFormatting.RED), true);
                return;
            }
            if (!canEmote(player)) {
                player.m_5661_(Component.m_237115_("message.morewolf.not_morphed")
                        .m_130940_(ChatFormatting.GRAY), true);
                return;
            }
            // Volume is 3 for HOWL, 0.6 for SLEEP and 1 for the rest.
            FormSounds.play(player, emote, emote == WolfEmote.HOWL ? 3f : emote == WolfEmote.SLEEP ? 0.6f : 1f, 1f);
            // Starting a new emote replaces any running one for this player.
            ACTIVE.put(player.m_20148_(), new Active(emote, player.f_8924_.m_129921_(), player.m_20182_()));
        }
        // Runs both for a new emote and for a real stop, so clients clear NONE as well.
        sync(player, emote);
    }

    public static boolean canEmote(Player player) {
        return WolfMorphs.getMorph(player) != null; // only morphed players can emote
    }

    public static void stop(ServerPlayer player) {
        start(player, WolfEmote.NONE);
    }

    private static void sync(ServerPlayer player, WolfEmote emote) {
        ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new EmoteSyncPacket(player.m_20148_(), emote));
    }

    /** client side: what this player is currently emoting */
    public static WolfEmote clientEmote(UUID player) {
        // A player with no entry reads as NONE.
        return CLIENT_EMOTES.getOrDefault(player, WolfEmote.NONE);
    }

    public static void setClientEmote(UUID player, WolfEmote emote) {
        // NONE removes the entry, so the map only ever holds active emotes.
        if (emote == WolfEmote.NONE) {
            CLIENT_EMOTES.remove(player);
        } else {
            CLIENT_EMOTES.put(player, emote);
        }
    }

    public static void clearClientState() {
        CLIENT_EMOTES.clear();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase for server players counts; client-side player ticks are skipped.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        Active active = ACTIVE.get(player.m_20148_());
        if (active == null) {
            return;
        }
        WolfEmote emote = active.emote();
        // Repeats the sleep sound, quieter and lower, whenever the player's counter is divisible
        // by 50.
        if (emote == WolfEmote.SLEEP && player.f_19797_ % 50 == 0) {
            FormSounds.play(player, WolfEmote.SLEEP, 0.6f, 0.8f);
        }
        // Strictly greater: a GROWL started at tick 1000 first counts as expired at tick 1061.
        boolean expired = emote.durationTicks() > 0
                && player.f_8924_.m_129921_() - active.startTick() > emote.durationTicks();
        // Without emote hold the tolerance is 0, so any movement at all ends a held emote.
        double tolerance = WolfMorphs.emoteHold(player)
                ? MoreWolfConfig.EMOTE_MOVE_TOLERANCE.get() : 0;
        // Squared distances are compared, so a tolerance of 0.5 allows a squared distance up to
        // 0.25; timed emotes ignore movement.
        boolean moved = emote.durationTicks() == 0
                && player.m_20182_().m_82557_(active.startPos()) > tolerance * tolerance;
        // Checking canEmote again each tick ends the emote as soon as the player leaves the form.
        if (expired || moved || !canEmote(player)) {
            stop(player);
        }
    }

    /** a player who starts tracking an emoting player gets the current emote right away */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getTarget() instanceof Player target) || !(event.getEntity() instanceof ServerPlayer tracker)) {
            return;
        }
        Active active = ACTIVE.get(target.m_20148_());
        // Only the new tracker is sent the packet; other watchers already have the state.
        if (active != null) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> tracker),
                    new EmoteSyncPacket(target.m_20148_(), active.emote()));
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropped without a sync packet.
        ACTIVE.remove(event.getEntity().m_20148_());
    }
}
