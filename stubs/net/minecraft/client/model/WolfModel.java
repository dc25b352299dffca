/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Wolf;

/** The wolf: the parts the mod looks up (head with real_head, body, upper_body, legs, tail); the begging head tilt. */
public class WolfModel<T extends Wolf> extends AgeableListModel<T> {
    private final ModelPart realHead;
    private float headRoll;

    public WolfModel(ModelPart root) {
        super(root);
        this.realHead = root.m_171324_("head").m_171324_("real_head");
    }

    @Override
    public void m_6839_(T wolf, float limbSwing, float limbSwingAmount, float partialTick) {
        headRoll = wolf.m_30448_(partialTick);
    }

    @Override
    public void m_6973_(T wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        realHead.f_104205_ = headRoll;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        unitBoxes(mesh, root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_), "real_head");
        return unitBoxes(mesh, root, "body", "upper_body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg", "tail");
    }
}
