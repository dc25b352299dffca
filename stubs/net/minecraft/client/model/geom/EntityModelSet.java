/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.FoxModel;
import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.builders.LayerDefinition;

/**
 * The model layers of the game: the vanilla ones the stand-in knows and those a mod registers
 * (Forge's RegisterLayerDefinitions calls {@link #register}). Each bake builds a fresh part tree.
 */
public final class EntityModelSet {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new LinkedHashMap<>();

    static {
        register(ModelLayers.f_171221_, WolfModel::createBodyLayer);
        register(ModelLayers.FOX, FoxModel::createBodyLayer);
    }

    /** Registers (or replaces) the mesh of a layer. */
    public static void register(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        LAYERS.put(layer, definition);
    }

    /** bakeLayer: the baked root part of a registered layer; an unknown layer fails as in the game. */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        Supplier<LayerDefinition> definition = LAYERS.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.get().m_171564_();
    }
}
