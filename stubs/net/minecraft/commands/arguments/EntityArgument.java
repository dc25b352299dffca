/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.commands.arguments;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/**
 * A player argument: an online player's name (any case), or the selectors @s (the source's player),
 * @a (every player) and @p (the player nearest the source). player() allows one player only.
 */
public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
	private static final SimpleCommandExceptionType NO_PLAYERS_FOUND =
			new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
	private static final SimpleCommandExceptionType TOO_MANY_PLAYERS = new SimpleCommandExceptionType(new LiteralMessage(
			"Only one player is allowed, but the provided selector allows more than one"));
	private static final SimpleCommandExceptionType INVALID_NAME =
			new SimpleCommandExceptionType(new LiteralMessage("Invalid name or UUID"));
	private static final SimpleCommandExceptionType SELECTORS_NOT_ALLOWED =
			new SimpleCommandExceptionType(new LiteralMessage("Selector not allowed"));

	private final boolean single;

	private EntityArgument(boolean single) {
		this.single = single;
	}

	/** player: exactly one player. */
	public static EntityArgument m_91466_() {
		return new EntityArgument(true);
	}

	/** players: one or more players. */
	public static EntityArgument m_91470_() {
		return new EntityArgument(false);
	}

	/** getPlayer: the one player the argument names; "No player was found" otherwise. */
	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name)
			throws CommandSyntaxException {
		List<ServerPlayer> players = context.getArgument(name, Selector.class).findPlayers(context.getSource());
		if (players.size() != 1) {
			throw NO_PLAYERS_FOUND.create();
		}
		return players.get(0);
	}

	/** getPlayers: the players the argument names; "No player was found" when none. */
	public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name)
			throws CommandSyntaxException {
		List<ServerPlayer> players = context.getArgument(name, Selector.class).findPlayers(context.getSource());
		if (players.isEmpty()) {
			throw NO_PLAYERS_FOUND.create();
		}
		return players;
	}

	@Override
	public Selector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			char kind = reader.canRead() ? reader.read() : ' ';
			if (kind != 's' && kind != 'a' && kind != 'p') {
				reader.setCursor(start);
				throw new SimpleCommandExceptionType(new LiteralMessage(
						"Unknown selector type '@" + (kind == ' ' ? "" : kind) + "'")).createWithContext(reader);
			}
			if (single && kind == 'a') {
				reader.setCursor(start);
				throw TOO_MANY_PLAYERS.createWithContext(reader);
			}
			return new Selector(null, kind);
		}
		String name = reader.readUnquotedString();
		if (name.isEmpty() || name.length() > 16) {
			reader.setCursor(start);
			throw INVALID_NAME.createWithContext(reader);
		}
		return new Selector(name, 'n');
	}

	/** A parsed player argument: a name (kind 'n') or a selector kind 's', 'a' or 'p'. */
	public record Selector(String name, char kind) {
		/** The online players it stands for, as seen from {@code source}. */
		public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
			if (kind != 'n' && !source.m_6761_(2)) {
				throw SELECTORS_NOT_ALLOWED.create();
			}
			List<ServerPlayer> online = Game.players();
			List<ServerPlayer> result = new ArrayList<>();
			switch (kind) {
				case 'n' -> online.stream().filter(p -> p.getScoreboardName().equalsIgnoreCase(name))
						.findFirst().ifPresent(result::add);
				case 's' -> {
					if (source.getPlayer() != null) {
						result.add(source.getPlayer());
					}
				}
				case 'a' -> result.addAll(online);
				default -> online.stream().min(Comparator.comparingDouble(p -> distanceSqr(p, source)))
						.ifPresent(result::add);
			}
			return result;
		}

		private static double distanceSqr(ServerPlayer player, CommandSourceStack source) {
			double dx = player.m_20185_() - source.x;
			double dy = player.m_20186_() - source.y;
			double dz = player.m_20189_() - source.z;
			return dx * dx + dy * dy + dz * dz;
		}
	}
}
