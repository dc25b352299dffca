/*
 * Draws custom wolves with a texture chosen by look and pose, then adds two layers: a collar for
 * tamed wolves and an emissive overlay. The body and glow textures both come from the shared
 * LookTextures caches, so wolves with equal looks reuse one registered texture. Sleeping and
 * curled wolves switch to the closed-eye skin and lose the glow layer.
 */
package de.brarazo.morewolf.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import de.brarazo.morewolf.client.model.LookWolfModel;
import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.WolfEmote;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

// Renders custom wolves with their composed look texture, a dyed collar
// when tame, and a glow overlay.
public class LookWolfRenderer extends MobRenderer<CustomWolfEntity, LookWolfModel> {

    /**
     * Packed light with block and sky light both at 15, so the glow layer ignores world lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public LookWolfRenderer(EntityRendererProvider.Context context, LookWolfModel model, float shadowRadius) {
        super(context, model, shadowRadius);
        // Layers are drawn in the order they are added, so the collar comes before the glow
        // overlay.
        this.m_115326_(new CollarLayer(this));
        this.m_115326_(new GlowLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(CustomWolfEntity wolf) {
        // A wolf without a look falls back to the default look.
        WolfLook look = wolf.getLook() != null ? wolf.getLook() : WolfLook.DEFAULT;
        return wolf.getEmote() == WolfEmote.SLEEP || wolf.getEmote() == WolfEmote.CURL
            ? LookTextures.INSTANCE.getSleeping(look)
            : LookTextures.INSTANCE.get(look);
    }

    private static class CollarLayer extends RenderLayer<CustomWolfEntity, LookWolfModel> {

        CollarLayer(RenderLayerParent<CustomWolfEntity, LookWolfModel> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                            CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
            // Only tamed wolves get a collar, and invisible wolves skip it.
            if (!wolf.m_21824_() || wolf.m_20145_()) {
                return;
            }
            // The collar color is the dye's RGB as three floats in the range 0..1.
            float[] color = wolf.m_30428_().m_41068_();
            // The collar is drawn with the wolf's current skin in a cutout render type, tinted by
            // the dye. The overlay carries the hurt flash, with whiteness 0.
            this.m_117386_().renderCollar(
                poseStack, buffers.m_6299_(RenderType.m_110458_(this.m_117347_(wolf))),
                packedLight, LivingEntityRenderer.m_115338_(wolf, 0.0F), color[0], color[1], color[2]
            );
        }
    }

    // Full-bright overlay with the look's glow texture; hidden while sleeping.
    private static class GlowLayer extends RenderLayer<CustomWolfEntity, LookWolfModel> {

        GlowLayer(RenderLayerParent<CustomWolfEntity, LookWolfModel> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                            CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
            WolfLook look = wolf.getLook();
            // Skipped for looks without glow, for invisible wolves and for the two sleep poses
            // that use the closed-eye skin.
            if (look == null || look.glow() == WolfLook.Glow.NONE || wolf.m_20145_()
                || wolf.getEmote() == WolfEmote.SLEEP || wolf.getEmote() == WolfEmote.CURL) {
                return;
            }
            // The whole model is drawn again with an emissive render type at full brightness,
            // white tint and no hurt overlay. Only the lit pixels of the glow texture show.
            this.m_117386_().m_7695_(
                poseStack, buffers.m_6299_(RenderType.m_110488_(LookTextures.INSTANCE.getGlow(look))),
                FULL_BRIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F
            );
        }
    }
}
