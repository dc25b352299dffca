/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.scores;

/** A team, as far as entities see it: its allies and name-tag visibility. */
public abstract class Team {

    public abstract Visibility getNameTagVisibility();

    /** Whether the other team is this one. */
    public boolean isAlliedTo(Team other) {
        return other == this;
    }

    /** Who sees the name tags of a team's members. */
    public enum Visibility {
        ALWAYS("always"),
        NEVER("never"),
        HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
        HIDE_FOR_OWN_TEAM("hideForOwnTeam");

        /** The name commands use. */
        public final String name;

        Visibility(String name) {
            this.name = name;
        }
    }
}
