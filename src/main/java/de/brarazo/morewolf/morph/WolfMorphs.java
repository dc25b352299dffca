package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.api.MoreWolfApi;
import de.brarazo.morewolf.api.WolfMorphEvent;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.entity.WolfVariants;
import de.brarazo.morewolf.network.DesignSyncPacket;
import de.brarazo.morewolf.network.EmoteHoldSyncPacket;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.MorphPermissionPacket;
import de.brarazo.morewolf.network.MorphSyncPacket;
import de.brarazo.morewolf.network.NightVisionSyncPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side storage and syncing of player morphs, designs and toggles in the player's persistent data, plus the
 * client-side mirror of that state.
 */
@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WolfMorphs {

	/**
	 * These keys live in the player's persistent data. onClone copies them by name, so a new key
	 * must also be added there to survive a clone.
	 */
	private static final String MORPH_TAG = "morewolf_morph";
	private static final String ALLOWED_TAG = "morewolf_morph_allowed";
	private static final String LAST_MORPH_TAG = "morewolf_last_morph";
	private static final String DESIGN_TAG = "morewolf_design";
	private static final String NIGHT_VISION_OFF_TAG = "morewolf_night_vision_off";
	private static final String EMOTE_STRICT_TAG = "morewolf_emote_strict";

	/**
	 * All wolf variants and custom looks share this 0.6 by 0.85 hitbox and the 0.68 eye height.
	 * Only vanilla forms take their own entity's size.
	 */
	private static final EntityDimensions WOLF_SIZE = EntityDimensions.m_20395_(0.6f, 0.85f);
	private static final float WOLF_EYE_HEIGHT = 0.68f;

	/** The client-side mirror of everyone's morphs. */
	private static final Map<UUID, WolfMorph> CLIENT_MORPHS = new ConcurrentHashMap<>();

	/**
	 * These client fields hold the values the server last sent. clearClientState puts them back to
	 * these same defaults.
	 */
	private static volatile boolean clientAllowed;
	private static volatile Set<SkillNode> clientNodes = Set.of();
	private static volatile int clientFreePoints;
	private static volatile int clientXp;
	/**
	 * Filled with every family up front, so the client-side getDesign always finds an entry.
	 */
	private static final Map<WolfLook.Family, WolfLook> clientDesigns = newDefaultDesigns();
	private static volatile boolean clientNightVision = true;
	private static volatile boolean clientEmoteHold = true;

	@Nullable
	public static WolfMorph getMorph(Player player) {
		// On the client this reads the mirror. On the server it decodes the stored tag on every
		// call, and an unparsable tag counts as unmorphed.
		if (player.m_9236_().f_46443_) {
			return CLIENT_MORPHS.get(player.m_20148_());
		}

		return WolfMorph.fromNbt(player.getPersistentData().m_128423_(MORPH_TAG)).orElse(null);
	}

	/** The last applied form, kept across unmorphing (server only). */
	public static Optional<WolfMorph> lastMorph(ServerPlayer player) {
		return WolfMorph.fromNbt(player.getPersistentData().m_128423_(LAST_MORPH_TAG));
	}

	/**
	 * Server-side: applies a morph (null = unmorph) and syncs it. This does <em>not</em> check morphing permission or
	 * the config; use {@link #tryMorph} for that.
	 *
	 * @return false when {@link WolfMorphEvent.Pre} was cancelled
	 */
	public static boolean setMorph(ServerPlayer player, @Nullable WolfMorph morph) {
		// The old form is read before any write, so Pre and Post both carry the form the player
		// had before.
		String oldForm = MoreWolfApi.formId(getMorph(player));
		String newForm = MoreWolfApi.formId(morph);

		// Only morphing into a form can be cancelled. Unmorphing (null) always goes through.
		if (morph != null && MinecraftForge.EVENT_BUS.post(new WolfMorphEvent.Pre(player, oldForm, newForm))) {
			return false;
		}

		if (morph == null) {
			player.getPersistentData().m_128473_(MORPH_TAG);
		} else {
			player.getPersistentData().m_128365_(MORPH_TAG, morph.toNbt());
			// LAST_MORPH_TAG is never removed on unmorph, so lastMorph still returns the previous
			// form afterwards.
			player.getPersistentData().m_128365_(LAST_MORPH_TAG, morph.toNbt());
		}

		// Post fires after the store and the sync, so listeners already see the new form through
		// getMorph.
		resync(player);
		MinecraftForge.EVENT_BUS.post(new WolfMorphEvent.Post(player, oldForm, newForm));

		return true;
	}

	/* -- Everyone's wolf designs (one per family, per player) ------------------------------------ */

	private static Map<WolfLook.Family, WolfLook> newDefaultDesigns() {
		Map<WolfLook.Family, WolfLook> designs = new ConcurrentHashMap<>();

		for (WolfLook.Family family : WolfLook.Family.values()) {
			designs.put(family, family.defaultLook());
		}

		return designs;
	}

	/** The player's wolf-family design (convenience for {@link #getDesign(Player, WolfLook.Family)}). */
	public static WolfLook getDesign(Player player) {
		return getDesign(player, WolfLook.Family.WOLF);
	}

	public static WolfLook getDesign(Player player, WolfLook.Family family) {
		if (player.m_9236_().f_46443_) {
			return clientDesigns.get(family);
		}

		Tag tag = player.getPersistentData().m_128423_(DESIGN_TAG + family.tagSuffix());

		// With no stored tag, the family's default look is returned.
		return tag == null ? family.defaultLook() : WolfLook.fromTag(tag);
	}

	/** Night vision toggle, per player: on by default. */
	public static boolean nightVision(Player player) {
		if (player.m_9236_().f_46443_) {
			return clientNightVision;
		}

		// Only an "off" flag is stored. A missing key reads as false, which makes night vision on
		// by default without writing anything.
		return !player.getPersistentData().m_128471_(NIGHT_VISION_OFF_TAG);
	}

	/** Server-side: sets the toggle, removes the live effect when turning it off, and syncs it to the player. */
	public static void setNightVision(ServerPlayer player, boolean on) {
		if (on) {
			player.getPersistentData().m_128473_(NIGHT_VISION_OFF_TAG);
		} else {
			player.getPersistentData().m_128379_(NIGHT_VISION_OFF_TAG, true);

			MobEffectInstance effect = player.m_21124_(MobEffects.f_19611_);

			// Only an ambient effect without particles is removed; other night vision effects stay.
			if (effect != null && effect.m_19571_() && !effect.m_19572_()) {
				player.m_21195_(MobEffects.f_19611_);
			}
		}

		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new NightVisionSyncPacket(on));
	}

	public static void setClientNightVision(boolean on) {
		clientNightVision = on;
	}

	/** Emote hold mode, per player: on by default, off when the strict flag is stored. */
	public static boolean emoteHold(Player player) {
		if (player.m_9236_().f_46443_) {
			return clientEmoteHold;
		}

		return !player.getPersistentData().m_128471_(EMOTE_STRICT_TAG);
	}

	/** Server-side: sets the toggle and syncs it to the player. */
	public static void setEmoteHold(ServerPlayer player, boolean on) {
		if (on) {
			player.getPersistentData().m_128473_(EMOTE_STRICT_TAG);
		} else {
			player.getPersistentData().m_128379_(EMOTE_STRICT_TAG, true);
		}

		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new EmoteHoldSyncPacket(on));
	}

	public static void setClientEmoteHold(boolean on) {
		clientEmoteHold = on;
	}

	/** Server-side: stores a new design in its family's slot and syncs it to the player. */
	public static void setDesign(ServerPlayer player, WolfLook design) {
		// The family comes from the design's model, so only that family's slot is overwritten.
		WolfLook.Family family = WolfLook.Family.of(design.model());

		player.getPersistentData().m_128365_(DESIGN_TAG + family.tagSuffix(), design.toTag());
		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DesignSyncPacket(design));
	}

	public static void setClientDesign(WolfLook design) {
		clientDesigns.put(WolfLook.Family.of(design.model()), design);
	}

	/** Players with at least the permission level from the config. */
	public static boolean isAdmin(Player player) {
		return player.m_20310_(MoreWolfConfig.ADMIN_PERMISSION_LEVEL.get());
	}

	public static boolean canMorph(ServerPlayer player) {
		return MoreWolfConfig.MORPH_ENABLED.get()
				&& (isAdmin(player) || player.getPersistentData().m_128471_(ALLOWED_TAG));
	}

	/**
	 * Validates a morph against the config and the player's permission, strips disabled features from custom looks,
	 * applies it and reports the result in the action bar.
	 *
	 * @return whether the morph was applied
	 */
	public static boolean tryMorph(ServerPlayer player, WolfMorph morph) {
		String error = null;

		// The first failing check decides the message. MORPH_ENABLED is tested on its own, even
		// though canMorph checks it too, so the player gets the more specific message.
		if (!MoreWolfConfig.MORPH_ENABLED.get()) {
			error = "message.morewolf.morph_disabled";
		} else if (!canMorph(player)) {
			error = "message.morewolf.no_permission";
		} else if (morph.look() != null && !MoreWolfConfig.ALLOW_OWN_DESIGNS.get()) {
			error = "message.morewolf.own_designs_disabled";
		} else if (morph.vanilla() != null && !MoreWolfConfig.ALLOW_VANILLA_ANIMALS.get()) {
			error = "message.morewolf.animals_disabled";
		} else if (morph.variantId() != null && WolfVariants.get(morph.variantId()) == null) {
			// The variant is not registered.
			error = "message.morewolf.unknown_wolf";
		}

		if (error != null) {
			player.m_5661_(Component.m_237115_(error).m_130940_(ChatFormatting.RED), true);

			return false;
		}

		WolfLook look = morph.look();

		// Without fantasy features, horns, wings, glow and aura are cleared and the tails are cut
		// to one.
		if (look != null && !MoreWolfConfig.ALLOW_FANTASY.get()) {
			morph = WolfMorph
					.custom(look.with(WolfLook.Horns.NONE).with(WolfLook.Wings.NONE).with(WolfLook.Glow.NONE)
							.with(WolfLook.Aura.NONE).withTails(1));
		}

		// The look is read again from the possibly rebuilt morph, so the skin strip applies on top
		// of the fantasy strip.
		WolfLook skinned = morph.look();

		// An empty skin string means no custom skin.
		if (skinned != null && !skinned.skin().isEmpty() && !MoreWolfConfig.ALLOW_CUSTOM_SKINS.get()) {
			morph = WolfMorph.custom(skinned.withSkin(""));
		}

		if (!setMorph(player, morph)) {
			player.m_5661_(
					Component.m_237115_("message.morewolf.morph_blocked").m_130940_(ChatFormatting.RED), true);

			return false;
		}

		// The message names the morph as stripped, not as requested.
		player.m_5661_(Component.m_237110_("message.morewolf.morphed", morph.displayName()), true);

		return true;
	}

	public static void setAllowed(ServerPlayer player, boolean allowed) {
		if (allowed) {
			player.getPersistentData().m_128379_(ALLOWED_TAG, true);
		} else {
			player.getPersistentData().m_128473_(ALLOWED_TAG);

			// If the player is still an admin, they stay morphed. Passing null to setMorph cannot
			// be cancelled, so this always unmorphs.
			if (!canMorph(player) && getMorph(player) != null) {
				setMorph(player, null);
			}
		}

		sendPermission(player);
	}

	/** Also sends the skill-tree state (owned nodes, free points, xp). */
	public static void sendPermission(ServerPlayer player) {
		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
				new MorphPermissionPacket(canMorph(player), List.copyOf(WolfSkills.owned(player)),
						WolfSkills.freePoints(player), WolfLevels.xp(player)));
	}

	/** Whether the local player may morph, according to the server. */
	public static boolean clientCanMorph() {
		return clientAllowed;
	}

	/** The local player's owned skill-tree nodes, as last reported by the server. */
	public static Set<SkillNode> clientNodes() {
		return clientNodes;
	}

	/** Whether the skill's combat hooks apply: the node is owned and the config has the mechanic enabled. */
	public static boolean clientHasSkill(WolfSkill skill) {
		SkillNode node = SkillNode.forSkill(skill);

		return node != null && skill.isAvailable() && clientNodes.contains(node);
	}

	/** The local player's free skill points, as last reported by the server. */
	public static int clientFreePoints() {
		return clientFreePoints;
	}

	public static int clientXp() {
		return clientXp;
	}

	public static void setClientPermission(boolean allowed, Collection<SkillNode> nodes, int freePoints, int xp) {
		clientAllowed = allowed;
		clientNodes = Set.copyOf(nodes);
		clientFreePoints = freePoints;
		clientXp = xp;
	}

	/** Applies a client-side morph update (null = unmorphed). */
	public static void setClientMorph(UUID player, @Nullable WolfMorph morph) {
		if (morph == null) {
			CLIENT_MORPHS.remove(player);
		} else {
			CLIENT_MORPHS.put(player, morph);
		}

		// The size is refreshed right after the mirror changes, so the entity's hitbox follows the
		// new form.
		MorphClientBridge.refreshDimensions(player);
	}

	public static void clearClientState() {
		CLIENT_MORPHS.clear();
		clientAllowed = false;
		clientNodes = Set.of();
		clientFreePoints = 0;
		clientXp = 0;

		for (WolfLook.Family family : WolfLook.Family.values()) {
			clientDesigns.put(family, family.defaultLook());
		}

		clientNightVision = true;
		clientEmoteHold = true;
		SkinStore.clearClient();
	}

	private static MorphSyncPacket syncPacket(ServerPlayer player) {
		return new MorphSyncPacket(player.m_20148_(), Optional.ofNullable(getMorph(player)));
	}

	/** Server-side: refreshes the player's size and sends the morph to them and everyone tracking them. */
	private static void resync(ServerPlayer player) {
		// The size refresh runs before the packet, and onEntitySize reads the morph that was
		// already stored.
		player.m_6210_();

		ModNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), syncPacket(player));
	}

	@SubscribeEvent
	public static void onEntitySize(EntityEvent.Size event) {
		// Entities that are not players keep their own size.
		if (!(event.getEntity() instanceof Player player)) {
			return;
		}

		WolfMorph morph = getMorph(player);

		if (morph == null) {
			return;
		}

		VanillaForm vanilla = morph.vanilla();

		if (vanilla == null) {
			event.setNewSize(WOLF_SIZE);
			event.setNewEyeHeight(WOLF_EYE_HEIGHT);
		} else {
			event.setNewSize(vanilla.type().m_20680_());
			event.setNewEyeHeight(vanilla.eyeHeight());
		}
	}

	/** Clears the morph when morphing is disabled, then syncs the player's state to them. */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		// Only the current morph is dropped, and no WolfMorphEvent fires. The last morph and all
		// other flags stay.
		if (!MoreWolfConfig.MORPH_ENABLED.get() && getMorph(player) != null) {
			player.getPersistentData().m_128473_(MORPH_TAG);
		}

		SkinStore.load(player);
		resync(player);
		sendPermission(player);

		// One packet per family, because setClientDesign files each design under its model's
		// family.
		for (WolfLook.Family family : WolfLook.Family.values()) {
			ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DesignSyncPacket(getDesign(player, family)));
		}
		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new NightVisionSyncPacket(nightVision(player)));
		ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new EmoteHoldSyncPacket(emoteHold(player)));
	}

	@SubscribeEvent
	public static void onRespawn(PlayerEvent.PlayerRespawnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			resync(player);
		}
	}

	@SubscribeEvent
	public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			resync(player);
		}
	}

	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		// Only players can be morphed, so only player targets need a sync. An empty form tells the
		// tracker the target is unmorphed.
		if (event.getTarget() instanceof ServerPlayer target && event.getEntity() instanceof ServerPlayer tracker) {
			ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> tracker), syncPacket(target));
		}
	}

	@SubscribeEvent
	public static void onClone(PlayerEvent.Clone event) {
		// Only keys present on the original are copied. Absent ones stay absent on the new entity.
		List<String> keys = new ArrayList<>(List.of(MORPH_TAG, ALLOWED_TAG, LAST_MORPH_TAG, NIGHT_VISION_OFF_TAG,
				EMOTE_STRICT_TAG, "morewolf_skins"));

		for (WolfLook.Family family : WolfLook.Family.values()) {
			keys.add(DESIGN_TAG + family.tagSuffix());
		}

		for (String key : keys) {
			Tag value = event.getOriginal().getPersistentData().m_128423_(key);

			if (value != null) {
				event.getEntity().getPersistentData().m_128365_(key, value.m_6426_());
			}
		}
	}
}
