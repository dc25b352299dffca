/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Renders players: posts Forge's RenderPlayerEvent.Pre (a cancelled one renders nothing more),
 * else notes "player NAME" for a player drawn as itself.
 */
public class PlayerRenderer extends EntityRenderer<Player> {
    private static final ResourceLocation STEVE = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

    public PlayerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Player player) {
        return STEVE;
    }

    @Override
    public void m_7392_(Player player, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, partialTick, poseStack, buffers, light))) {
            return;
        }
        // the game's PlayerRenderer is a LivingEntityRenderer, whose render posts RenderLivingEvent.Pre next
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(player, partialTick, poseStack, buffers, light))) {
            return;
        }
        if (!player.isInvisible()) {
            buffers.note("player " + player.getDisplayName().getString());
        }
    }
}
