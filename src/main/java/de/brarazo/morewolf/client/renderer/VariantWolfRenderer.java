/*
 * Renders wolves with a texture path derived from a CustomWolfEntity's variant id, using an
 * EmoteWolfModel in place of the model that the superclass sets up.
 */
package de.brarazo.morewolf.client.renderer;

import de.brarazo.morewolf.client.model.EmoteWolfModel;
import de.brarazo.morewolf.entity.CustomWolfEntity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

/**
 * Variant-aware wolf renderer: wolves without a variant id fall back to vanilla's
 * wolf texture.
 */
public class VariantWolfRenderer extends WolfRenderer {

    /**
     * Maps each variant id to its texture location so the path string is not rebuilt every frame.
     * Entries are never removed.
     */
    private final Map<ResourceLocation, ResourceLocation> textureCache = new HashMap<>();

    public VariantWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The model is replaced after super has built the renderer, and it is made from a layer
        // that the context bakes.
        this.f_115290_ = new EmoteWolfModel(context.m_174023_(ModelLayers.f_171221_));
    }

    @Override
    public ResourceLocation m_5478_(Wolf wolf) {
        if (wolf instanceof CustomWolfEntity custom) {
            ResourceLocation variant = custom.getVariantId();
            if (variant != null) {
                // Example: variant morewolf:ash maps to morewolf:textures/entity/wolf/ash.png,
                // which is the same path SpawnEggColors reads.
                return textureCache.computeIfAbsent(variant, id -> new ResourceLocation(id.m_135827_(),
                        "textures/entity/wolf/" + id.m_135815_() + ".png"));
            }
        }
        return super.m_5478_(wolf);
    }
}
