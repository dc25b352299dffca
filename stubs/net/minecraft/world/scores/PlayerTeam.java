/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.scores;

import java.util.LinkedHashSet;
import java.util.Set;

/** A scoreboard team with members (by scoreboard name). */
public class PlayerTeam extends Team {
    private final Set<String> players = new LinkedHashSet<>();
    private Visibility nameTagVisibility = Visibility.ALWAYS;

    public Set<String> getPlayers() {
        return players;
    }

    @Override
    public Visibility getNameTagVisibility() {
        return nameTagVisibility;
    }

    public void setNameTagVisibility(Visibility visibility) {
        this.nameTagVisibility = visibility;
    }
}
