/*
 * Chooses, for each wolf it is asked to draw, which renderer does the work. The constructor builds
 * one LookWolfRenderer per look model and one VariantWolfRenderer. rendererFor picks among them
 * and this instance, and m_7392_ forwards to that pick or falls through to the inherited wolf
 * path. The look from CustomWolfEntity.getLook outranks the texture name, and m_5478_ builds the
 * texture location when this instance draws.
 */
package de.brarazo.morewolf.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import de.brarazo.morewolf.client.model.CatLookModel;
import de.brarazo.morewolf.client.model.ChibiWolfModel;
import de.brarazo.morewolf.client.model.FoxLookModel;
import de.brarazo.morewolf.client.model.HowlingWolfModel;
import de.brarazo.morewolf.client.model.LizardLookModel;
import de.brarazo.morewolf.client.model.LookWolfModel;
import de.brarazo.morewolf.client.model.NobleWolfModel;
import de.brarazo.morewolf.client.model.OwlLookModel;
import de.brarazo.morewolf.client.model.PenguinLookModel;
import de.brarazo.morewolf.client.model.RabbitLookModel;
import de.brarazo.morewolf.client.model.WolfyWolfModel;
import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfLook;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

/**
 * The one renderer of the mod's wolves: a wolf with a look goes to the LookWolfRenderer of its
 * look's model, a custom wolf without look to the VariantWolfRenderer (its variant's texture),
 * and the seven species draw here with their own texture.
 */
public class CustomWolfRenderer extends WolfRenderer {

    /**
     * Filled once in the constructor with an entry for every WolfLook.Model constant, so the
     * lookup in rendererFor always finds a renderer.
     */
    private final Map<WolfLook.Model, LookWolfRenderer> lookRenderers = new EnumMap<>(WolfLook.Model.class);
    private final VariantWolfRenderer variantRenderer;

    public CustomWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.variantRenderer = new VariantWolfRenderer(context);
        // Iterating values() keeps the map complete as the enum grows, as long as bake handles the
        // new constant.
        for (WolfLook.Model model : WolfLook.Model.values()) {
            this.lookRenderers.put(model, new LookWolfRenderer(context, bake(context, model), 0.5F));
        }
    }

    private static LookWolfModel bake(EntityRendererProvider.Context context, WolfLook.Model model) {
        // A switch expression without default must cover every WolfLook.Model constant, so a new
        // constant without a case here fails to compile; each case bakes its model class from that
        // class's own LAYER.
        return switch (model) {
            case WOLFY -> new WolfyWolfModel(context.m_174023_(WolfyWolfModel.LAYER));
            case HOWLING -> new HowlingWolfModel(context.m_174023_(HowlingWolfModel.LAYER));
            case NOBLE -> new NobleWolfModel(context.m_174023_(NobleWolfModel.LAYER));
            case CHIBI -> new ChibiWolfModel(context.m_174023_(ChibiWolfModel.LAYER));
            case FOX -> new FoxLookModel(context.m_174023_(FoxLookModel.LAYER));
            case CAT -> new CatLookModel(context.m_174023_(CatLookModel.LAYER));
            case LIZARD -> new LizardLookModel(context.m_174023_(LizardLookModel.LAYER));
            case OWL -> new OwlLookModel(context.m_174023_(OwlLookModel.LAYER));
            case PENGUIN -> new PenguinLookModel(context.m_174023_(PenguinLookModel.LAYER));
            case RABBIT -> new RabbitLookModel(context.m_174023_(RabbitLookModel.LAYER));
        };
    }

    /** The renderer that draws this wolf: by look model, else by variant texture, else this one (species). */
    public EntityRenderer<? super CustomWolfEntity> rendererFor(CustomWolfEntity wolf) {
        // A look wins even for a fixed species; without one, a null texture name marks the
        // data-driven custom wolf and sends it to the variant renderer, while any species name
        // keeps this instance.
        WolfLook look = wolf.getLook();
        if (look != null) {
            return this.lookRenderers.get(look.model());
        }
        return wolf.getWolfTextureName() == null ? this.variantRenderer : this;
    }

    @Override
    public void m_7392_(Wolf entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        // Only a CustomWolfEntity whose pick is another renderer is forwarded, with the same
        // arguments; plain wolves and species wolves without a look go to the inherited code.
        if (entity instanceof CustomWolfEntity custom && this.rendererFor(custom) != this) {
            this.rendererFor(custom).m_7392_(custom, yaw, partialTick, poseStack, buffers, light);
            return;
        }
        super.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
    }

    @Override
    public ResourceLocation m_5478_(Wolf entity) {
        if (entity instanceof CustomWolfEntity customWolf) {
            // For example a BlackWolfEntity yields morewolf:textures/entity/black_wolf.png.
            return new ResourceLocation("morewolf", "textures/entity/" + customWolf.getWolfTextureName() + ".png");
        }
        // Any other wolf falls back to the void wolf texture.
        return new ResourceLocation("morewolf", "textures/entity/void_wolf.png");
    }
}
