package de.brarazo.morewolf;

import de.brarazo.morewolf.morph.WolfSkill;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The MoreWolf config: which wolves or wolf parts a player may put on,
 * how much fantasy is allowed, and the skill, leveling, scent, petting
 * and spawning options.
 */
public final class MoreWolfConfig {

    /** Who counts as admin: may use /morewolf, may always transform and
     *  owns the whole skill tree (over the permission level). */
    public static final ForgeConfigSpec.IntValue ADMIN_PERMISSION_LEVEL;

    /** Allow transforming into wolves at all. */
    public static final ForgeConfigSpec.BooleanValue MORPH_ENABLED;

    /** Allow players to design their own wolves. */
    public static final ForgeConfigSpec.BooleanValue ALLOW_OWN_DESIGNS;

    /** Allow fantasy parts (horns, wings, glow, aura) on self-designed wolves. */
    public static final ForgeConfigSpec.BooleanValue ALLOW_FANTASY;

    /** A transformed owl can fly like in creative mode. */
    public static final ForgeConfigSpec.BooleanValue OWL_FLIGHT;

    /** Give each animal its own perks while transformed (e.g. fox speed). */
    public static final ForgeConfigSpec.BooleanValue ANIMAL_PERKS;

    /** Allow custom skins: players can paint their own wolf in the designer
     *  and the skin is kept with them on the server. */
    public static final ForgeConfigSpec.BooleanValue ALLOW_CUSTOM_SKINS;

    /** Show the plain Minecraft animals (fox, cat, ...) in the wolf book. */
    public static final ForgeConfigSpec.BooleanValue ALLOW_VANILLA_ANIMALS;

    /** Transformed players get night vision (wolf senses). */
    public static final ForgeConfigSpec.BooleanValue NIGHT_VISION;

    /** Name above transformed players. */
    public enum NameTags { TEAM, ALWAYS, NEVER }

    /** Name above transformed players: TEAM follows the name tag setting of
     *  the player's scoreboard team, ALWAYS always shows, NEVER never. */
    public static final ForgeConfigSpec.EnumValue<NameTags> NAME_TAGS;

    /** Emotes transformed players can use from the wheel (sit, lie down,
     *  sleep, beg, growl, howl and play). */
    public static final ForgeConfigSpec.BooleanValue EMOTES_ENABLED;

    /** How far a player can be pushed or shuffle before sitting, lying or
     *  sleeping end. 0 = any movement ends the emote. */
    public static final ForgeConfigSpec.DoubleValue EMOTE_MOVE_TOLERANCE;

    /** Wolf skills: allow skill use while transformed. */
    public static final ForgeConfigSpec.BooleanValue SKILLS_ENABLED;

    /** Skill points every player starts with. */
    public static final ForgeConfigSpec.IntValue STARTING_POINTS;

    /** One more skill point every this many wolf levels. */
    public static final ForgeConfigSpec.IntValue LEVELS_PER_POINT;

    /**
     * One entry per WolfSkill constant, filled in the static block below. isAvailable and
     * cooldownSeconds rely on every constant having an entry here.
     */
    private static final Map<WolfSkill, ForgeConfigSpec.BooleanValue> AVAILABLE =
            new EnumMap<>(WolfSkill.class);
    private static final Map<WolfSkill, ForgeConfigSpec.IntValue> COOLDOWNS =
            new EnumMap<>(WolfSkill.class);

    /** Howl: radius in blocks in which allies get the buff. */
    public static final ForgeConfigSpec.IntValue HOWL_RADIUS;

    /** Howl: buff duration in seconds. */
    public static final ForgeConfigSpec.IntValue HOWL_DURATION;

    /** Frost breath: damage against mobs. */
    public static final ForgeConfigSpec.DoubleValue FROST_DAMAGE;

    /** Players gain wolf XP by killing mobs while transformed (or through
     *  their tamed wolves). */
    public static final ForgeConfigSpec.BooleanValue LEVELING_ENABLED;

    /** Multiplier on the wolf XP per kill. */
    public static final ForgeConfigSpec.DoubleValue XP_MULTIPLIER;

    /** Highest wolf level; total XP is 25 * level * (level + 1). */
    public static final ForgeConfigSpec.IntValue MAX_LEVEL;

    /** Sneak + right-click a wolf with an empty hand to pet it. */
    public static final ForgeConfigSpec.BooleanValue PETTING_ENABLED;

    /** How much health a pet wolf regains per pet. */
    public static final ForgeConfigSpec.DoubleValue PETTING_HEAL;

    /** MoreWolf wolf species spawn naturally in the world (not only via spawn eggs). */
    public static final ForgeConfigSpec.BooleanValue NATURAL_SPAWNING;

    /** Scent sense: transformed wolves see creatures in range outlined through walls. */
    public static final ForgeConfigSpec.BooleanValue SCENT_ENABLED;

    /** Scent sense range in blocks. */
    public static final ForgeConfigSpec.IntValue SCENT_RANGE;

    /**
     * Built last in the static block, after every value and section has been defined.
     */
    public static final ForgeConfigSpec SPEC;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Defined before any push, so this key sits at the top level of the file and has no
        // section path. The range is 0 to 4.
        ADMIN_PERMISSION_LEVEL = b
                .comment("Permission level that counts as admin: may use /morewolf, may always",
                        "transform and owns the whole skill tree. 2 = operators (default), 4 = only server owner/console.")
                .defineInRange("adminPermissionLevel", 2, 0, 4);

        // Each push opens a section, and every key up to the matching pop belongs to it. An
        // unbalanced pop moves every later key into the wrong section.
        b.push("morph");
        // The key "enabled" is reused in skills, leveling, scent and petting. Only the section
        // path keeps these keys apart.
        MORPH_ENABLED = b.comment("Allow transforming into wolves at all.")
                .define("enabled", true);
        ALLOW_OWN_DESIGNS = b.comment("Allow transforming into self-designed wolves (otherwise only wolves from the wolf book).")
                .define("allowOwnDesigns", true);
        ALLOW_FANTASY = b.comment("Allow fantasy parts on self-designed wolves: horns, wings, glow and aura.")
                .define("allowFantasy", true);
        OWL_FLIGHT = b.comment("A transformed owl can fly like in creative mode (only while it is an owl and animalPerks is on).")
                .define("owlFlight", true);
        ANIMAL_PERKS = b.comment("Each animal brings its own abilities: the night vision only for wolf, fox, cat and owl (not for",
                        "lizard and penguin), fox: speed, cat: jump boost and no fall damage, owl: feather fall,",
                        "lizard: fire resistance, penguin: swims fast. Off = every animal only gets the night vision.")
                .define("animalPerks", true);
        ALLOW_CUSTOM_SKINS = b.comment("Allow skins that players paint themselves (a PNG from the Skin section of the designer).",
                        "Each one is at most 24 KB and is kept with the player on the server.")
                .define("allowCustomSkins", true);
        ALLOW_VANILLA_ANIMALS = b
                .comment("Allow the plain Minecraft animals (foxes and cats) in the Animals tab of the wolf book.")
                .define("allowVanillaAnimals", true);
        NIGHT_VISION = b.comment("Transformed players get night vision (wolf senses).")
                .define("nightVision", true);
        NAME_TAGS = b
                .comment("Name above transformed players. TEAM = follow the name tag setting of the player's scoreboard team",
                        "(e.g. /team modify <team> nametagVisibility never), ALWAYS = always show, NEVER = never show.")
                .defineEnum("nameTags", NameTags.TEAM);
        EMOTES_ENABLED = b
                .comment("Transformed players can sit, lie down, sleep, beg, growl, howl and play (wheel key).")
                .define("emotes", true);
        // The default of 0.6 lies below a jump of about 1.2 blocks, so a jump ends the emote. The
        // range is 0.0 to 10.0.
        EMOTE_MOVE_TOLERANCE = b
                .comment("How far in blocks a player can be pushed or shuffle before sitting, lying and sleeping end.",
                        "0 = any movement ends the emote. A jump is about 1.2 blocks, so lower values end it with a jump.")
                .defineInRange("emoteMoveTolerance", 0.6D, 0.0D, 10.0D);
        b.pop();

        // This section stays open across available, cooldowns and the skill effects. It is closed
        // only by the pop after FROST_DAMAGE, so howlRadius and the others live under skills.
        b.push("skills");
        SKILLS_ENABLED = b.comment("Allow using wolf skills while transformed.")
                .define("enabled", true);
        STARTING_POINTS = b.comment("Skill points every player starts with.")
                .defineInRange("startingPoints", 1, 0, 50);
        // Per the comment text, with startingPoints 1 and levelsPerPoint 2, level 30 gives 1 + 30
        // / 2 = 16 points. The minimum of 1 keeps the step from being zero.
        LEVELS_PER_POINT = b.comment("One more skill point every this many wolf levels. The whole tree costs 23 points (18 while",
                        "shadow dash and frost breath are off); with the defaults a player gets 16 by level 30.")
                .defineInRange("levelsPerPoint", 2, 1, 20);

        // Nested inside skills, so each key ends up as skills.available.<skill.m_7912_()>.
        b.push("available");
        for (WolfSkill skill : WolfSkill.values()) {
            // Every skill shares this comment. The default comes from the skill's own
            // enabledByDefault().
            AVAILABLE.put(skill, b.comment("Whether this active skill is part of the skill tree on this server.")
                    .define(skill.m_7912_(), skill.enabledByDefault()));
        }
        b.pop();

        b.push("cooldowns");
        // The range is 0 to 3600 seconds, so 0 is allowed. The default comes from
        // defaultCooldownSeconds().
        for (WolfSkill skill : WolfSkill.values()) {
            COOLDOWNS.put(skill, b.comment("Cooldown in seconds.")
                    .defineInRange(skill.m_7912_(), skill.defaultCooldownSeconds(), 0, 3600));
        }
        b.pop();

        /* Skill effects */
        HOWL_RADIUS = b.comment("Howl: radius in blocks in which allies get the buff.")
                .defineInRange("howlRadius", 16, 1, 64);
        // The range is 1 to 120 seconds. With the default of 10, the buff lasts 10 seconds.
        HOWL_DURATION = b.comment("Howl: buff duration in seconds.")
                .defineInRange("howlDuration", 10, 1, 120);
        // The range is 0.0 to 40.0. At 0, frost breath does no damage to mobs.
        FROST_DAMAGE = b.comment("Frost breath: damage to mobs (players only get slowed).")
                .defineInRange("frostBreathDamage", 2.0D, 0.0D, 40.0D);
        // This pop closes the skills section, which has been open since howl and frost were
        // defined.
        b.pop();

        b.push("leveling");
        LEVELING_ENABLED = b
                .comment("Players earn wolf XP by killing mobs while transformed (or through their tamed wolves).",
                        "Levels give skill points and open the higher tiers of the skill tree (levels 1, 5, 12, 20).",
                        "If off, players only have their starting points and what admins grant.")
                .define("enabled", true);
        // Per the comment text, a monster with 20 max health gives 20 / 2 * 1.5 = 15 XP at 1.0. A
        // value of 0 turns off kill XP.
        XP_MULTIPLIER = b.comment("Multiplier for wolf XP per kill (a kill gives half the mob's max health, monsters 1.5x).")
                .defineInRange("xpMultiplier", 1.0D, 0.0D, 100.0D);
        // Worked example: level 1 needs 25 * 1 * 2 = 50 XP in total, level 2 needs 150, and the
        // default maximum of level 30 needs 25 * 30 * 31 = 23250.
        MAX_LEVEL = b.comment("Highest wolf level. Total XP for level L is 25 * L * (L + 1).")
                .defineInRange("maxLevel", 30, 1, 100);
        b.pop();

        b.push("scent");
        SCENT_ENABLED = b
                .comment("Every transformed wolf can switch on its scent in the wheel: creatures nearby get a",
                        "colored outline through walls (players blue, transformed wolves violet, own animals gold,",
                        "enemies red, peaceful creatures green, others orange).")
                .define("enabled", true);
        // The range is 4 to 128 blocks, so scent can never be set to zero range.
        SCENT_RANGE = b.comment("Scent range in blocks.")
                .defineInRange("range", 32, 4, 128);
        b.pop();

        b.push("petting");
        PETTING_ENABLED = b.comment("Sneak + right-click wolves with an empty hand to pet them.")
                .define("enabled", true);
        // The range is 0.0 to 20.0. At 0, petting heals nothing.
        PETTING_HEAL = b.comment("Health a tamed wolf gets back when petted.")
                .defineInRange("heal", 1.0D, 0.0D, 20.0D);
        b.pop();

        b.push("spawning");
        NATURAL_SPAWNING = b.comment("MoreWolf wolves spawn naturally in the world (spawn eggs always work).")
                .define("naturalSpawning", true);
        b.pop();

        // All push calls have been matched by pop calls at this point, so build() sees the full
        // section tree.
        SPEC = b.build();
    }

    /**
     * Holds only static values, so it has no instances.
     */
    private MoreWolfConfig() {}

    /**
     * The map never returns null for a WolfSkill, since the static block puts every constant into
     * it.
     */
    public static boolean isAvailable(WolfSkill skill) {
        return AVAILABLE.get(skill).get();
    }

    public static int cooldownSeconds(WolfSkill skill) {
        return COOLDOWNS.get(skill).get();
    }
}
