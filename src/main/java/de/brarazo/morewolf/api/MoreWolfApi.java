package de.brarazo.morewolf.api;

import de.brarazo.morewolf.entity.WolfVariants;
import de.brarazo.morewolf.morph.SkillNode;
import de.brarazo.morewolf.morph.VanillaForm;
import de.brarazo.morewolf.morph.WolfEmote;
import de.brarazo.morewolf.morph.WolfEmotes;
import de.brarazo.morewolf.morph.WolfLevels;
import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.morph.WolfSkills;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Public API of MoreWolf, meant for other mods. Everything is identified by
 * strings to keep the interface small: forms are resource ids of a vanilla
 * form or a wolf variant, or {@link #CUSTOM}; skills and emotes are given by
 * their names.
 */
public final class MoreWolfApi {

    /** The form id of a self-designed wolf. */
    public static final String CUSTOM = "morewolf:custom";

    /**
     * Static entry points only, so it has no instances.
     */
    private MoreWolfApi() {}

    /** Whether the player is transformed right now. */
    public static boolean isMorphed(Player player) {
        // A null morph means the player is in their own body.
        return WolfMorphs.getMorph(player) != null;
    }

    /** The current form id, or null when not morphed. */
    @Nullable
    public static String getForm(Player player) {
        // formId turns a null morph into null, so an untransformed player gets null here.
        return formId(WolfMorphs.getMorph(player));
    }

    /** The display name of the current form, or null when not morphed. */
    @Nullable
    public static Component getFormName(Player player) {
        WolfMorph morph = WolfMorphs.getMorph(player);
        return morph == null ? null : morph.displayName();
    }

    /** Whether a form id is {@link #CUSTOM}, a vanilla form or a known wolf variant. */
    public static boolean isKnownForm(String form) {
        // CUSTOM is tested here because resolve returns null for CUSTOM when there is no player.
        // Without this test, CUSTOM would be reported as unknown.
        return CUSTOM.equals(form) || resolve(null, form) != null;
    }

    /**
     * Tries to transform the player into the given form.
     *
     * @return whether the transform took place
     */
    public static boolean morph(ServerPlayer player, String form) {
        // An unknown or unreadable form gives null, and then tryMorph is never called.
        WolfMorph morph = resolve(player, form);
        return morph != null && WolfMorphs.tryMorph(player, morph);
    }

    /** Like {@link #morph}, but sets the form directly. */
    public static boolean forceMorph(ServerPlayer player, String form) {
        // Returns false for an unknown form without calling setMorph. Otherwise it returns
        // whatever setMorph reports.
        WolfMorph morph = resolve(player, form);
        return morph != null && WolfMorphs.setMorph(player, morph);
    }

    /** Reverts the player to their own body. */
    public static void unmorph(ServerPlayer player) {
        // A null form means back to the player's own body. The result of setMorph is dropped.
        WolfMorphs.setMorph(player, null);
    }

    /** Whether the player may transform. */
    public static boolean canMorph(ServerPlayer player) {
        return WolfMorphs.canMorph(player);
    }

    /** Sets whether the player may transform at all. */
    public static void setAllowed(ServerPlayer player, boolean allowed) {
        WolfMorphs.setAllowed(player, allowed);
    }

    /// Levels and skills

    /** The player's wolf level. */
    public static int getLevel(Player player) {
        return WolfLevels.level(player);
    }

    /** The player's total wolf xp. */
    public static int getXp(Player player) {
        return WolfLevels.xp(player);
    }

    /** Sets the wolf level. */
    public static void setLevel(ServerPlayer player, int level) {
        WolfLevels.setLevel(player, level);
    }

    /** Gives wolf xp. */
    public static void addXp(ServerPlayer player, int xp) {
        WolfLevels.addXp(player, xp);
    }

    /** The owned skill nodes by lower-case name, sorted. */
    public static Set<String> getSkills(ServerPlayer player) {
        // TreeSet keeps the names sorted. Locale.ROOT keeps the lower-casing independent of the
        // default locale.
        Set<String> names = new TreeSet<>();
        for (SkillNode node : WolfSkills.owned(player)) {
            names.add(node.name().toLowerCase(Locale.ROOT));
        }
        return names;
    }

    /**
     * Grants a skill node by name, or every node with {@code all}.
     *
     * @return whether the name fits a skill node
     */
    public static boolean grantSkill(ServerPlayer player, String skill) {
        // A null result means the name matched no node, and then nothing is granted.
        Set<SkillNode> nodes = nodes(skill);
        if (nodes == null) {
            return false;
        }
        WolfSkills.grant(player, nodes);
        return true;
    }

    /** Takes a skill node back by name, or every node with {@code all}. */
    public static boolean revokeSkill(ServerPlayer player, String skill) {
        Set<SkillNode> nodes = nodes(skill);
        if (nodes == null) {
            return false;
        }
        WolfSkills.revoke(player, nodes);
        return true;
    }

    /// Emotes

    /**
     * Starts an emote ({@code sit}, {@code sleep}, ...; case-insensitive).
     *
     * @return whether the name was a known emote
     */
    public static boolean emote(ServerPlayer player, String emote) {
        // valueOf throws IllegalArgumentException for an unknown name, which turns into false.
        // "none" is also accepted and works like stopEmote.
        try {
            WolfEmotes.start(player, WolfEmote.valueOf(emote.toUpperCase(Locale.ROOT)));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Stands the player up again. */
    public static void stopEmote(ServerPlayer player) {
        WolfEmotes.start(player, WolfEmote.NONE);
    }

    /// Ids and resolving

    /**
     * The form id of a morph form: the vanilla form id, the wolf variant id,
     * or {@link #CUSTOM} for a self-designed wolf. Null for a null morph.
     */
    @Nullable
    public static String formId(@Nullable WolfMorph morph) {
        if (morph == null) {
            return null;
        }
        // The vanilla form is checked first, so its id wins even if the morph also carries a
        // variant id.
        VanillaForm vanilla = morph.vanilla();
        if (vanilla != null) {
            return vanilla.id().toString();
        }
        ResourceLocation variant = morph.variantId();
        // A morph with neither a vanilla form nor a variant id is a self-designed wolf.
        return variant != null ? variant.toString() : CUSTOM;
    }

    /**
     * Resolves a form id to a morph form. {@link #CUSTOM} resolves to the
     * player's own design, and to null without a player.
     */
    @Nullable
    private static WolfMorph resolve(@Nullable ServerPlayer player, String form) {
        // CUSTOM is matched before parsing, because it is itself a readable resource id and would
        // otherwise be looked up as a variant.
        if (CUSTOM.equals(form)) {
            return player == null ? null : WolfMorph.custom(WolfMorphs.getDesign(player));
        }
        // A null result means the string could not be read as an id.
        ResourceLocation id = ResourceLocation.m_135820_(form);
        if (id == null) {
            return null;
        }
        // A vanilla form takes precedence over a wolf variant with the same id.
        VanillaForm vanilla = VanillaForm.byId(id);
        if (vanilla != null) {
            return WolfMorph.vanilla(vanilla);
        }
        // Only ids found in WolfVariants resolve, and anything else gives null.
        return WolfVariants.get(id) != null ? WolfMorph.variant(id) : null;
    }

    /** A skill name or "all" to the matching nodes, or null. */
    @Nullable
    private static Set<SkillNode> nodes(String skill) {
        // "all" is matched case-insensitively and is checked before any node name.
        if (skill.equalsIgnoreCase("all")) {
            return EnumSet.allOf(SkillNode.class);
        }
        SkillNode node = SkillNode.byName(skill);
        return node == null ? null : EnumSet.of(node);
    }
}
