/*
 * Lists the wolf emotes, each with a duration in ticks, where 0 means held, and an optional sound;
 * isSitting and isLying sort the constants into two pose groups used elsewhere.
 */
package de.brarazo.morewolf.morph;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Wolf emotes: poses with an optional sound and duration.
 */
public enum WolfEmote {
    NONE(0, null),
    SIT(0, null),
    LIE(0, null),
    SLEEP(0, null),
    BEG(0, SoundEvents.f_12625_),
    /**
     * Timed emotes: GROWL lasts 60 ticks, HOWL 70 and PLAY 50; the rest have no duration and are
     * held.
     */
    GROWL(60, SoundEvents.f_12619_),
    HOWL(70, SoundEvents.f_12620_),
    PLAY(50, SoundEvents.f_12622_),
    CURL(0, null),
    DANCE(0, null);

    private final int durationTicks;
    @Nullable
    private final SoundEvent sound;

    WolfEmote(int durationTicks, @Nullable SoundEvent sound) {
        this.durationTicks = durationTicks;
        this.sound = sound;
    }

    /** 0 = held until the player moves or leaves the form */
    public int durationTicks() {
        return durationTicks;
    }

    @Nullable
    public SoundEvent sound() {
        return sound;
    }

    public boolean isSitting() {
        // BEG and HOWL count as sitting too, while GROWL, PLAY and DANCE belong to neither group.
        return this == SIT || this == BEG || this == HOWL;
    }

    public boolean isLying() {
        return this == LIE || this == SLEEP || this == CURL;
    }

    public String translationKey() {
        return "emote.morewolf." + name().toLowerCase(Locale.ROOT);
    }
}
