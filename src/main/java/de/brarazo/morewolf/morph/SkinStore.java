package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.SkinRequestPacket;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.nbt.ByteArrayTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Custom PNG skins keyed by a short content hash. On the server they are kept in the player data;
 * on the client they are cached and requested from the server when missing.
 */
public final class SkinStore {
    public static final String TAG = "morewolf_skins";

    /** hard cap on transferred/stored image size */
    public static final int MAX_BYTES = 24 * 1024;

    private static final int MAX_PER_PLAYER = 4;
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A};

    private static final Map<String, byte[]> SKINS = new ConcurrentHashMap<>();
    /** hashes the client has already asked the server about */
    private static final Set<String> REQUESTED = new HashSet<>();
    private static volatile Runnable clientListener = () -> { };

    private SkinStore() {
    }

    public static String hash(byte[] png) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(png);
            StringBuilder out = new StringBuilder();
            // Keeps the first 6 digest bytes as 12 lowercase hex characters, two per byte, so 0x0a
            // becomes "0a".
            for (int i = 0; i < 6; i++) {
                out.append(String.format("%02x", digest[i]));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // SHA-1 ships with every JRE
        }
    }

    public static boolean looksLikePng(byte[] data) {
        // Only the size cap and the 8-byte PNG signature are checked. Nothing after the signature
        // is parsed.
        if (data.length < PNG.length || data.length > MAX_BYTES) {
            return false;
        }
        for (int i = 0; i < PNG.length; i++) {
            if (data[i] != PNG[i]) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public static byte[] get(String hash) {
        return SKINS.get(hash);
    }

    /** server side: store a skin in the player data, returning its hash */
    @Nullable
    public static String store(ServerPlayer player, byte[] png) {
        if (!MoreWolfConfig.ALLOW_CUSTOM_SKINS.get() || !looksLikePng(png)) {
            return null;
        }
        String hash = hash(png);
        // The shared cache gets the skin as soon as it passes the checks, before the player data
        // is updated.
        SKINS.put(hash, png);
        CompoundTag root = player.getPersistentData();
        CompoundTag all = root.m_128469_(TAG);
        // At the cap of 4 with a new hash, one existing entry (the first the key iterator yields)
        // is dropped first. Re-storing a known hash only overwrites it, so a player never holds
        // more than 4.
        if (all.m_128440_() >= MAX_PER_PLAYER && !all.m_128441_(hash)) {
            all.m_128473_(all.m_128431_().iterator().next());
        }
        all.m_128365_(hash, new ByteArrayTag(png));
        // Writes the compound back under TAG so the change stays in the player data.
        root.m_128365_(TAG, all);
        return hash;
    }

    /** server side: load a player's stored skins into the cache */
    public static void load(ServerPlayer player) {
        CompoundTag all = player.getPersistentData().m_128469_(TAG);
        for (String hash : all.m_128431_()) {
            byte[] data = all.m_128463_(hash);
            // Stored entries pass the same checks again, so oversized or non-PNG data never
            // reaches the cache.
            if (looksLikePng(data)) {
                SKINS.put(hash, data);
            }
        }
    }

    /** client side: a skin arrived from the server */
    public static void putClient(String hash, byte[] data) {
        SKINS.put(hash, data);
        // Runs after every client insert. Until setClientListener is called, it does nothing.
        clientListener.run();
    }

    public static void setClientListener(Runnable listener) {
        clientListener = listener;
    }

    /** client side: fetch a skin, asking the server once if it isn't cached yet */
    @Nullable
    public static byte[] clientGet(String hash) {
        byte[] data = SKINS.get(hash);
        // add() returns false for a repeated hash, so each missing skin is requested once until
        // clearClient. A hash the server never answers stays null.
        if (data == null && REQUESTED.add(hash)) {
            ModNetwork.CHANNEL.sendToServer(new SkinRequestPacket(hash));
        }
        return data;
    }

    public static void clearClient() {
        // Clearing both sets lets a later session request skins again.
        SKINS.clear();
        REQUESTED.clear();
    }
}
