/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** A whole number between a minimum and a maximum (both included). */
public class IntegerArgumentType implements ArgumentType<Integer> {
	private final int minimum;
	private final int maximum;

	private IntegerArgumentType(int minimum, int maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static IntegerArgumentType integer(int min) {
		return integer(min, Integer.MAX_VALUE);
	}

	public static IntegerArgumentType integer(int min, int max) {
		return new IntegerArgumentType(min, max);
	}

	public static int getInteger(CommandContext<?> context, String name) {
		return context.getArgument(name, int.class);
	}

	@Override
	public Integer parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		int result = reader.readInt();
		String problem = result < minimum ? "Integer must not be less than " + minimum + ", found " + result
				: result > maximum ? "Integer must not be more than " + maximum + ", found " + result : null;
		if (problem != null) {
			reader.setCursor(start);
			// Real Brigadier throws its built-in integerTooLow or integerTooHigh exception here;
			// this stub builds a new fixed-message type each time, with the same text.
			throw new SimpleCommandExceptionType(new LiteralMessage(problem)).createWithContext(reader);
		}
		return result;
	}
}
