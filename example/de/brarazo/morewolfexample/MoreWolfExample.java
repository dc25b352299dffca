/* An example of MoreWolf's API, used as another mod would use it: not part of MoreWolf, left out of its jar. */
package de.brarazo.morewolfexample;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import de.brarazo.morewolf.api.MoreWolfApi;
import de.brarazo.morewolf.api.WolfMorphEvent;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** /wolfapi calls MoreWolfApi; the listeners refuse the vetoed form and tell players their form changes. */
@Mod("morewolfexample")
@Mod.EventBusSubscriber(modid = "morewolfexample")
public class MoreWolfExample {

	/**
	 * Builds a command syntax exception whose message names the rejected emote; throwing it fails
	 * the command instead of reporting success.
	 */
	private static final DynamicCommandExceptionType UNKNOWN_EMOTE =
			new DynamicCommandExceptionType(name -> Component.m_237113_("Unknown emote: " + name));

	/** The form the Pre listener refuses; "none" is no form. */
	private static String veto = "none";

	/**
	 * Builds the /wolfapi tree. Most subcommands take a player argument from player(), read it
	 * back with player(context), call one MoreWolfApi method and report through say; veto takes
	 * only a form. say returns 1, the success count Brigadier passes on.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("wolfapi")
				.requires(source -> source.m_6761_(2))
				.then(Commands.m_82127_("form").then(player().executes(context -> {
					ServerPlayer player = player(context);
					// A morphed player is reported with the form's display name and the raw form
					// value in parentheses.
					return say(context, MoreWolfApi.isMorphed(player) ? name(player) + " is "
							+ MoreWolfApi.getFormName(player).getString() + " (" + MoreWolfApi.getForm(player) + ")"
							: name(player) + " is not morphed");
				})))
				.then(Commands.m_82127_("morph").then(player().then(form().executes(context -> {
					ServerPlayer player = player(context);
					// A false result is only reported, not thrown, so the command still succeeds
					// whatever stopped the morph.
					boolean done = MoreWolfApi.morph(player, StringArgumentType.getString(context, "form"));
					return say(context, name(player) + (done ? " morphed" : " did not morph"));
				}))))
				.then(Commands.m_82127_("unmorph").then(player().executes(context -> {
					MoreWolfApi.unmorph(player(context));
					return say(context, name(player(context)) + " unmorphed");
				})))
				.then(Commands.m_82127_("emote").then(player().then(Commands.m_82129_("emote", StringArgumentType.word())
						.executes(context -> {
							String emote = StringArgumentType.getString(context, "emote");
							// A false result is treated as an unknown emote and fails the command
							// with UNKNOWN_EMOTE.
							if (!MoreWolfApi.emote(player(context), emote)) {
								throw UNKNOWN_EMOTE.create(emote);
							}
							return say(context, name(player(context)) + " emotes " + emote);
						}))))
				.then(Commands.m_82127_("level").then(player().executes(context -> {
					ServerPlayer player = player(context);
					return say(context, name(player) + ": level " + MoreWolfApi.getLevel(player) + ", "
							+ MoreWolfApi.getXp(player) + " XP, skills " + MoreWolfApi.getSkills(player));
				})))
				.then(Commands.m_82127_("veto").then(form().executes(context -> {
					// The form comes from a greedy string, so it may contain spaces. It stays in
					// the static field until another veto replaces it.
					veto = StringArgumentType.getString(context, "form");
					return say(context, "Vetoed form: " + veto);
				}))));
	}

	/**
	 * String.equals is case-sensitive and returns false for a null new form, so only an exact
	 * match is cancelled.
	 */
	@SubscribeEvent
	public static void onMorph(WolfMorphEvent.Pre event) {
		if (veto.equals(event.getNewForm())) {
			event.setCanceled(true);
		}
	}

	/**
	 * Sends the morphed entity a line such as "[wolfapi] none -> x" when the old form is null and
	 * the new one is "x".
	 */
	@SubscribeEvent
	public static void onMorphed(WolfMorphEvent.Post event) {
		event.getEntity().m_213846_(Component.m_237113_("[wolfapi] " + orNone(event.getOldForm())
				+ " -> " + orNone(event.getNewForm())));
	}

	/**
	 * A fresh node is needed on each call, because each subcommand attaches its own children and
	 * executes handler to it.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> player() {
		return Commands.m_82129_("player", EntityArgument.m_91466_());
	}

	/**
	 * A greedy string takes the rest of the input, so it can only be the last argument; morph and
	 * veto both put it last.
	 */
	private static ArgumentBuilder<CommandSourceStack, ?> form() {
		return Commands.m_82129_("form", StringArgumentType.greedyString());
	}

	private static ServerPlayer player(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		return EntityArgument.m_91474_(context, "player");
	}

	private static String name(ServerPlayer player) {
		return player.m_5446_().getString();
	}

	private static String orNone(String form) {
		return form == null ? "none" : form;
	}

	private static int say(CommandContext<CommandSourceStack> context, String message) {
		// The message is wrapped in a supplier, and the true flag is passed through as given.
		context.getSource().m_288197_(() -> Component.m_237113_(message), true);
		return 1;
	}
}
