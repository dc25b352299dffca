package de.brarazo.morewolf.morph;

import com.mojang.serialization.Codec;

import de.brarazo.morewolf.MoreWolfConfig;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

/**
 * The player abilities, each with a default cooldown and whether it is enabled by default. Cooldowns and availability
 * are read from {@link MoreWolfConfig}.
 */
public enum WolfSkill implements StringRepresentable {

	/**
	 * The lowercase constant names are the codec's serialized form and part of the translation
	 * keys, so renaming a constant changes both. Cooldowns are in seconds.
	 */
	HOWL(30, true),

	POUNCE(6, true),

	SHADOW_DASH(12, false),

	FROST_BREATH(15, false);

	public static final Codec<WolfSkill> CODEC = StringRepresentable.m_216439_(WolfSkill::values);

	private final int defaultCooldownSeconds;
	private final boolean enabledByDefault;

	WolfSkill(int defaultCooldownSeconds, boolean enabledByDefault) {
		this.defaultCooldownSeconds = defaultCooldownSeconds;
		this.enabledByDefault = enabledByDefault;
	}

	/** Whether this ability is on out of the box. */
	public boolean enabledByDefault() {
		return enabledByDefault;
	}

	/** Whether the ability is enabled in the config. */
	public boolean isAvailable() {
		return MoreWolfConfig.isAvailable(this);
	}

	public int defaultCooldownSeconds() {
		return defaultCooldownSeconds;
	}

	/** The configured cooldown for this ability. */
	public int cooldownSeconds() {
		return MoreWolfConfig.cooldownSeconds(this);
	}

	@Override
	public String m_7912_() {
		// Locale.ROOT keeps the lowercase name the same under any default locale.
		return name().toLowerCase(Locale.ROOT);
	}

	/** Case-insensitive lookup by serialized name; null when unknown. */
	@Nullable
	public static WolfSkill byName(String name) {
		for (WolfSkill skill : values()) {
			// Matching ignores case, so "HOWL" and "howl" both resolve.
			if (skill.m_7912_().equalsIgnoreCase(name)) {
				return skill;
			}
		}

		return null;
	}

	/** The translation key for this ability's name. */
	public String translationKey() {
		return "skill.morewolf." + m_7912_();
	}
}
