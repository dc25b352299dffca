/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import standin.Game;

/**
 * Who runs a command: a permission level (0-4), the player if a player runs it, and a position
 * (for @p). Feedback goes to standin.Game.show as "[command] ..." / "[command error] ...".
 */
public class CommandSourceStack {
	private final int permissionLevel;
	private final ServerPlayer player;
	/** Where the command runs (the player's position, or 0 0 0 for the server console). */
	public final double x, y, z;

	public CommandSourceStack(int permissionLevel, ServerPlayer player, double x, double y, double z) {
		this.permissionLevel = permissionLevel;
		this.player = player;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The source of a command typed by {@code player}: the player's position and permission level. */
	public static CommandSourceStack forPlayer(ServerPlayer player) {
		return new CommandSourceStack(player.getPermissionLevel(), player,
				player.m_20185_(), player.m_20186_(), player.m_20189_());
	}

	/** hasPermission: whether the source's permission level is at least {@code level}. */
	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}

	/** The player running the command, null for the console. */
	public ServerPlayer getPlayer() {
		return player;
	}

	/** sendSuccess: shows the feedback (the supplier is asked once). */
	public void m_288197_(Supplier<Component> message, boolean allowLogging) {
		Game.show("[command] " + message.get().getString());
	}

	public void sendFailure(Component message) {
		Game.show("[command error] " + message.getString());
	}
}
