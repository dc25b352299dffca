/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.tree;

import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

/** A fixed word such as "morewolf" or "allow". */
public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
		super(command, requirement);
		this.literal = literal;
	}

	@Override
	public String getName() {
		return literal;
	}

	@Override
	public void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException {
		String remaining = reader.getRemaining();
		if (remaining.startsWith(literal)
				&& (remaining.length() == literal.length() || remaining.charAt(literal.length()) == ' ')) {
			// Unlike Brigadier, which records this node on the context inside parse, this stub
			// leaves the context untouched; the stub dispatcher calls withNode afterwards.
			reader.setCursor(reader.getCursor() + literal.length());
			return;
		}
		throw new SimpleCommandExceptionType(new LiteralMessage("Expected literal " + literal))
				.createWithContext(reader);
	}
}
