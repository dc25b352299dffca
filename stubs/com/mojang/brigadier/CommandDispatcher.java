/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/**
 * The command tree and its parser: a typed line (without the leading '/') is read word by word against the
 * literal and argument nodes the source may use, then the command of the last node reached is run.
 */
public class CommandDispatcher<S> {
	private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
			new SimpleCommandExceptionType(new LiteralMessage("Unknown or incomplete command, see below for error"));
	private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT =
			new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
	private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(
			new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

	private final RootCommandNode<S> root = new RootCommandNode<>();

	/** One way of reading the line: what was matched, where reading stopped, why the next word failed. */
	private record Parse<S>(CommandContextBuilder<S> context, StringReader reader,
	                        Map<CommandNode<S>, CommandSyntaxException> errors) {}

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	/** Parses {@code input} and runs its command as {@code source}; returns the command's result. */
	public int execute(String input, S source) throws CommandSyntaxException {
		Parse<S> parse = parseNodes(root, new StringReader(input), new CommandContextBuilder<>(source));
		if (parse.reader().canRead()) {
			if (parse.errors().size() == 1) {
				throw parse.errors().values().iterator().next();
			}
			throw (parse.context().getNodeCount() == 0 ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT)
					.createWithContext(parse.reader());
		}
		Command<S> command = parse.context().getCommand();
		if (command == null) {
			throw UNKNOWN_COMMAND.createWithContext(parse.reader());
		}
		return command.run(parse.context().build());
	}

	private Parse<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
		S source = contextSoFar.getSource();
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		List<Parse<S>> potentials = new ArrayList<>();
		int cursor = originalReader.getCursor();
		for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
			if (!child.canUse(source)) {
				continue;
			}
			CommandContextBuilder<S> context = contextSoFar.copy();
			StringReader reader = new StringReader(originalReader);
			try {
				child.parse(reader, context);
				if (reader.canRead() && reader.peek() != ' ') {
					throw EXPECTED_SEPARATOR.createWithContext(reader);
				}
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			}
			context.withNode(child);
			if (reader.canRead(2)) {
				reader.skip();
				potentials.add(parseNodes(child, reader, context));
			} else {
				potentials.add(new Parse<>(context, reader, Map.of()));
			}
		}
		if (potentials.isEmpty()) {
			StringReader reader = new StringReader(originalReader);
			reader.setCursor(cursor);
			return new Parse<>(contextSoFar, reader, errors);
		}
		// best reading: the whole line read, then no errors
		potentials.sort((a, b) -> {
			if (a.reader().canRead() != b.reader().canRead()) {
				return a.reader().canRead() ? 1 : -1;
			}
			return Boolean.compare(!a.errors().isEmpty(), !b.errors().isEmpty());
		});
		return potentials.get(0);
	}
}
