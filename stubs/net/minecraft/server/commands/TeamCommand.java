/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.Team;

import standin.Game;

/** /team add, join, leave and modify ... nametagVisibility (members: players), permission level 2. */
public final class TeamCommand {
    private static final DynamicCommandExceptionType UNKNOWN =
            new DynamicCommandExceptionType(name -> new LiteralMessage("Unknown team '" + name + "'"));
    private static final SimpleCommandExceptionType DUPLICATE =
            new SimpleCommandExceptionType(new LiteralMessage("A team already exists by that name"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> visibility = Commands.m_82127_("nametagVisibility");
        for (Team.Visibility value : Team.Visibility.values()) {
            visibility.then(Commands.m_82127_(value.name).executes(c -> {
                // The game's command fails with an error when the team already has this
                // visibility. This stub sets it and reports success every time.
                team(c).setNameTagVisibility(value);
                return say(c, "Nametag visibility for team [" + name(c) + "] is now \"" + value.name + "\"", 1);
            }));
        }
        dispatcher.register(Commands.m_82127_("team").requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("add").then(teamName().executes(c -> {
                    if (scoreboard().getPlayerTeam(name(c)) != null) throw DUPLICATE.create();
                    scoreboard().addPlayerTeam(name(c));
                    return say(c, "Created team [" + name(c) + "]", 1);
                })))
                .then(Commands.m_82127_("join").then(teamName()
                        .executes(c -> join(c, List.of(c.getSource().getPlayer())))
                        .then(members().executes(c -> join(c, EntityArgument.m_91477_(c, "members"))))))
                .then(Commands.m_82127_("leave").then(members().executes(c -> {
                    Collection<ServerPlayer> members = EntityArgument.m_91477_(c, "members");
                    members.forEach(player -> scoreboard().removePlayerFromTeam(player.getScoreboardName()));
                    return say(c, "Removed " + who(members) + " from any team", members.size());
                })))
                .then(Commands.m_82127_("modify").then(teamName().then(visibility))));
    }

    private static int join(CommandContext<CommandSourceStack> c, Collection<ServerPlayer> members) throws CommandSyntaxException {
        PlayerTeam team = team(c);
        members.forEach(player -> scoreboard().addPlayerToTeam(player.getScoreboardName(), team));
        return say(c, "Added " + who(members) + " to team [" + name(c) + "]", members.size());
    }

    private static ArgumentBuilder<CommandSourceStack, ?> teamName() {
        return Commands.m_82129_("team", StringArgumentType.word());
    }

    private static ArgumentBuilder<CommandSourceStack, ?> members() {
        // Members here are players picked by an entity selector. The game's /team join and leave
        // take score holders instead, which also cover other entities and plain names.
        return Commands.m_82129_("members", EntityArgument.m_91470_());
    }

    private static String name(CommandContext<CommandSourceStack> c) {
        return StringArgumentType.getString(c, "team");
    }

    private static Scoreboard scoreboard() {
        return Game.serverLevel.getScoreboard();
    }

    private static PlayerTeam team(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        PlayerTeam team = scoreboard().getPlayerTeam(name(c));
        if (team == null) throw UNKNOWN.create(name(c));
        return team;
    }

    private static String who(Collection<ServerPlayer> members) {
        return members.size() == 1 ? members.iterator().next().getScoreboardName() : members.size() + " members";
    }

    private static int say(CommandContext<CommandSourceStack> c, String message, int result) {
        c.getSource().m_288197_(() -> Component.m_237113_(message), true);
        return result;
    }
}
