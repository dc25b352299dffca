/*
 * Extends the fox renderer so that foxes VanillaForm marks as moon foxes use their own textures,
 * with separate sleeping variants. They also get an emissive layer that follows the same awake or
 * asleep choice. Every other fox takes the parent's texture and gets no glow, because the layer
 * returns early for it.
 */
package de.brarazo.morewolf.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.brarazo.morewolf.morph.VanillaForm;

import net.minecraft.client.model.FoxModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.FoxRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Fox;

// The vanilla fox renderer with moon fox textures and a glow layer for
// moon foxes; other foxes render as usual.
public class MoonFoxRenderer extends FoxRenderer {

    /**
     * Four fixed textures: awake and asleep skins, each with a glow texture picked by the same
     * sleeping check.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("morewolf", "textures/entity/moon_fox.png");
    private static final ResourceLocation SLEEP = new ResourceLocation("morewolf", "textures/entity/moon_fox_sleep.png");
    private static final ResourceLocation GLOW = new ResourceLocation("morewolf", "textures/entity/moon_fox_glow.png");
    private static final ResourceLocation SLEEP_GLOW = new ResourceLocation("morewolf", "textures/entity/moon_fox_sleep_glow.png");

    public MoonFoxRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.m_115326_(new GlowLayer(this));
    }

    @Override
    public ResourceLocation m_5478_(Fox fox) {
        // The sleeping state picks between the two moon fox skins, and other foxes defer to the
        // parent renderer.
        return VanillaForm.isMoonFox(fox) ? (fox.m_5803_() ? SLEEP : TEXTURE) : super.m_5478_(fox);
    }

    private static class GlowLayer extends RenderLayer<Fox, FoxModel<Fox>> {

        GlowLayer(RenderLayerParent<Fox, FoxModel<Fox>> parent) {
            super(parent);
        }

        @Override
        public void m_6494_(PoseStack poseStack, MultiBufferSource buffers, int packedLight,
                            Fox fox, float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
            // Non-moon foxes and invisible moon foxes draw no glow.
            if (!VanillaForm.isMoonFox(fox) || fox.m_20145_()) {
                return;
            }
            VertexConsumer consumer = buffers.m_6299_(RenderType.m_110488_(
                fox.m_5803_() ? SLEEP_GLOW : GLOW
            ));
            // Packed light 0xF00000 sets sky light to 15 and block light to 0, unlike the
            // full-bright value used for wolves. The tint is white and no hurt overlay is applied.
            this.m_117386_().m_7695_(poseStack, consumer, 0xF00000, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
