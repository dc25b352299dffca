package de.brarazo.morewolf.client.renderer;

import de.brarazo.morewolf.entity.CustomWolfEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Wolf;

public class CustomWolfRenderer extends WolfRenderer {

    public CustomWolfRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Wolf entity) {
        if (entity instanceof CustomWolfEntity customWolf) {
            return new ResourceLocation("morewolf", "textures/entity/" + customWolf.getWolfTextureName() + ".png");
        }
        return new ResourceLocation("morewolf", "textures/entity/void_wolf.png");
    }
}
