/*
 * Defines a skill tree of three branches with four tiers each, where every node carries its
 * branch, tier, point cost and an optional active skill. Unlock order is worked out rather than
 * stored. previous() finds the node one tier lower in the same branch by scanning values(), and
 * requirement() follows that chain downward past nodes whose active skill reports itself
 * unavailable. requiredLevel() turns a tier into its level gate from TIER_LEVELS, so tiers must
 * stay between 0 and 3.
 */
package de.brarazo.morewolf.morph;

import java.util.Locale;

import javax.annotation.Nullable;

public enum SkillNode {
    CLAWS_1(Branch.HUNT, 0, 1, null),
    POUNCE(Branch.HUNT, 1, 2, WolfSkill.POUNCE),
    CLAWS_2(Branch.HUNT, 2, 2, null),
    HUNTING_FEVER(Branch.HUNT, 3, 3, null),
    THICK_FUR_1(Branch.PACK, 0, 1, null),
    HOWL(Branch.PACK, 1, 1, WolfSkill.HOWL),
    THICK_FUR_2(Branch.PACK, 2, 2, null),
    PACK_LEADER(Branch.PACK, 3, 3, null),
    SWIFT_PAWS_1(Branch.SHADOW, 0, 1, null),
    SHADOW_DASH(Branch.SHADOW, 1, 2, WolfSkill.SHADOW_DASH),
    SWIFT_PAWS_2(Branch.SHADOW, 2, 2, null),
    FROST_BREATH(Branch.SHADOW, 3, 3, WolfSkill.FROST_BREATH);

    /** level required to unlock each tier */
    public static final int[] TIER_LEVELS = {1, 5, 12, 20};

    private final Branch branch;
    private final int tier;
    private final int cost;
    @Nullable
    private final WolfSkill activeSkill;

    SkillNode(Branch branch, int tier, int cost, @Nullable WolfSkill activeSkill) {
        this.branch = branch;
        this.tier = tier;
        this.cost = cost;
        this.activeSkill = activeSkill;
    }

    public Branch branch() {
        return branch;
    }

    public int tier() {
        return tier;
    }

    public int cost() {
        return cost;
    }

    public int requiredLevel() {
        // The tier indexes TIER_LEVELS directly, so PACK_LEADER at tier 3 needs level 20; a tier
        // of 4 or more would throw ArrayIndexOutOfBoundsException.
        return TIER_LEVELS[tier];
    }

    @Nullable
    public WolfSkill activeSkill() {
        return activeSkill;
    }

    /** the node one tier below in the same branch, or null for tier one */
    @Nullable
    public SkillNode previous() {
        // Linear scan; a tier-0 node looks for tier -1, which no node has, so it gets null.
        for (SkillNode node : values()) {
            if (node.branch == branch && node.tier == tier - 1) {
                return node;
            }
        }
        return null;
    }

    /** a node is usable unless its active skill is unavailable */
    public boolean isEnabled() {
        return activeSkill == null || activeSkill.isAvailable();
    }

    /** the nearest enabled node below this one in the branch, skipping disabled ones */
    @Nullable
    public SkillNode requirement() {
        SkillNode node = previous();
        // Example: if POUNCE's skill were unavailable, CLAWS_2's requirement would skip POUNCE and
        // land on CLAWS_1.
        while (node != null && !node.isEnabled()) {
            node = node.previous();
        }
        return node;
    }

    public String translationKey() {
        return "skilltree.morewolf." + name().toLowerCase(Locale.ROOT);
    }

    @Nullable
    public static SkillNode byName(String name) {
        for (SkillNode node : values()) {
            // Case-insensitive, so "pounce" finds POUNCE; an unknown name gives null.
            if (node.name().equalsIgnoreCase(name)) {
                return node;
            }
        }
        return null;
    }

    @Nullable
    public static SkillNode forSkill(WolfSkill skill) {
        for (SkillNode node : values()) {
            // Compares by identity and returns the first node holding this skill, or null if no
            // node does.
            if (node.activeSkill == skill) {
                return node;
            }
        }
        return null;
    }

    public enum Branch {
        HUNT(0xD8452E),
        PACK(0xE8C35A),
        SHADOW(0x7FA8FF);

        private final int color;

        Branch(int color) {
            this.color = color;
        }

        public int color() {
            return color;
        }

        public String translationKey() {
            return "skilltree.morewolf.branch." + name().toLowerCase(Locale.ROOT);
        }
    }
}
