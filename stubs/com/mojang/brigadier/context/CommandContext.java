/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.context;

import java.util.Map;

import com.mojang.brigadier.Command;

/** A parsed command line: who runs it, the typed line, the parsed arguments by name and the command to run. */
public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;
	private final Command<S> command;

	public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
		this.source = source;
		this.input = input;
		this.arguments = Map.copyOf(arguments);
		this.command = command;
	}

	public S getSource() {
		return source;
	}

	public String getInput() {
		return input;
	}

	public Command<S> getCommand() {
		return command;
	}

	/** The value parsed for the argument {@code name}. */
	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (value == null) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		if (!wrap(clazz).isInstance(value)) {
			throw new IllegalArgumentException("Argument '" + name + "' is defined as "
					+ value.getClass().getSimpleName() + ", not " + clazz);
		}
		return (V) value;
	}

	private static Class<?> wrap(Class<?> clazz) {
		if (clazz == int.class) return Integer.class;
		if (clazz == boolean.class) return Boolean.class;
		if (clazz == double.class) return Double.class;
		if (clazz == float.class) return Float.class;
		if (clazz == long.class) return Long.class;
		return clazz;
	}
}
