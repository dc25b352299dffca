/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** The vanilla model layers the stand-in knows (their meshes are registered in EntityModelSet). */
public final class ModelLayers {
    /** WOLF */
    public static final ModelLayerLocation f_171221_ = new ModelLayerLocation(new ResourceLocation("minecraft", "wolf"), "main");
    public static final ModelLayerLocation FOX = new ModelLayerLocation(new ResourceLocation("minecraft", "fox"), "main");
}
