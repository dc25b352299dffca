/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Renders a living entity with its model: posts Forge's RenderLivingEvent.Pre (cancelled: nothing drawn), poses the
 * model from the entity (head turn, walk, age), draws it with the renderer's texture, then the layers, then the name tag.
 * Notes "entity KIND by RENDERER, model MODEL, texture TEXTURE" on the buffer source.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    /** getModel */
    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, partialTick, poseStack, buffers, light))) {
            return;
        }
        f_115290_.f_102610_ = entity.m_6162_();
        float netHeadYaw = Mth.lerp(partialTick, entity.yHeadRotO - entity.yBodyRotO, entity.yHeadRot - entity.yBodyRot);
        float headPitch = Mth.lerp(partialTick, entity.xRotO, entity.getXRot());
        float ageInTicks = entity.tickCount + partialTick;
        float limbSwingAmount = entity.walkAnimation.speed(partialTick);
        float limbSwing = entity.walkAnimation.position(partialTick);
        f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        ResourceLocation texture = m_5478_(entity);
        buffers.note("entity " + entity.getClass().getSimpleName() + " by " + getClass().getSimpleName()
                + ", model " + f_115290_.getClass().getSimpleName() + ", texture " + texture);
        if (!entity.isInvisible()) {
            f_115290_.m_7695_(poseStack, buffers.m_6299_(RenderType.m_110458_(texture)), light,
                    m_115338_(entity, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
        }
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(poseStack, buffers, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks,
                    netHeadYaw, headPitch);
        }
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
    }

    /** getOverlayCoords: 1 (red) while hurt or dying, else none. */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return entity.hurtTime > 0 || entity.deathTime > 0 ? 1 : OverlayTexture.f_118083_;
    }
}
