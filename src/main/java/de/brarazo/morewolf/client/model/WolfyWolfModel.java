package de.brarazo.morewolf.client.model;

import de.brarazo.morewolf.entity.CustomWolfEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

// Wolfy Wolf: the shared wolf geometry with a bow, flower crown, crown,
// scarf, horns and folded wings on top.
public class WolfyWolfModel extends LookWolfModel {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
        new ResourceLocation("morewolf", "wolfy_wolf"), "main"
    );

    // Tail segments that follow the tail's sway with less swing.
    private final ModelPart tailMiddle = tail.m_171324_("tail_middle");
    /**
     * tail_tip is looked up under tail_middle, which is looked up under tail, so the layer must
     * nest the three parts in that order.
     */
    private final ModelPart tailTip = tailMiddle.m_171324_("tail_tip");

    public WolfyWolfModel(ModelPart root) {
        super(root, root.m_171324_("body"), root.m_171324_("body"));
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        WolfyWolfGeometry.addParts(root);

        // Attachments sized for the head/body boxes on the shared 128x128 sheet.
        PartDefinition head = root.m_171597_("head");
        PartDefinition body = root.m_171597_("body");

        // Bow: a center knot with a loop on each side.
        head.m_171599_("bow", CubeListBuilder.m_171558_()
            .m_171514_(100, 39).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)
            .m_171514_(106, 39).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)
            .m_171514_(114, 39).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F),
            PartPose.m_171423_(1.8F, -4.0F, -3.8F, 0.0F, 0.0F, 0.3F)
        );

        // Flower crown and a small crown on top of the head.
        head.m_171599_("flower_crown", CubeListBuilder.m_171558_()
            .m_171514_(64, 47).m_171481_(-3.5F, -4.5F, -5.5F, 7.0F, 1.0F, 6.0F),
            PartPose.f_171404_
        );
        head.m_171599_("crown", CubeListBuilder.m_171558_()
            .m_171514_(90, 47).m_171481_(-1.5F, -6.0F, -4.8F, 3.0F, 2.0F, 3.0F),
            PartPose.f_171404_
        );

        // Scarf: neck wrap and a hanging front end.
        body.m_171599_("scarf", CubeListBuilder.m_171558_()
            .m_171514_(64, 39).m_171481_(-4.5F, 0.0F, -7.5F, 9.0F, 2.0F, 6.0F)
            .m_171514_(94, 39).m_171481_(1.0F, 1.0F, -7.75F, 2.0F, 4.0F, 1.0F),
            PartPose.f_171404_
        );

        // A pair of horns and a single unicorn horn on the head.
        addHorns(head, 102, 47, 4, 106, 47, 1.2F, -4.0F, -4.2F, -0.6F, 0.25F);
        addUnicornHorn(head, 110, 47, 5, -4.0F, -4.6F, 0.45F);

        // Wings on the body.
        addWings(body, 64, 54, 92, 54, 8, 6, 2.5F, -3.0F, -3.0F);

        return LayerDefinition.m_171565_(mesh, WolfyWolfGeometry.TEXTURE_SIZE, WolfyWolfGeometry.TEXTURE_SIZE);
    }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The super call runs first so tail.f_104204_ already holds this frame's sway; a sway of
        // 0.5 gives the middle 0.3 and the tip 0.2.
        tailMiddle.f_104204_ = tail.f_104204_ * 0.6F;
        tailTip.f_104204_ = tail.f_104204_ * 0.4F;
    }

    @Override
    protected void sit() {
        // Body and head offsets are added onto the pose the base set, while the leg and tail
        // values below replace it outright.
        this.body.f_104201_ += 2.5F;
        this.body.f_104203_ = -0.436F;
        this.head.f_104202_ += 1.9F;
        this.leftFrontLeg.f_104203_ = 0.21F;
        this.rightFrontLeg.f_104203_ = 0.21F;
        this.leftHindLeg.f_104201_ = 22.0F;
        this.rightHindLeg.f_104201_ = 22.0F;
        this.leftHindLeg.f_104202_ = 4.0F;
        this.rightHindLeg.f_104202_ = 4.0F;
        // -1.5707964 is -π/2, a quarter turn that folds the hind legs flat under the body.
        this.leftHindLeg.f_104203_ = -1.5707964F;
        this.rightHindLeg.f_104203_ = -1.5707964F;
        this.tail.f_104201_ = 18.0F;
        this.tail.f_104202_ = 7.3F;
        this.tail.f_104203_ = -1.74F;
    }

    @Override
    protected void lie() {
        // Body, head and tail all drop by the same 5.6 so they stay joined while the legs lie flat
        // at 23.
        this.body.f_104201_ += 5.6F;
        this.head.f_104201_ += 5.6F;
        this.leftFrontLeg.f_104201_ = 23.0F;
        this.rightFrontLeg.f_104201_ = 23.0F;
        this.leftHindLeg.f_104201_ = 23.0F;
        this.rightHindLeg.f_104201_ = 23.0F;
        this.leftFrontLeg.f_104203_ = -1.5707964F;
        this.rightFrontLeg.f_104203_ = -1.5707964F;
        this.leftHindLeg.f_104203_ = -1.5707964F;
        this.rightHindLeg.f_104203_ = -1.5707964F;
        this.tail.f_104201_ += 5.6F;
        this.tail.f_104203_ = -1.45F;
    }

    @Override
    protected void playBow() {
        // The base bow is applied first; the extra 1.5 stacks on the front-leg positions it set.
        super.playBow();
        // Lower the front legs a little further than the base bow.
        this.rightFrontLeg.f_104201_ += 1.5F;
        this.leftFrontLeg.f_104201_ += 1.5F;
    }

    @Override
    protected float happyTailLift() {
        return 0.5F;
    }
}
