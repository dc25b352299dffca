package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.entity.WolfLook;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/**
 * The look-family of the player's current form. There is exactly one place that
 * decides which family a form belongs to ({@link #of(Player)}).
 *
 * <p>The nightVision flag marks the nocturnal forms: owl, fox, cat and wolf
 * against lizard, penguin and rabbit.
 */
public enum FormKind {
	/**
	 * WOLF, FOX, CAT and OWL see in the dark. LIZARD, PENGUIN and RABBIT do not.
	 */
	WOLF(true),
	FOX(true),
	CAT(true),
	LIZARD(false),
	OWL(true),
	PENGUIN(false),
	RABBIT(false);

	private final boolean nightVision;

	FormKind(boolean nightVision) {
		this.nightVision = nightVision;
	}

	/** Whether a form of this kind sees in the dark. */
	public boolean nightVision() {
		return nightVision;
	}

	/**
	 * The kind of the morph the player is wearing right now; wolf when there is
	 * no morph or no look.
	 */
	public static FormKind of(Player player) {
		// A player with no morph counts as a wolf.
		WolfMorph morph = WolfMorphs.getMorph(player);
		if (morph == null) {
			return WOLF;
		}
		// A vanilla form wins over the look when a morph carries both.
		VanillaForm vanilla = morph.vanilla();
		if (vanilla != null) {
			// Any vanilla type other than the two checked here counts as CAT.
			return vanilla.type() == EntityType.f_20452_ ? FOX
					: vanilla.type() == EntityType.f_20517_ ? RABBIT : CAT;
		}
		WolfLook look = morph.look();
		if (look == null) {
			return WOLF;
		}
		// Families without a kind of their own fall back to WOLF.
		return switch (WolfLook.Family.of(look.model())) {
			case FOX -> FOX;
			case CAT -> CAT;
			case LIZARD -> LIZARD;
			case OWL -> OWL;
			case PENGUIN -> PENGUIN;
			case RABBIT -> RABBIT;
			default -> WOLF;
		};
	}
}
