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
import net.minecraft.world.entity.Entity;

/** An animal model of named parts under one root; the head follows the look. */
public abstract class AgeableListModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;
    private final ModelPart head;

    protected AgeableListModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
    }

    /** A unit box per named part under the given parent, all at the origin. */
    static LayerDefinition unitBoxes(MeshDefinition mesh, PartDefinition parent, String... names) {
        CubeListBuilder box = CubeListBuilder.m_171558_().m_171481_(0, 0, 0, 1, 1, 1);
        for (String name : names) {
            parent.m_171599_(name, box, PartPose.f_171404_);
        }
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    /** Every part back to its baked pose, then the head turned by the look (degrees). */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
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
