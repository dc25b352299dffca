/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.commands;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

/** Completion helpers of the game's commands. */
public interface SharedSuggestionProvider {

	/** suggest: offers the candidates that start with the typed word (or whose part after an '_' does). */
	static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
		String typed = builder.getRemainingLowerCase();
		candidates.filter(candidate -> matchesSubStr(typed, candidate.toLowerCase(Locale.ROOT)))
				.forEach(builder::suggest);
		return builder.buildFuture();
	}

	private static boolean matchesSubStr(String typed, String candidate) {
		for (int i = 0; !candidate.startsWith(typed, i); i++) {
			i = candidate.indexOf('_', i);
			if (i < 0) {
				return false;
			}
		}
		return true;
	}
}
