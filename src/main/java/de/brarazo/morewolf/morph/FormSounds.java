/*
 * Picks an emote sound from the player's current form and plays it at the player in the players
 * sound category. play resolves the form through FormKind.of on every call, so a change of morph
 * takes effect on the next emote. The private lookup returns a sound event with a base pitch for
 * each pair of form kind and emote. play multiplies that base pitch by the caller's scale, and a
 * pair with no mapping plays nothing.
 */
package de.brarazo.morewolf.morph;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

/**
 * Emote sounds that match the form the player currently carries.
 */
public final class FormSounds {

	/**
	 * Pairs a sound event with the base pitch for one form and emote.
	 */
	private record Sound(SoundEvent event, float pitch) {}

	private FormSounds() {}

	/**
	 * Plays the emote with the sound of the player's form, if the form has one.
	 * @param pitchScale factor applied to the form's pitch
	 */
	public static void play(Player player, WolfEmote what, float volume, float pitchScale) {
		Sound sound = sound(FormKind.of(player), what);
		// Null comes from the default branches, reached by any emote other than GROWL, BEG, SLEEP,
		// HOWL and PLAY.
		if (sound != null) {
			// The pitch is the form's base pitch times pitchScale. For example, an owl HOWL has a
			// base of 0.5, so a scale of 2 plays it at 1.0.
			player.m_9236_().m_6269_(null, player, sound.event(), SoundSource.PLAYERS,
					volume, sound.pitch() * pitchScale);
		}
	}

	@Nullable
	private static Sound sound(FormKind kind, WolfEmote what) {
		// This switch over FormKind has no default, so a new FormKind constant stops this from
		// compiling until a case is added for it.
		return switch (kind) {
			case WOLF -> switch (what) {
				case GROWL -> new Sound(SoundEvents.f_12619_, 1.0F);
				case BEG -> new Sound(SoundEvents.f_12625_, 1.0F);
				case SLEEP -> new Sound(SoundEvents.f_11950_, 1.0F);
				case HOWL -> new Sound(SoundEvents.f_12620_, 1.0F);
				case PLAY -> new Sound(SoundEvents.f_12622_, 1.0F);
				default -> null;
			};
			case FOX -> switch (what) {
				case GROWL -> new Sound(SoundEvents.f_11943_, 1.0F);
				case BEG -> new Sound(SoundEvents.f_11944_, 1.0F);
				case SLEEP -> new Sound(SoundEvents.f_11950_, 1.0F);
				case HOWL -> new Sound(SoundEvents.f_11949_, 1.0F);
				case PLAY -> new Sound(SoundEvents.f_11951_, 1.0F);
				default -> null;
			};
			case CAT -> switch (what) {
				case GROWL -> new Sound(SoundEvents.f_11789_, 1.0F);
				case BEG -> new Sound(SoundEvents.f_11790_, 1.0F);
				// The cat uses the same event for SLEEP and PLAY, and only the pitch sets them
				// apart: 0.9 against 1.0.
				case SLEEP -> new Sound(SoundEvents.f_11792_, 0.9F);
				case PLAY -> new Sound(SoundEvents.f_11792_, 1.0F);
				case HOWL -> new Sound(SoundEvents.f_11785_, 1.0F);
				default -> null;
			};
			case LIZARD -> switch (what) {
				// The lizard borrows the cat's GROWL event and lowers it to 0.7.
				case GROWL -> new Sound(SoundEvents.f_11789_, 0.7F);
				case BEG -> new Sound(SoundEvents.f_12530_, 1.2F);
				case SLEEP -> new Sound(SoundEvents.f_12530_, 0.6F);
				case HOWL -> new Sound(SoundEvents.f_215690_, 0.8F);
				case PLAY -> new Sound(SoundEvents.f_215697_, 1.0F);
				default -> null;
			};
			case OWL -> switch (what) {
				// The owl uses one event for four emotes, told apart only by pitch, from 0.4 for
				// SLEEP up to 1.3 for PLAY.
				case HOWL -> new Sound(SoundEvents.f_12188_, 0.5F);
				case BEG -> new Sound(SoundEvents.f_12188_, 0.8F);
				case GROWL -> new Sound(SoundEvents.f_11731_, 0.5F);
				case SLEEP -> new Sound(SoundEvents.f_12188_, 0.4F);
				case PLAY -> new Sound(SoundEvents.f_12188_, 1.3F);
				default -> null;
			};
			case PENGUIN -> switch (what) {
				case GROWL -> new Sound(SoundEvents.f_11810_, 1.7F);
				case BEG -> new Sound(SoundEvents.f_11799_, 1.1F);
				case SLEEP -> new Sound(SoundEvents.f_11799_, 0.5F);
				case HOWL -> new Sound(SoundEvents.f_11809_, 1.5F);
				case PLAY -> new Sound(SoundEvents.f_11806_, 1.2F);
				default -> null;
			};
			case RABBIT -> switch (what) {
				case GROWL -> new Sound(SoundEvents.f_12298_, 1.0F);
				case HOWL -> new Sound(SoundEvents.f_12297_, 0.6F);
				case BEG -> new Sound(SoundEvents.f_12297_, 1.0F);
				case SLEEP -> new Sound(SoundEvents.f_12297_, 0.5F);
				case PLAY -> new Sound(SoundEvents.f_12354_, 1.0F);
				default -> null;
			};
		};
	}
}
