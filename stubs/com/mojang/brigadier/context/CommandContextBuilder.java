/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.context;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;

/** Gathers a command line's arguments while the dispatcher walks the tree; copied at each branch. */
public class CommandContextBuilder<S> {
	private final S source;
	private final Map<String, Object> arguments = new LinkedHashMap<>();
	private Command<S> command;
	private int nodes;

	public CommandContextBuilder(S source) {
		this.source = source;
	}

	public S getSource() {
		return source;
	}

	public CommandContextBuilder<S> withArgument(String name, Object value) {
		arguments.put(name, value);
		return this;
	}

	/** Records that {@code node} was matched; its command (maybe null) becomes the one to run. */
	public CommandContextBuilder<S> withNode(CommandNode<S> node) {
		// Brigadier sets the command through a separate withCommand call; here matching a node
		// sets it, even to null.
		command = node.getCommand();
		nodes++;
		return this;
	}

	public Command<S> getCommand() {
		return command;
	}

	/** How many nodes were matched (0: not even the command's name). */
	public int getNodeCount() {
		return nodes;
	}

	public CommandContextBuilder<S> copy() {
		CommandContextBuilder<S> copy = new CommandContextBuilder<>(source);
		copy.arguments.putAll(arguments);
		copy.command = command;
		copy.nodes = nodes;
		return copy;
	}

	public CommandContext<S> build() {
		return new CommandContext<>(source, arguments);
	}
}
