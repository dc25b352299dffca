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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Wolf;

/** The vanilla wolf: head (real_head), body, upper_body, four legs and tail (real_tail); sits and walks. */
public class WolfModel<T extends Wolf> extends EntityModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart realHead;
    private final ModelPart body;
    private final ModelPart upperBody;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart tail;
    private final ModelPart realTail;

    public WolfModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        this.realHead = head.m_171324_("real_head");
        this.body = root.m_171324_("body");
        this.upperBody = root.m_171324_("upper_body");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.tail = root.m_171324_("tail");
        this.realTail = tail.m_171324_("real_tail");
    }

    /** The vanilla wolf mesh (64x32 texture). */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(-1.0F, 13.5F, -7.0F));
        head.m_171599_("real_head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-2.0F, -3.0F, -2.0F, 6.0F, 6.0F, 4.0F)
                .m_171514_(16, 14).m_171481_(-2.0F, -5.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                .m_171514_(16, 14).m_171481_(2.0F, -5.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                .m_171514_(0, 10).m_171481_(-0.5F, -0.001F, -5.0F, 3.0F, 3.0F, 4.0F), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(18, 14).m_171481_(-3.0F, -2.0F, -3.0F, 6.0F, 9.0F, 6.0F),
                PartPose.m_171423_(0.0F, 14.0F, 2.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        root.m_171599_("upper_body", CubeListBuilder.m_171558_().m_171514_(21, 0).m_171481_(-3.0F, -3.0F, -3.0F, 8.0F, 6.0F, 7.0F),
                PartPose.m_171423_(-1.0F, 14.0F, -3.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        CubeListBuilder leg = CubeListBuilder.m_171558_().m_171514_(0, 18).m_171481_(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F);
        root.m_171599_("right_hind_leg", leg, PartPose.m_171419_(-2.5F, 16.0F, 7.0F));
        root.m_171599_("left_hind_leg", leg, PartPose.m_171419_(0.5F, 16.0F, 7.0F));
        root.m_171599_("right_front_leg", leg, PartPose.m_171419_(-2.5F, 16.0F, -4.0F));
        root.m_171599_("left_front_leg", leg, PartPose.m_171419_(0.5F, 16.0F, -4.0F));
        PartDefinition tail = root.m_171599_("tail", CubeListBuilder.m_171558_(),
                PartPose.m_171423_(-1.0F, 12.0F, 8.0F, (float) Math.PI / 5F, 0.0F, 0.0F));
        tail.m_171599_("real_tail", CubeListBuilder.m_171558_().m_171514_(9, 18).m_171481_(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public void m_6839_(T wolf, float limbSwing, float limbSwingAmount, float partialTick) {
        tail.f_104204_ = wolf.m_21660_() ? 0.0F : Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        if (wolf.m_21825_()) {
            upperBody.m_104227_(-1.0F, 16.0F, -3.0F);
            upperBody.f_104203_ = (float) Math.PI * 2F / 5F;
            body.m_104227_(0.0F, 18.0F, 0.0F);
            body.f_104203_ = (float) Math.PI / 4F;
            tail.m_104227_(-1.0F, 21.0F, 6.0F);
            rightHindLeg.m_104227_(-2.5F, 22.7F, 2.0F);
            rightHindLeg.f_104203_ = (float) Math.PI * 3F / 2F;
            leftHindLeg.m_104227_(0.5F, 22.7F, 2.0F);
            leftHindLeg.f_104203_ = (float) Math.PI * 3F / 2F;
            rightFrontLeg.f_104203_ = 5.811947F;
            rightFrontLeg.m_104227_(-2.49F, 17.0F, -4.0F);
            leftFrontLeg.f_104203_ = 5.811947F;
            leftFrontLeg.m_104227_(0.51F, 17.0F, -4.0F);
        } else {
            body.m_104227_(0.0F, 14.0F, 2.0F);
            body.f_104203_ = (float) Math.PI / 2F;
            upperBody.m_104227_(-1.0F, 14.0F, -3.0F);
            upperBody.f_104203_ = body.f_104203_;
            tail.m_104227_(-1.0F, 12.0F, 8.0F);
            rightHindLeg.m_104227_(-2.5F, 16.0F, 7.0F);
            leftHindLeg.m_104227_(0.5F, 16.0F, 7.0F);
            rightFrontLeg.m_104227_(-2.5F, 16.0F, -4.0F);
            leftFrontLeg.m_104227_(0.5F, 16.0F, -4.0F);
            rightHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            leftHindLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
            rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount;
            leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        }
        realHead.f_104205_ = wolf.m_30448_(partialTick);
        realTail.f_104205_ = 0.0F;
    }

    /** Head follows the look; the tail's angle comes in as ageInTicks (the wolf renderer's bob). */
    @Override
    public void m_6973_(T wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        tail.f_104203_ = ageInTicks;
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
