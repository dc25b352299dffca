/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** The kind of an argument node: reads its value from the typed line. */
public interface ArgumentType<T> {
	T parse(StringReader reader) throws CommandSyntaxException;
}
