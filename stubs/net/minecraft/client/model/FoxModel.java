/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Fox;

/** The vanilla fox: head (ears, nose), body (tail), four legs; walks, sits and sleeps curled. */
public class FoxModel<T extends Fox> extends EntityModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart tail;

    public FoxModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.tail = body.m_171324_("tail");
    }

    /** The vanilla fox mesh (48x32 texture). */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(1, 5)
                .m_171481_(-3.0F, -2.0F, -5.0F, 8.0F, 6.0F, 6.0F), PartPose.m_171419_(-1.0F, 16.5F, -3.0F));
        head.m_171599_("right_ear", CubeListBuilder.m_171558_().m_171514_(8, 1)
                .m_171481_(-3.0F, -4.0F, -4.0F, 2.0F, 2.0F, 1.0F), PartPose.f_171404_);
        head.m_171599_("left_ear", CubeListBuilder.m_171558_().m_171514_(15, 1)
                .m_171481_(3.0F, -4.0F, -4.0F, 2.0F, 2.0F, 1.0F), PartPose.f_171404_);
        head.m_171599_("nose", CubeListBuilder.m_171558_().m_171514_(6, 18)
                .m_171481_(-1.0F, 2.01F, -8.0F, 4.0F, 2.0F, 3.0F), PartPose.f_171404_);
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(24, 15)
                .m_171481_(-3.0F, 3.999F, -3.5F, 6.0F, 11.0F, 6.0F),
                PartPose.m_171423_(0.0F, 16.0F, -6.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        CubeDeformation grow = new CubeDeformation(0.001F);
        CubeListBuilder left = CubeListBuilder.m_171558_().m_171514_(4, 24).m_171488_(2.0F, 0.5F, -1.0F, 2.0F, 6.0F, 2.0F, grow);
        CubeListBuilder right = CubeListBuilder.m_171558_().m_171514_(13, 24).m_171488_(2.0F, 0.5F, -1.0F, 2.0F, 6.0F, 2.0F, grow);
        root.m_171599_("right_hind_leg", right, PartPose.m_171419_(-5.0F, 17.5F, 7.0F));
        root.m_171599_("left_hind_leg", left, PartPose.m_171419_(-1.0F, 17.5F, 7.0F));
        root.m_171599_("right_front_leg", right, PartPose.m_171419_(-5.0F, 17.5F, 0.0F));
        root.m_171599_("left_front_leg", left, PartPose.m_171419_(-1.0F, 17.5F, 0.0F));
        body.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(30, 0).m_171481_(2.0F, 0.0F, -1.0F, 4.0F, 9.0F, 5.0F),
                PartPose.m_171423_(-4.0F, 15.0F, -1.0F, -0.05235988F, 0.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 48, 32);
    }

    @Override
    public void m_6839_(T fox, float limbSwing, float limbSwingAmount, float partialTick) {
        root.m_171331_().forEach(ModelPart::m_233569_);
        rightHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        leftHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
        leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        boolean sleeping = fox.m_5803_();
        rightHindLeg.f_104207_ = leftHindLeg.f_104207_ = rightFrontLeg.f_104207_ = leftFrontLeg.f_104207_ = !sleeping;
        if (sleeping) {
            body.f_104205_ = -(float) Math.PI / 2F;
            body.f_104201_ += 5.0F;
            tail.f_104203_ = -2.6179938F;
            head.f_104200_ += 2.0F;
            head.f_104201_ += 2.99F;
            head.f_104204_ = -2.0943952F;
        } else if (fox.isSitting()) {
            body.f_104203_ = (float) Math.PI / 6F;
            body.f_104201_ -= 7.0F;
            body.f_104202_ += 3.0F;
            tail.f_104203_ = (float) Math.PI / 4F;
            tail.f_104202_ -= 1.0F;
            head.f_104201_ -= 6.5F;
            head.f_104202_ += 2.75F;
            rightHindLeg.f_104203_ = leftHindLeg.f_104203_ = -(float) Math.PI * 5F / 12F;
            rightHindLeg.f_104201_ += 4.0F;
            leftHindLeg.f_104201_ += 4.0F;
            rightHindLeg.f_104202_ -= 0.25F;
            leftHindLeg.f_104202_ -= 0.25F;
            rightFrontLeg.f_104203_ = leftFrontLeg.f_104203_ = -(float) Math.PI / 12F;
        }
    }

    /** Head follows the look unless sleeping. */
    @Override
    public void m_6973_(T fox, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!fox.m_5803_()) {
            head.f_104203_ = headPitch * ((float) Math.PI / 180F);
            head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                        float red, float green, float blue, float alpha) {
        if (f_102610_) {
            poseStack.m_85836_();
            poseStack.m_252880_(0.0F, 0.75F, 0.0F);
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
            poseStack.m_85849_();
        } else {
            root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
    }
}
