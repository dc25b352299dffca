/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** The teams of a level and who is in which. */
public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new LinkedHashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    /** A new team of the name (an existing one is kept). */
    public PlayerTeam addPlayerTeam(String name) {
        return teams.computeIfAbsent(name, key -> new PlayerTeam());
    }

    /** getPlayerTeam: the team of the name, if any. */
    @Nullable
    public PlayerTeam getPlayerTeam(String name) {
        return teams.get(name);
    }

    /** Puts the member (a scoreboard name) into the team, out of any other. */
    public boolean addPlayerToTeam(String player, PlayerTeam team) {
        removePlayerFromTeam(player);
        teamsByPlayer.put(player, team);
        return team.getPlayers().add(player);
    }

    public void removePlayerFromTeam(String player) {
        PlayerTeam team = teamsByPlayer.remove(player);
        if (team != null) {
            team.getPlayers().remove(player);
        }
    }

    @Nullable
    public PlayerTeam getPlayersTeam(String player) {
        return teamsByPlayer.get(player);
    }
}
