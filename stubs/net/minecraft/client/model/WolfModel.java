/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.animal.Wolf;

/** The wolf: the parts the mod looks up (head with real_head, body, upper_body, legs, tail); the head follows the look. */
public class WolfModel<T extends Wolf> extends EntityModel<T> {
    private final ModelPart root;
    private final ModelPart head;

    public WolfModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
    }

    /** A unit box per part, all at the origin. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeListBuilder box = CubeListBuilder.m_171558_().m_171481_(0, 0, 0, 1, 1, 1);
        root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.f_171404_).m_171599_("real_head", box, PartPose.f_171404_);
        for (String name : new String[] {"body", "upper_body", "right_hind_leg", "left_hind_leg", "right_front_leg", "left_front_leg", "tail"}) {
            root.m_171599_(name, box, PartPose.f_171404_);
        }
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    /** Every part back to its baked pose, then the head turned by the look (degrees). */
    @Override
    public void m_6973_(T wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        root.m_171331_().forEach(ModelPart::m_233569_);
        head.f_104203_ = (float) Math.toRadians(headPitch);
        head.f_104204_ = (float) Math.toRadians(netHeadYaw);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }
}
