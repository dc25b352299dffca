/*
 * Registers the /morewolf command tree when commands are registered, open only to sources at the
 * permission level set in MoreWolfConfig. Each branch ends in a handler that resolves its target
 * players, applies a WolfMorphs, WolfSkills or WolfLevels call to each one, and sends a translated
 * feedback message. Changing commands return the number of targets. The list and get queries
 * return the number of owned skills or the level.
 */
package de.brarazo.morewolf.morph;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import de.brarazo.morewolf.MoreWolfConfig;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Admin commands for morphs, the skill tree and levels.
 */
@Mod.EventBusSubscriber(modid = "morewolf")
public class MorphCommands {

	/**
	 * Builds the error raised for a skill name that matches no node, with the rejected name passed
	 * to the translation.
	 */
	private static final DynamicCommandExceptionType UNKNOWN_SKILL =
			new DynamicCommandExceptionType(name -> Component.m_237110_("commands.morewolf.unknown_skill", name));

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// The permission predicate reads the config value each time it is checked, not once at
		// registration. Brigadier rejects a level outside 0 to 100, or xp below 1, before any
		// handler runs.
		event.getDispatcher().register(Commands.m_82127_("morewolf")
				.requires(source -> source.m_6761_(MoreWolfConfig.ADMIN_PERMISSION_LEVEL.get()))
				.then(Commands.m_82127_("allow")
						.then(players().executes(context -> setAllowed(context, true))))
				.then(Commands.m_82127_("deny")
						.then(players().executes(context -> setAllowed(context, false))))
				.then(Commands.m_82127_("unmorph")
						.then(players().executes(MorphCommands::unmorph)))
				.then(Commands.m_82127_("skill")
						.then(Commands.m_82127_("grant")
								.then(players().then(skillArgument()
										.executes(context ->
												changeSkills(context, WolfSkills::grant, "commands.morewolf.skill.grant")))))
						.then(Commands.m_82127_("revoke")
								.then(players().then(skillArgument()
										.executes(context ->
												changeSkills(context, WolfSkills::revoke, "commands.morewolf.skill.revoke")))))
						.then(Commands.m_82127_("reset")
								.then(players().executes(MorphCommands::resetSkills)))
						.then(Commands.m_82127_("list")
								.then(Commands.m_82129_("player", EntityArgument.m_91466_())
										.executes(MorphCommands::listSkills))))
				.then(Commands.m_82127_("level")
						.then(Commands.m_82127_("set")
								.then(players().then(Commands.m_82129_("level", IntegerArgumentType.integer(0, 100))
										.executes(MorphCommands::setLevel))))
						.then(Commands.m_82127_("addxp")
								.then(players().then(Commands.m_82129_("xp", IntegerArgumentType.integer(1))
										.executes(MorphCommands::addXp))))
						.then(Commands.m_82127_("get")
								.then(Commands.m_82129_("player", EntityArgument.m_91466_())
										.executes(MorphCommands::getLevel)))));
	}

	/**
	 * Returns a new builder on every call, because each branch attaches its own children or
	 * executor to it. The argument name "targets" must match the name the handlers read.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> players() {
		return Commands.m_82129_("targets", EntityArgument.m_91470_());
	}

	/**
	 * Suggests "all" and every node name in lower case. The word argument type accepts only a
	 * single unquoted word.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> skillArgument() {
		return Commands.m_82129_("skill", StringArgumentType.word())
				.suggests((context, builder) -> SharedSuggestionProvider.m_82981_(
						Stream.concat(Stream.of("all"),
								Arrays.stream(SkillNode.values()).map(node -> node.name().toLowerCase(Locale.ROOT))),
						builder));
	}

	/** Resolves the skill argument into one node or the whole tree. */
	private static Set<SkillNode> parseNodes(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		String name = StringArgumentType.getString(context, "skill");
		// "all" matches in any case, so "ALL" also selects every node.
		if (name.equalsIgnoreCase("all")) {
			return EnumSet.allOf(SkillNode.class);
		}
		SkillNode node = SkillNode.byName(name);
		// An unknown name throws here. This happens before any player is changed, because
		// changeSkills parses the nodes before it applies them.
		if (node == null) {
			throw UNKNOWN_SKILL.create(name);
		}
		return EnumSet.of(node);
	}

	private static int setAllowed(CommandContext<CommandSourceStack> context, boolean allowed) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
		players.forEach(player -> WolfMorphs.setAllowed(player, allowed));
		// The message is built only when the supplier is called. The flag is true for commands
		// that change state and false for the list and get queries.
		context.getSource().m_288197_(() -> Component.m_237110_(allowed
				? "commands.morewolf.allow" : "commands.morewolf.deny", players.size()), true);
		// The result is the number of targets, so three players give 3.
		return players.size();
	}

	private static int unmorph(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
		// Passing null as the morph clears each target's morph.
		players.forEach(player -> WolfMorphs.setMorph(player, null));
		context.getSource().m_288197_(() -> Component.m_237110_("commands.morewolf.unmorph", players.size()), true);
		return players.size();
	}

	private static int changeSkills(CommandContext<CommandSourceStack> context,
	                                BiConsumer<ServerPlayer, Collection<SkillNode>> change,
	                                String message) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
		// Parsing comes first, so a bad skill name aborts the whole command with no player
		// modified.
		Set<SkillNode> nodes = parseNodes(context);
		// Every target receives the same node set, for example the whole tree when "all" was
		// given.
		players.forEach(player -> change.accept(player, nodes));
		// The message arguments are the joined node names, then the player count.
		context.getSource().m_288197_(() ->
				Component.m_237110_(message, nodeNames(nodes), players.size()), true);
		return players.size();
	}

	private static int listSkills(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		// Resolves exactly one player, since both list and get report on a single target.
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		Set<SkillNode> nodes = WolfSkills.owned(player);
		context.getSource().m_288197_(() -> Component.m_237110_("commands.morewolf.skill.list",
				player.m_5446_(),
				nodes.isEmpty() ? Component.m_237113_("-") : nodeNames(nodes),
				WolfSkills.freePoints(player)), false);
		// Returns the number of owned nodes, so a player with none gives 0.
		return nodes.size();
	}

	private static int resetSkills(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
		players.forEach(WolfSkills::reset);
		context.getSource().m_288197_(() ->
				Component.m_237110_("commands.morewolf.skill.reset", players.size()), true);
		return players.size();
	}

	private static int setLevel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
		// The level is already within 0 to 100 because of the argument bounds.
		int level = IntegerArgumentType.getInteger(context, "level");
		players.forEach(player -> WolfLevels.setLevel(player, level));
		context.getSource().m_288197_(() ->
				Component.m_237110_("commands.morewolf.level.set", players.size(), level), true);
		return players.size();
	}

	private static int addXp(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		Collection<ServerPlayer> players = EntityArgument.m_91477_(context, "targets");
		// The xp is at least 1 because of the argument bounds.
		int xp = IntegerArgumentType.getInteger(context, "xp");
		players.forEach(player -> WolfLevels.addXp(player, xp));
		context.getSource().m_288197_(() ->
				Component.m_237110_("commands.morewolf.level.addxp", xp, players.size()), true);
		return players.size();
	}

	private static int getLevel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91474_(context, "player");
		int level = WolfLevels.level(player);
		context.getSource().m_288197_(() ->
				Component.m_237110_("commands.morewolf.level.get",
						player.m_5446_(), level, WolfLevels.xp(player)), false);
		// The command result is the level itself rather than a player count.
		return level;
	}

	/**
	 * Joins translated node names with ", ". With two nodes this gives "first, second", and an
	 * empty collection gives an empty component. An EnumSet from parseNodes yields the names in
	 * declaration order.
	 */
	private static Component nodeNames(Collection<SkillNode> nodes) {
		MutableComponent result = Component.m_237119_();
		for (SkillNode node : nodes) {
			// The separator is added only once the result already holds something, so it goes
			// before every name except the first.
			if (!result.m_7360_().isEmpty()) {
				result.m_130946_(", ");
			}
			result.m_7220_(Component.m_237115_(node.translationKey()));
		}
		return result;
	}
}
