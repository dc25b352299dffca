package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.MoreWolfConfig;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ambient.AmbientCreature;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

/**
 * Client-side wolf scent: while toggled on and the viewer is morphed, living entities within the configured scent
 * range get a tint by what they are (see {@link #colorFor}).
 */
public final class WolfScent {

	/** Unmorphed players. */
	public static final int PLAYER = 0x4AA3E0;

	/** Morphed players. */
	public static final int WOLF = 0xB070FF;

	/** The viewer's own tamed/owned pets and animals. */
	public static final int OWN = 0xE8C35A;

	/** Hostile mobs. */
	public static final int ENEMY = 0xE04040;

	/** Animals, villagers, water and ambient creatures. */
	public static final int PEACEFUL = 0x5FC060;

	/** Every other living entity. */
	public static final int OTHER = 0xE8A050;

	/**
	 * The toggle flag and the player who last toggled it. Both are cleared by reset().
	 */
	private static volatile boolean active;
	@Nullable
	private static volatile Player viewer;

	private WolfScent() {}

	public static boolean isActive() {
		Player player = viewer;

		// The flag can be on while the sense is inactive, for example when unmorphed or disabled
		// in the config. It comes back when those conditions hold again.
		return active && player != null && MoreWolfConfig.SCENT_ENABLED.get() && WolfMorphs.getMorph(player) != null;
	}

	/** Toggles the sense, returning the new state so the caller can announce it. */
	public static boolean toggle(Player localPlayer) {
		viewer = localPlayer;
		// The flag flips whether or not the viewer is morphed. The return value is the flag, not
		// isActive().
		active = !active;

		return active;
	}

	/** Turns the sense off and forgets the viewer. */
	public static void reset() {
		active = false;
		viewer = null;
	}

	/** Whether the sense currently tints this entity — alive and inside the configured range. */
	public static boolean isScented(Entity entity) {
		// The cheap checks run first. Scent only applies in a client-side level.
		if (!active || !(entity instanceof LivingEntity) || !entity.m_9236_().f_46443_ || !isActive()) {
			return false;
		}

		Player player = viewer;
		double range = MoreWolfConfig.SCENT_RANGE.get();

		// Comparing against the squared range avoids a square root: a range of 16 allows a squared
		// distance of up to 256. The viewer never scents themself.
		return entity != player && !entity.m_5833_() && entity.m_20280_(player) <= range * range;
	}

	/**
	 * The scent tint for an entity, or null when it is not scented. Players are tinted by whether they are morphed;
	 * every other entity takes the color of its class relative to the viewer — own pets/animals, hostile, peaceful,
	 * other.
	 */
	@Nullable
	public static Integer colorFor(Entity entity) {
		if (!isScented(entity)) {
			return null;
		}

		// Players are checked before ownership, so a player is never tinted OWN.
		if (entity instanceof Player other) {
			return WolfMorphs.getMorph(other) != null ? WOLF : PLAYER;
		}

		// Ownership is tested before Enemy, so an owned hostile shows as OWN.
		if (entity instanceof OwnableEntity ownable && viewer != null
				&& viewer.m_20148_().equals(ownable.m_21805_())) {
			return OWN;
		}

		if (entity instanceof Enemy) {
			return ENEMY;
		}

		if (entity instanceof Animal || entity instanceof AbstractVillager || entity instanceof WaterAnimal
				|| entity instanceof AmbientCreature) {
			return PEACEFUL;
		}

		return OTHER;
	}
}
