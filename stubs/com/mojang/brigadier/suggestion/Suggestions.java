/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.suggestion;

/** The completions offered for the word being typed (the stand-in does not keep them). */
public class Suggestions {
}
