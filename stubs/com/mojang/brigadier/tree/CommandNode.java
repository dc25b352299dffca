/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.tree;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A node of the command tree: a literal word or an argument, its children, who may use it and what it runs. */
public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Map<String, LiteralCommandNode<S>> literals = new LinkedHashMap<>();
	private final Map<String, ArgumentCommandNode<S, ?>> arguments = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	/**
	 * Brigadier's nodes also carry a redirect, modifier and fork flag; this stub has none.
	 */
	protected CommandNode(Command<S> command, Predicate<S> requirement) {
		this.command = command;
		this.requirement = requirement;
	}

	public abstract String getName();

	/** Reads this node's word from the line (the cursor ends after it) and records an argument's value. */
	public abstract void parse(StringReader reader, CommandContextBuilder<S> context) throws CommandSyntaxException;

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public Collection<CommandNode<S>> getChildren() {
		return children.values();
	}

	/** Adds a child; a child of the same name is merged (its command replaced if given, children added). */
	public void addChild(CommandNode<S> node) {
		if (node instanceof RootCommandNode) {
			throw new UnsupportedOperationException("Cannot add a RootCommandNode as a child to any other CommandNode");
		}
		CommandNode<S> existing = children.get(node.getName());
		if (existing != null) {
			if (node.getCommand() != null) {
				existing.command = node.getCommand();
			}
			for (CommandNode<S> grandchild : node.getChildren()) {
				existing.addChild(grandchild);
			}
			return;
		}
		children.put(node.getName(), node);
		if (node instanceof LiteralCommandNode<S> literal) {
			literals.put(node.getName(), literal);
		} else if (node instanceof ArgumentCommandNode<S, ?> argument) {
			arguments.put(node.getName(), argument);
		}
	}

	/** The children worth trying at the cursor: the literal spelled there if any, otherwise the arguments. */
	public Collection<? extends CommandNode<S>> getRelevantNodes(StringReader input) {
		if (!literals.isEmpty()) {
			int end = input.getString().indexOf(' ', input.getCursor());
			String word = input.getString().substring(input.getCursor(), end < 0 ? input.getString().length() : end);
			LiteralCommandNode<S> literal = literals.get(word);
			if (literal != null) {
				return List.of(literal);
			}
		}
		return arguments.values();
	}
}
