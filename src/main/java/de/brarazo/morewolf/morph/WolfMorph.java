package de.brarazo.morewolf.morph;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.entity.WolfVariants;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * A single morph form: a wolf variant or {@link VanillaForm vanilla animal form} by id, or a {@linkplain WolfLook
 * custom wolf look}. Serialized as NBT through {@link #CODEC}.
 */
public record WolfMorph(Either<ResourceLocation, WolfLook> form) {

	/**
	 * A vanilla form is stored under the same "variant" key as a wolf variant. The two are told
	 * apart only by VanillaForm.byId when read back.
	 */
	public static final Codec<WolfMorph> CODEC = Codec
			.either(ResourceLocation.f_135803_.fieldOf("variant").codec(), WolfLook.CODEC.fieldOf("look").codec())
			.xmap(WolfMorph::new, WolfMorph::form);

	public static WolfMorph variant(ResourceLocation id) {
		return new WolfMorph(Either.left(id));
	}

	public static WolfMorph custom(WolfLook look) {
		return new WolfMorph(Either.right(look));
	}

	public static WolfMorph vanilla(VanillaForm form) {
		// Vanilla forms are left-hand ids too, which is why variantId() and vanilla() both have to
		// look the id up in VanillaForm.
		return new WolfMorph(Either.left(form.id()));
	}

	/**
	 * The wolf variant id, or null when this is a {@link #vanilla() vanilla animal form} or a custom form.
	 */
	@Nullable
	public ResourceLocation variantId() {
		ResourceLocation id = form.left().orElse(null);

		// An id that names a vanilla form is reported by vanilla() instead, so at most one of
		// variantId(), vanilla() and look() is non-null.
		return VanillaForm.byId(id) != null ? null : id;
	}

	/** The vanilla animal form, or null when this is a wolf variant or a custom form. */
	@Nullable
	public VanillaForm vanilla() {
		return VanillaForm.byId(form.left().orElse(null));
	}

	@Nullable
	public WolfLook look() {
		return form.right().orElse(null);
	}

	public Component displayName() {
		VanillaForm vanilla = vanilla();

		if (vanilla != null) {
			return vanilla.displayName();
		}

		ResourceLocation id = variantId();

		return id != null ? WolfVariants.displayName(id) : Component.m_237115_("gui.morewolf.custom_wolf");
	}

	public CompoundTag toNbt() {
		// A failed encode yields an empty compound instead of throwing.
		return CODEC.encodeStart(NbtOps.f_128958_, this).result().map(CompoundTag.class::cast)
				.orElseGet(CompoundTag::new);
	}

	public static Optional<WolfMorph> fromNbt(@Nullable Tag tag) {
		return tag == null ? Optional.empty() : CODEC.parse(NbtOps.f_128958_, tag).result();
	}

	/** Writes an optional morph as NBT. */
	public static void writeOptional(FriendlyByteBuf buf, Optional<WolfMorph> morph) {
		buf.m_236835_(morph, (b, m) -> b.m_130079_(m.toNbt()));
	}

	/** Reads what {@link #writeOptional} wrote; malformed payloads come back as {@link Optional#empty() empty forms}. */
	public static Optional<WolfMorph> readOptional(FriendlyByteBuf buf) {
		// A tag the codec cannot parse becomes empty, the same as a morph that was never sent.
		return buf.m_236860_(FriendlyByteBuf::m_130260_).flatMap(WolfMorph::fromNbt);
	}
}
