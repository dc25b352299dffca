/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/** A command that could not be parsed or run; carries the message and where in the typed line it went wrong. */
public class CommandSyntaxException extends Exception {
	private static final int CONTEXT_AMOUNT = 10;

	private final Message message;
	private final String input;
	private final int cursor;

	/**
	 * Brigadier's constructors also take the exception's type; this stub keeps none.
	 */
	public CommandSyntaxException(Message message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(Message message, String input, int cursor) {
		super(message.getString());
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	/** The message with the place in the line, e.g. "Incorrect argument for command at position 9: morewolf <--[HERE]". */
	@Override
	public String getMessage() {
		String context = getContext();
		return context == null ? message.getString()
				: message.getString() + " at position " + cursor + ": " + context;
	}

	public Message getRawMessage() {
		return message;
	}

	/** Up to ten characters before the error, then "<--[HERE]"; null when the line is unknown. */
	public String getContext() {
		if (input == null || cursor < 0) {
			return null;
		}
		int end = Math.min(input.length(), cursor);
		return (end > CONTEXT_AMOUNT ? "..." : "")
				+ input.substring(Math.max(0, end - CONTEXT_AMOUNT), end) + "<--[HERE]";
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}
}
