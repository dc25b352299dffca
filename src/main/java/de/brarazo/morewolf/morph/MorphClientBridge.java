package de.brarazo.morewolf.morph;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The morph changes the hitbox of a player, but the client's bounding box is
 * rebuilt only when the dimensions are refreshed.
 */
final class MorphClientBridge {

	private MorphClientBridge() {}

	/** @param playerId the player whose dimensions changed, in the client's world */
	static void refreshDimensions(UUID playerId) {
		// The nested supplier means ClientOnly, and the client classes it uses, load only on the
		// client. A dedicated server never touches them.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientOnly.refreshDimensions(playerId));
	}

	private static final class ClientOnly {

		static void refreshDimensions(UUID playerId) {
			Minecraft minecraft = Minecraft.m_91087_();
			// Nothing happens when there is no client world or the player is not in it.
			if (minecraft.f_91073_ != null) {
				Player player = minecraft.f_91073_.m_46003_(playerId);
				if (player != null) {
					player.m_6210_();
				}
			}
		}
	}
}
