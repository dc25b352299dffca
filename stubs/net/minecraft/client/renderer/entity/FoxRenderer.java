/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.FoxModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Fox;

/** The vanilla fox renderer: fox model, red or snow texture, awake or asleep. */
public class FoxRenderer extends MobRenderer<Fox, FoxModel<Fox>> {
    private static final ResourceLocation RED = new ResourceLocation("minecraft", "textures/entity/fox/fox.png");
    private static final ResourceLocation RED_SLEEP = new ResourceLocation("minecraft", "textures/entity/fox/fox_sleep.png");
    private static final ResourceLocation SNOW = new ResourceLocation("minecraft", "textures/entity/fox/snow_fox.png");
    private static final ResourceLocation SNOW_SLEEP = new ResourceLocation("minecraft", "textures/entity/fox/snow_fox_sleep.png");

    public FoxRenderer(EntityRendererProvider.Context context) {
        super(context, new FoxModel<>(context.m_174023_(ModelLayers.FOX)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Fox fox) {
        if (fox.m_28554_() == Fox.Type.SNOW) return fox.m_5803_() ? SNOW_SLEEP : SNOW;
        return fox.m_5803_() ? RED_SLEEP : RED;
    }
}
