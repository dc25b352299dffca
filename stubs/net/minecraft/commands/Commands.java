/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

/** Builders of the game's command nodes, and running a typed command as the game does. */
public class Commands {
	/** literal */
	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	/** argument */
	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	/**
	 * Runs a typed command line (a leading '/' is dropped). A syntax error is shown to the source as its message and,
	 * on a second line, the place in the line; then 0 is returned. Otherwise returns the command's result.
	 */
	public static int performPrefixedCommand(CommandDispatcher<CommandSourceStack> dispatcher,
	                                         CommandSourceStack source, String command) {
		String line = command.startsWith("/") ? command.substring(1) : command;
		try {
			return dispatcher.execute(line, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(e.getRawMessage() instanceof Component component
					? component : Component.m_237113_(e.getRawMessage().getString()));
			if (e.getContext() != null) {
				// the game shows the rest of the line too, before the marker
				String rest = e.getInput().substring(Math.min(e.getInput().length(), e.getCursor()));
				source.sendFailure(Component.m_237113_(e.getContext().replace("<--[HERE]", rest + "<--[HERE]")));
			}
			return 0;
		} catch (RuntimeException e) {
			e.printStackTrace();
			source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
			return 0;
		}
	}
}
