/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.context;

import java.util.Map;

/** A parsed command line: who runs it and the parsed arguments by name. */
public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;

	public CommandContext(S source, Map<String, Object> arguments) {
		this.source = source;
		this.arguments = Map.copyOf(arguments);
	}

	public S getSource() {
		return source;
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
