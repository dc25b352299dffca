/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.animal.Fox;

/** The fox: head, body, tail and legs. */
public class FoxModel<T extends Fox> extends AgeableListModel<T> {

    public FoxModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        return unitBoxes(mesh, mesh.m_171576_(), "head", "body", "tail", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg");
    }
}
