/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package com.mojang.brigadier;

/** A text a command error carries (Minecraft's Component is one). */
public interface Message {
	String getString();
}
