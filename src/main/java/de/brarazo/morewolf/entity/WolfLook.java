/*
 * Holds one animal's full appearance as an immutable record and converts it to and from NBT tags
 * and network buffers. Reading and writing go through CODEC under a "look" key; any missing field
 * takes the wolf DEFAULT value, and colors travel as #RRGGBB strings. No method changes a look in
 * place: each with-method copies it into a Builder, overwrites one field and builds a new record.
 * The nested enums supply the styling options under lowercase names, and Family maps a Model to
 * its species and that species' default look.
 */
package de.brarazo.morewolf.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.StringRepresentable;

/**
 * The full customization of one wolf (or one fox/cat/lizard/owl/penguin/rabbit). All fields
 * are always concrete values.
 *
 * <p>Stored as a tag via {@link CompoundTag} round-trips and sent over the network the same way.
 */
public record WolfLook(
        Model model,
        int furColor,
        int bellyColor,
        int eyeColor,
        Pattern pattern,
        int patternColor,
        Accessory accessory,
        int accessoryColor,
        Horns horns,
        Wings wings,
        Glow glow,
        Aura aura,
        int magicColor,
        int tails,
        String skin) {

    /**
     * Upper bound shared by CODEC's tails range and the clamp in withTails, so a clamped value
     * always passes decoding.
     */
    public static final int MAX_TAILS = 9;

    /**
     * WOLFY belongs to Family WOLF, so every wolf model gets this record from defaultLook. CODEC
     * also takes its fallback values from this record, whatever the species.
     */
    public static final WolfLook DEFAULT = new WolfLook(
            Model.WOLFY, 0x8F8A84, 0xE6E0D6, 0xE0A030, Pattern.SADDLE, 0x4A4A52, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0x7FC8F0, 1, "");

    // ---- Per-animal defaults ----

    public static final WolfLook DEFAULT_FOX = new WolfLook(
            Model.FOX, 0xE8923A, 0xF6EEE0, 0x4A3018, Pattern.SOCKS, 0x2A2018, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0x7FC8F0, 1, "");
    /**
     * Each per-species default carries the Model whose Family points back to it. For example,
     * DEFAULT_CAT has Model.CAT, Family.of gives CAT, and CAT.defaultLook() returns DEFAULT_CAT
     * again.
     */
    public static final WolfLook DEFAULT_CAT = new WolfLook(
            Model.CAT, 0xA8A8B0, 0xF6F4EE, 0x6FCF7A, Pattern.STRIPES, 0x6A6A74, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0x7FC8F0, 1, "");
    public static final WolfLook DEFAULT_LIZARD = new WolfLook(
            Model.LIZARD, 0x5FAF4A, 0xE8E0A0, 0xE0B020, Pattern.SPOTS, 0xA6DC84, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0x7FC8F0, 1, "");
    public static final WolfLook DEFAULT_OWL = new WolfLook(
            Model.OWL, 0x8A6A4A, 0xE8D8B8, 0xF0B020, Pattern.SPOTS, 0x4A3A28, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0x7FC8F0, 1, "");
    public static final WolfLook DEFAULT_PENGUIN = new WolfLook(
            Model.PENGUIN, 0x1E2430, 0xF4F4EE, 0x201810, Pattern.NONE, 0x4A5060, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0xF0A030, 1, "");
    public static final WolfLook DEFAULT_RABBIT = new WolfLook(
            Model.RABBIT, 0xC8A880, 0xFFF4E8, 0x3A2A1A, Pattern.NONE, 0x8A6A4A, Accessory.NONE, 0xC0392B, Horns.NONE, Wings.NONE, Glow.NONE, Aura.NONE, 0xF4A0B0, 1, "");

    /** The species a look is currently rendered as. */
    public enum Family {
        WOLF, FOX, CAT, LIZARD, OWL, PENGUIN, RABBIT;

        public static Family of(Model model) {
            return switch (model) {
                case FOX -> FOX;
                case CAT -> CAT;
                case LIZARD -> LIZARD;
                case OWL -> OWL;
                case PENGUIN -> PENGUIN;
                case RABBIT -> RABBIT;
                // WOLFY, HOWLING, NOBLE and CHIBI all reach this branch, as would any Model
                // constant not given its own case.
                default -> WOLF; // all wolf models
            };
        }

        /** The default look for this species. */
        public WolfLook defaultLook() {
            return switch (this) {
                case FOX -> DEFAULT_FOX;
                case CAT -> DEFAULT_CAT;
                case LIZARD -> DEFAULT_LIZARD;
                case OWL -> DEFAULT_OWL;
                case PENGUIN -> DEFAULT_PENGUIN;
                case RABBIT -> DEFAULT_RABBIT;
                default -> DEFAULT;
            };
        }

        /** Suffix for species-specific tag keys; empty for wolves. */
        public String tagSuffix() {
            // For example, FOX gives "_fox", built with Locale.ROOT so the result does not depend
            // on the system locale.
            return this == WOLF ? "" : "_" + name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Encoding pads to six uppercase hex digits, so 0x8F8A84 becomes "#8F8A84". Decoding is done
     * by parseColor and accepts the string with or without the leading '#'.
     */
    private static final Codec<Integer> COLOR =
            Codec.STRING.comapFlatMap(WolfLook::parseColor, color -> String.format(Locale.ROOT, "#%06X", color));

    /**
     * A fox look with no fur_color still decodes with the wolf fur 0x8F8A84, because every
     * fallback comes from DEFAULT. A tails value outside 1..MAX_TAILS is a decoding error, and
     * through fromTag that turns the whole look into DEFAULT.
     */
    public static final Codec<WolfLook> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Model.CODEC.optionalFieldOf("model", DEFAULT.model).forGetter(WolfLook::model),
            COLOR.optionalFieldOf("fur_color", DEFAULT.furColor).forGetter(WolfLook::furColor),
            COLOR.optionalFieldOf("belly_color", DEFAULT.bellyColor).forGetter(WolfLook::bellyColor),
            COLOR.optionalFieldOf("eye_color", DEFAULT.eyeColor).forGetter(WolfLook::eyeColor),
            Pattern.CODEC.optionalFieldOf("pattern", DEFAULT.pattern).forGetter(WolfLook::pattern),
            COLOR.optionalFieldOf("pattern_color", DEFAULT.patternColor).forGetter(WolfLook::patternColor),
            Accessory.CODEC.optionalFieldOf("accessory", DEFAULT.accessory).forGetter(WolfLook::accessory),
            COLOR.optionalFieldOf("accessory_color", DEFAULT.accessoryColor).forGetter(WolfLook::accessoryColor),
            Horns.CODEC.optionalFieldOf("horns", DEFAULT.horns).forGetter(WolfLook::horns),
            Wings.CODEC.optionalFieldOf("wings", DEFAULT.wings).forGetter(WolfLook::wings),
            Glow.CODEC.optionalFieldOf("glow", DEFAULT.glow).forGetter(WolfLook::glow),
            Aura.CODEC.optionalFieldOf("aura", DEFAULT.aura).forGetter(WolfLook::aura),
            COLOR.optionalFieldOf("magic_color", DEFAULT.magicColor).forGetter(WolfLook::magicColor),
            Codec.intRange(1, MAX_TAILS).optionalFieldOf("tails", DEFAULT.tails).forGetter(WolfLook::tails),
            Codec.STRING.optionalFieldOf("skin", "").forGetter(WolfLook::skin))
            .apply(instance, WolfLook::new));

    // Wrapped in a "look" field; a tag that fails to parse reads back as DEFAULT instead of erroring.
    private static final Codec<WolfLook> WRAPPED = CODEC.fieldOf("look").codec();

    public CompoundTag toTag() {
        // If encoding yields no full result, an empty CompoundTag is returned; it has no "look"
        // key, so fromTag reads it back as DEFAULT.
        return WRAPPED.encodeStart(NbtOps.f_128958_, this).result().map(CompoundTag.class::cast).orElseGet(CompoundTag::new);
    }

    public static WolfLook fromTag(@Nullable Tag tag) {
        // A null tag short-circuits to DEFAULT without parsing. result() ignores partial results,
        // so any error anywhere discards every field.
        return tag == null ? DEFAULT : WRAPPED.parse(NbtOps.f_128958_, tag).result().orElse(DEFAULT);
    }

    public void write(FriendlyByteBuf buf) {
        // Sends the same tag that toTag builds, so network and saved data share one format.
        buf.m_130079_(toTag());
    }

    public static WolfLook read(FriendlyByteBuf buf) {
        // Whatever the buffer call returns, including null, goes through fromTag, so a bad payload
        // yields DEFAULT rather than an exception.
        return fromTag(buf.m_130260_());
    }

    private static DataResult<Integer> parseColor(String text) {
        // Only one leading '#' is removed, so "##123456" keeps a '#' and fails the length or parse
        // check.
        String hex = text.startsWith("#") ? text.substring(1) : text;
        // For example, "#FFF" strips to three characters and is rejected here before any parsing.
        if (hex.length() != 6) {
            return DataResult.error(() -> "Invalid color " + text + ", expected #RRGGBB");
        }
        try {
            // For example, "8F8A84" parses to 0x8F8A84. Non-hex characters such as "GGGGGG" throw
            // NumberFormatException, which is turned into the same error message below.
            return DataResult.success(Integer.parseInt(hex, 16));
        } catch (NumberFormatException ex) {
            return DataResult.error(() -> "Invalid color " + text + ", expected #RRGGBB");
        }
    }

    // ---- Mutation helpers ----

    public int color(ColorSlot slot) {
        // This is a switch expression with no default, so the compiler requires every ColorSlot
        // constant to have a case.
        return switch (slot) {
            case FUR -> furColor;
            case BELLY -> bellyColor;
            case EYES -> eyeColor;
            case PATTERN -> patternColor;
            case ACCESSORY -> accessoryColor;
            case MAGIC -> magicColor;
        };
    }

    public WolfLook withColor(ColorSlot slot, int color) {
        // Keeps only the low 24 bits, so 0xFF8F8A84 is stored as 0x8F8A84 and still encodes as six
        // hex digits.
        color &= 0xFFFFFF;
        Builder builder = toBuilder();
        switch (slot) {
            case FUR -> builder.furColor = color;
            case BELLY -> builder.bellyColor = color;
            case EYES -> builder.eyeColor = color;
            case PATTERN -> builder.patternColor = color;
            case ACCESSORY -> builder.accessoryColor = color;
            case MAGIC -> builder.magicColor = color;
        }
        return builder.build();
    }

    public WolfLook withSkin(String skin) {
        Builder builder = toBuilder();
        builder.skin = skin;
        return builder.build();
    }

    public WolfLook withTails(int tails) {
        Builder builder = toBuilder();
        // Clamps into 1..MAX_TAILS, for example 0 becomes 1 and 12 becomes 9.
        builder.tails = Math.max(1, Math.min(MAX_TAILS, tails));
        return builder.build();
    }

    /** Replaces the styling option of the given option's type. */
    public WolfLook with(Enum<?> option) {
        Builder builder = toBuilder();
        // The branch is chosen by the option's runtime enum type. A ColorSlot, a Family or null
        // matches none of them and reaches the IllegalArgumentException.
        if (option instanceof Model value) builder.model = value;
        else if (option instanceof Pattern value) builder.pattern = value;
        else if (option instanceof Accessory value) builder.accessory = value;
        else if (option instanceof Horns value) builder.horns = value;
        else if (option instanceof Wings value) builder.wings = value;
        else if (option instanceof Glow value) builder.glow = value;
        else if (option instanceof Aura value) builder.aura = value;
        else throw new IllegalArgumentException("Not a wolf look option: " + option);
        return builder.build();
    }

    public Builder toBuilder() {
        // The Builder starts as a field-by-field copy, and the record itself is never changed.
        return new Builder(this);
    }

    /** The editable color slots. */
    public enum ColorSlot {
        FUR, BELLY, EYES, PATTERN, ACCESSORY, MAGIC;

        public String translationKey() {
            // For example, ACCESSORY gives "gui.morewolf.color.accessory".
            return "gui.morewolf.color." + name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Model implements StringRepresentable {
        WOLFY, HOWLING, NOBLE, CHIBI,
        // Models of the other species.
        FOX, CAT, LIZARD, OWL, PENGUIN, RABBIT;

        public static final Codec<Model> CODEC = StringRepresentable.m_216439_(Model::values);

        /** The texture set name for this model. */
        public String textureSet() {
            // Returns the same string as m_7912_, so CHIBI uses the texture set name "chibi".
            return m_7912_();
        }

        @Override
        public String m_7912_() {
            // The lowercased constant name with Locale.ROOT; the other option enums below do the
            // same.
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Pattern implements StringRepresentable {
        NONE, SADDLE, SPOTS, STRIPES, MASK, SOCKS;

        public static final Codec<Pattern> CODEC = StringRepresentable.m_216439_(Pattern::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Accessory implements StringRepresentable {
        /**
         * A multi-word constant keeps its underscore, so FLOWER_CROWN appears as "flower_crown".
         */
        NONE, BOW, SCARF, FLOWER_CROWN, CROWN;

        public static final Codec<Accessory> CODEC = StringRepresentable.m_216439_(Accessory::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Horns implements StringRepresentable {
        NONE, HORNS, UNICORN;

        public static final Codec<Horns> CODEC = StringRepresentable.m_216439_(Horns::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Wings implements StringRepresentable {
        NONE, FEATHER, BAT;

        public static final Codec<Wings> CODEC = StringRepresentable.m_216439_(Wings::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Glow implements StringRepresentable {
        NONE, EYES, MARKINGS;

        public static final Codec<Glow> CODEC = StringRepresentable.m_216439_(Glow::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Aura implements StringRepresentable {
        NONE, SPARKLES, EMBERS, SNOW, SOULS, PETALS;

        public static final Codec<Aura> CODEC = StringRepresentable.m_216439_(Aura::values);

        @Override
        public String m_7912_() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Its fields are package-private so the with-methods can set them directly; build applies no
     * masking or clamping.
     */
    public static final class Builder {
        Model model;
        int furColor;
        int bellyColor;
        int eyeColor;
        Pattern pattern;
        int patternColor;
        Accessory accessory;
        int accessoryColor;
        Horns horns;
        Wings wings;
        Glow glow;
        Aura aura;
        int magicColor;
        int tails;
        String skin;

        private Builder(WolfLook look) {
            model = look.model;
            furColor = look.furColor;
            bellyColor = look.bellyColor;
            eyeColor = look.eyeColor;
            pattern = look.pattern;
            patternColor = look.patternColor;
            accessory = look.accessory;
            accessoryColor = look.accessoryColor;
            horns = look.horns;
            wings = look.wings;
            glow = look.glow;
            aura = look.aura;
            magicColor = look.magicColor;
            tails = look.tails;
            skin = look.skin;
        }

        public WolfLook build() {
            // Creates a new record each time, so one Builder can produce several looks.
            return new WolfLook(model, furColor, bellyColor, eyeColor, pattern, patternColor, accessory, accessoryColor, horns, wings, glow, aura, magicColor, tails, skin);
        }
    }
}
