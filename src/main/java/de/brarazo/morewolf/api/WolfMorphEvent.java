package de.brarazo.morewolf.api;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

/**
 * Fired when a player's wolf form changes. Forms are given in the format of
 * {@link MoreWolfApi#formId}.
 *
 * @see MoreWolfApi#getForm
 */
public abstract class WolfMorphEvent extends PlayerEvent {

    /**
     * A null old form means the change starts from the player's own body. A null new form means
     * the player morphs back.
     */
    @Nullable
    private final String oldForm;
    @Nullable
    private final String newForm;

    protected WolfMorphEvent(ServerPlayer player, @Nullable String oldForm, @Nullable String newForm) {
        super(player);
        this.oldForm = oldForm;
        this.newForm = newForm;
    }

    /**
     * The constructor only takes a ServerPlayer, so this cast always holds.
     */
    @Override
    public ServerPlayer getEntity() {
        return (ServerPlayer) super.getEntity();
    }

    /** The form before the change, or null when not morphed. */
    @Nullable
    public String getOldForm() {
        return oldForm;
    }

    /** The form the player is (or, in the Pre event, is about to be) in, or
     *  null when they morph back. Same format as {@link #getOldForm()}. */
    @Nullable
    public String getNewForm() {
        return newForm;
    }

    /** Fired before the form changes; can be cancelled. */
    @Cancelable
    public static class Pre extends WolfMorphEvent {
        /**
         * Both forms are given in the format of MoreWolfApi.formId, and either may be null.
         */
        public Pre(ServerPlayer player, @Nullable String oldForm, @Nullable String newForm) {
            super(player, oldForm, newForm);
        }
    }

    /** Fired after the form changed. */
    public static class Post extends WolfMorphEvent {
        public Post(ServerPlayer player, @Nullable String oldForm, @Nullable String newForm) {
            super(player, oldForm, newForm);
        }
    }
}
