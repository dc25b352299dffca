/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** Reads a typed command line with a cursor. */
public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public StringReader(StringReader other) {
		this.string = other.string;
		this.cursor = other.cursor;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public String getRemaining() {
		return string.substring(cursor);
	}

	public boolean canRead(int length) {
		return cursor + length <= string.length();
	}

	public boolean canRead() {
		return canRead(1);
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public char read() {
		return string.charAt(cursor++);
	}

	public void skip() {
		cursor++;
	}

	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
				|| c == '_' || c == '-' || c == '.' || c == '+';
	}

	/** Reads letters, digits and _ - . + (possibly none). */
	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek())) {
			skip();
		}
		return string.substring(start, cursor);
	}

	/** Reads a whole number; the cursor stays where the number began on an error. */
	public int readInt() throws CommandSyntaxException {
		int start = cursor;
		// Character.isDigit also accepts non-ASCII digits, which Brigadier's reader stops at;
		// Integer.parseInt parses them too.
		while (canRead() && (Character.isDigit(peek()) || peek() == '-' || peek() == '.')) {
			skip();
		}
		String number = string.substring(start, cursor);
		if (number.isEmpty()) {
			throw new SimpleCommandExceptionType(new LiteralMessage("Expected integer")).createWithContext(this);
		}
		try {
			return Integer.parseInt(number);
		} catch (NumberFormatException e) {
			cursor = start;
			throw new SimpleCommandExceptionType(new LiteralMessage("Invalid integer '" + number + "'"))
					.createWithContext(this);
		}
	}
}
