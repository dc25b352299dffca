/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

/** Collects completions for the word that starts at {@code start} in the typed line. */
public class SuggestionsBuilder {
	private final String remaining;
	private final List<String> result = new ArrayList<>();

	public SuggestionsBuilder(String input, int start) {
		this.remaining = input.substring(start);
	}

	public String getRemainingLowerCase() {
		return remaining.toLowerCase(Locale.ROOT);
	}

	public SuggestionsBuilder suggest(String text) {
		if (!text.equals(remaining) && !result.contains(text)) {
			result.add(text);
		}
		return this;
	}

	public Suggestions build() {
		return new Suggestions();
	}

	public CompletableFuture<Suggestions> buildFuture() {
		return CompletableFuture.completedFuture(build());
	}
}
