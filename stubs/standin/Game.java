/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** The running game's shared state: the server world of the local player, its client world. Set up by the launcher. */
public final class Game {
	/** The server's world the local player is in. */
	public static ServerLevel serverLevel;
	/** The local client's copy of the world (isClientSide). */
	public static Level clientLevel;
	/** False on a dedicated-server-like run: Dist.CLIENT subscribers and the client are left out. */
	public static boolean hasClient = true;
	/** Every line the game shows the local player (chat, action bar, command feedback), in order. */
	public static final List<String> shown = new ArrayList<>();

	/** Shows a line to the person at the keyboard (printed by the launcher, kept for tests). */
	public static void show(String line) {
		shown.add(line);
		System.out.println(line);
	}

	/** The server's players, in every world. */
	public static List<ServerPlayer> players() {
		return serverLevel.getServer().getAllLevels().stream().flatMap(level -> level.players().stream()).toList();
	}
}
