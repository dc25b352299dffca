/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** What a command node runs; returns the command's result (e.g. how many players it affected). */
@FunctionalInterface
public interface Command<S> {
	/**
	 * Brigadier's Command also defines the constant SINGLE_SUCCESS = 1, which this stub lacks.
	 */
	int run(CommandContext<S> context) throws CommandSyntaxException;
}
