/*
 * Mirrors the server's wolf variant table to clients: of flattens a variant map into entries of
 * id, three stats and an optional look, encode writes each entry field by field with the look as
 * NBT, and handle replaces the static clientVariants list that clientLook searches on the client.
 */
package de.brarazo.morewolf.network;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.entity.WolfVariant;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the current variant registry.
 */
public record SyncWolfVariantsPacket(List<SyncWolfVariantsPacket.Entry> variants) {

    /**
     * volatile so a list replaced by handle is visible to any thread reading it; the list is
     * swapped whole, never changed in place, and starts empty.
     */
    public static volatile List<Entry> clientVariants = List.of();

    /** Client side: the {@link WolfLook} for a variant, or null if unknown/unset. */
    @Nullable
    public static WolfLook clientLook(ResourceLocation variant) {
        // Ids come from a map's keys in of, so at most one entry matches; the scan returns at the
        // first match.
        for (Entry entry : clientVariants) {
            if (entry.id.equals(variant)) {
                return entry.look.orElse(null);
            }
        }
        return null;
    }

    public static SyncWolfVariantsPacket of(Map<ResourceLocation, WolfVariant> variants) {
        return new SyncWolfVariantsPacket(variants.entrySet().stream()
                .map(e -> new Entry(e.getKey(), e.getValue().maxHealth(), e.getValue().movementSpeed(),
                        e.getValue().attackDamage(), e.getValue().look()))
                .toList());
    }

    public static void encode(SyncWolfVariantsPacket packet, FriendlyByteBuf buf) {
        buf.m_236828_(packet.variants, (b, entry) -> {
            b.m_130085_(entry.id);
            b.writeDouble(entry.maxHealth);
            b.writeDouble(entry.movementSpeed);
            b.writeDouble(entry.attackDamage);
            // A look that WolfLook.CODEC fails to encode becomes an empty optional, so the entry
            // is still sent but arrives with no look; the cast assumes the codec yields a compound
            // tag.
            b.m_236835_(
                    entry.look.flatMap(l -> WolfLook.CODEC.encodeStart(NbtOps.f_128958_, l).result())
                            .map(CompoundTag.class::cast),
                    (bb, tag) -> bb.m_130079_(tag));
        });
    }

    public static SyncWolfVariantsPacket decode(FriendlyByteBuf buf) {
        // Reads run in argument order, matching encode: id, max health, movement speed, attack
        // damage, then the optional tag; a tag the codec cannot parse likewise yields an empty
        // look.
        return new SyncWolfVariantsPacket(buf.m_236845_(b -> new Entry(
                b.m_130281_(),
                b.readDouble(),
                b.readDouble(),
                b.readDouble(),
                b.m_236860_(FriendlyByteBuf::m_130260_)
                        .flatMap(tag -> WolfLook.CODEC.parse(NbtOps.f_128958_, tag).result()))));
    }

    public static void handle(SyncWolfVariantsPacket packet, Supplier<NetworkEvent.Context> context) {
        // copyOf gives an unmodifiable snapshot, so readers of clientVariants never see a list
        // that can still change.
        clientVariants = List.copyOf(packet.variants);
    }

    public record Entry(ResourceLocation id, double maxHealth, double movementSpeed,
            double attackDamage, Optional<WolfLook> look) {
    }
}
