/*
 * Builds the noble wolf's mesh and its species poses on top of LookWolfModel. createMesh adds a
 * head, a separate mane, a body, a tail and four 7-unit legs, plus every optional part the base
 * constructor looks up. The collar and scarf hang from the mane rather than from the head or body.
 * Because the mane is its own child of root, sit, lie, crawl and play bow each move it along with
 * the body or head.
 */
package de.brarazo.morewolf.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Noble wolf rig: a separate mane part carries the collar and the scarf,
 * and is moved along with the body in every pose, including the crawl
 * ({@link #lowerExtras(float)}).
 */
public class NobleWolfModel extends LookWolfModel {

    /**
     * Layer location naming this rig's mesh under the morewolf namespace.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("morewolf", "noble_wolf"), "main");

    private final ModelPart mane;

    public NobleWolfModel(ModelPart root) {
        // The mane is passed as both scarf parent and collar parent, so both parts are looked up
        // under it.
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        this.mane = root.m_171324_("mane");
    }

    public static LayerDefinition createBodyLayer() {
        // The texture size is 128 by 64 for the UV origins used in createMesh.
        return LayerDefinition.m_171565_(createMesh(), 128, 64);
    }

    protected static MeshDefinition createMesh() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-3.0F, -3.0F, -4.5F, 6.0F, 6.0F, 5.0F)
                .m_171514_(22, 0).m_171481_(-1.5F, 0.0F, -8.5F, 3.0F, 3.0F, 4.0F), PartPose.m_171419_(0.0F, 11.5F, -5.5F));
        head.m_171599_("left_ear", CubeListBuilder.m_171558_().m_171514_(36, 0).m_171481_(-1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F), PartPose.m_171423_(-1.8F, -3.0F, -1.5F, 0.0F, 0.0F, -0.15F));
        head.m_171599_("right_ear", CubeListBuilder.m_171558_().m_171514_(42, 0).m_171481_(-1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F), PartPose.m_171423_(1.8F, -3.0F, -1.5F, 0.0F, 0.0F, 0.15F));

        head.m_171599_("bow", CubeListBuilder.m_171558_()
                .m_171514_(36, 39).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                .m_171514_(42, 39).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)
                .m_171514_(50, 39).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F), PartPose.m_171423_(1.8F, -3.0F, -2.0F, 0.0F, 0.0F, 0.3F));
        head.m_171599_("flower_crown", CubeListBuilder.m_171558_().m_171514_(0, 47).m_171481_(-3.5F, -3.5F, -5.0F, 7.0F, 1.0F, 6.0F), PartPose.f_171404_);
        head.m_171599_("crown", CubeListBuilder.m_171558_().m_171514_(26, 47).m_171481_(-1.5F, -5.0F, -4.5F, 3.0F, 2.0F, 3.0F), PartPose.f_171404_);

        // The mane pivots at y 13.5, between the head at 11.5 and the body at 14; the 9 by 8
        // collar is slightly larger than the 8 by 7 mane so that it wraps around it.
        PartDefinition mane = root.m_171599_("mane", CubeListBuilder.m_171558_().m_171514_(0, 11).m_171481_(-4.0F, -3.5F, -2.5F, 8.0F, 7.0F, 5.0F), PartPose.m_171419_(0.0F, 13.5F, -3.0F));
        addCollar(mane, 64, 0, -4.5F, -4.0F, -1.0F, 9, 8);
        mane.m_171599_("scarf", CubeListBuilder.m_171558_()
                .m_171514_(0, 39).m_171481_(-4.5F, 1.0F, -3.0F, 9.0F, 2.0F, 6.0F)
                .m_171514_(30, 39).m_171481_(1.0F, 2.0F, -3.25F, 2.0F, 4.0F, 1.0F), PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 23).m_171481_(-3.0F, -3.0F, -5.0F, 6.0F, 6.0F, 10.0F), PartPose.m_171419_(0.0F, 14.0F, 0.5F));
        // Horns are 4 units long with 2-unit tips, and the unicorn horn is 5 long, all rooted at
        // the top front of the head.
        addHorns(head, 38, 47, 4, 42, 47, 1.2F, -3.0F, -3.2F, -0.6F, 0.25F);
        addUnicornHorn(head, 46, 47, 5, -3.0F, -3.8F, 0.45F);
        // Wing boxes are 8 long and 6 deep, pivoting at x ±2.5 on the upper front of the body.
        addWings(body, 0, 54, 28, 54, 8, 6, 2.5F, -3.0F, -3.0F);

        root.m_171599_("tail", CubeListBuilder.m_171558_().m_171514_(26, 11).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 9.0F), PartPose.m_171423_(0.0F, 12.0F, 5.0F, -0.9F, 0.0F, 0.0F));
        // Each leg is 7 tall, matching the default legLength, so the crawl stretch of 4/7 holds
        // without an override.
        root.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(32, 23).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171419_(-1.6F, 17.0F, 4.5F));
        root.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(40, 23).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171419_(1.6F, 17.0F, 4.5F));
        root.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(48, 23).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171419_(-1.6F, 17.0F, -3.5F));
        root.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(56, 23).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.m_171419_(1.6F, 17.0F, -3.5F));
        return mesh;
    }

    @Override
    protected void sit() {
        // The body drops 3 and pitches back -0.55 while the mane and head drop only 1.5. The hind
        // legs move to y 22, z 3 and are rotated by -pi/2 to lie flat, and the tail drops 8.5.
        body.f_104201_ += 3.0F;
        body.f_104202_ += 0.5F;
        body.f_104203_ = -0.55F;
        mane.f_104201_ += 1.5F;
        head.f_104201_ += 1.5F;
        leftHindLeg.f_104201_ = rightHindLeg.f_104201_ = 22.0F;
        leftHindLeg.f_104202_ = rightHindLeg.f_104202_ = 3.0F;
        leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = -1.5707964F;
        tail.f_104201_ += 8.5F;
        tail.f_104203_ = -0.15F;
    }

    @Override
    protected float happyTailLift() {
        return 0.6F;
    }

    @Override
    protected void lowerExtras(float drop) {
        // The mane takes the same drop as the body so the neck stays attached during the crawl.
        mane.f_104201_ += drop;
    }

    @Override
    protected void lie() {
        // Body, mane and head all drop 7, the full leg height; every leg moves to y 23 and is laid
        // flat at -pi/2.
        body.f_104201_ += 7.0F;
        mane.f_104201_ += 7.0F;
        head.f_104201_ += 7.0F;
        leftFrontLeg.f_104201_ = rightFrontLeg.f_104201_ = leftHindLeg.f_104201_ = rightHindLeg.f_104201_ = 23.0F;
        leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = -1.5707964F;
        tail.f_104201_ += 10.0F;
        tail.f_104203_ = -0.1F;
    }

    @Override
    protected void playBow() {
        // The mane drops 2 to match the head in the base play bow and takes the body's 0.25 tilt.
        super.playBow();
        mane.f_104201_ += 2.0F;
        mane.f_104203_ = 0.25F;
    }
}
