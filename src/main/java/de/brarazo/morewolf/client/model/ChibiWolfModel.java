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
 * Dedicated model for the "chibi" rig.
 *
 * It reuses {@link LookWolfModel}'s animation logic and only adjusts the sit and
 * lie poses and a few tuning values for its smaller proportions. The body part is
 * passed to the parent both as the body and as the upper body.
 */
public class ChibiWolfModel extends LookWolfModel {
    /**
     * Any renderer or layer registration that bakes this rig must use this same location,
     * "morewolf:chibi_wolf" with layer "main".
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("morewolf", "chibi_wolf"), "main");

    public ChibiWolfModel(ModelPart root) {
        // The rig has no separate upper body part, so the part named "body" is looked up for both
        // the body and upper body arguments.
        super(root, root.m_171324_("body"), root.m_171324_("body"));
    }

    @SuppressWarnings("checkstyle:LocalVariableName")
    public static LayerDefinition createBodyLayer() {
        // Builds the chibi mesh. The part names here are the ones looked up by name, so renaming
        // one breaks the constructor or the parent's lookups.
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition root = meshdefinition.m_171576_();

        // Head with muzzle.
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-4.0F, -5.0F, -5.0F, 8.0F, 7.0F, 7.0F)
                        .m_171514_(30, 0).m_171481_(-2.0F, -1.0F, -8.0F, 4.0F, 3.0F, 3.0F),
                PartPose.m_171419_(0.0F, 15.0F, -3.5F));
        // The ears mirror each other: x of -2.5 and 2.5 with tilts of -0.25 and 0.25.
        head.m_171599_("left_ear",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 0).m_171481_(-1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F),
                PartPose.m_171423_(-2.5F, -5.0F, -2.5F, 0.0F, 0.0F, -0.25F));
        head.m_171599_("right_ear",
                CubeListBuilder.m_171558_()
                        .m_171514_(50, 0).m_171481_(-1.0F, -3.0F, 0.0F, 2.0F, 3.0F, 1.0F),
                PartPose.m_171423_(2.5F, -5.0F, -2.5F, 0.0F, 0.0F, 0.25F));

        // Bow: knot plus two loops, tilted on the head.
        head.m_171599_("bow",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 27).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                        .m_171514_(32, 27).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)
                        .m_171514_(40, 27).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171423_(2.0F, -5.0F, -3.0F, 0.0F, 0.0F, 0.35F));

        // Flower crown: a flat band around the top of the head.
        head.m_171599_("flower_crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 36).m_171481_(-4.5F, -5.5F, -5.5F, 9.0F, 1.0F, 8.0F),
                PartPose.f_171404_);

        // Crown on top of the head.
        head.m_171599_("crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 36).m_171481_(-2.0F, -8.0F, -1.5F, 4.0F, 3.0F, 4.0F),
                PartPose.f_171404_);

        // Body.
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 14).m_171481_(-3.0F, -2.5F, -4.0F, 6.0F, 5.0F, 8.0F),
                PartPose.m_171419_(0.0F, 18.5F, 0.5F));
        // Horns and the unicorn horn hang off the head, and the wings off the body, so each
        // follows its parent part's pose.
        addHorns(head, 44, 45, 3, 48, 45, 1.6F, -5.0F, -3.8F, -0.5F, 0.3F);
        addUnicornHorn(head, 52, 45, 4, -5.0F, -4.2F, 0.4F);
        addWings(body, 0, 45, 22, 45, 6, 5, 2.5F, -2.5F, -2.0F);
        // Collar and scarf are attached to the body.
        addCollar(body, 64, 0, -3.5F, -3.0F, -3.5F, 7, 6);
        body.m_171599_("scarf",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 27).m_171481_(-3.5F, -3.0F, -4.5F, 7.0F, 2.0F, 3.0F)
                        .m_171514_(20, 27).m_171481_(1.0F, -1.0F, -4.75F, 2.0F, 3.0F, 1.0F),
                PartPose.f_171404_);

        // Tail.
        root.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(28, 14).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 6.0F),
                PartPose.m_171423_(0.0F, 17.0F, 4.0F, 0.8F, 0.0F, 0.0F));

        // Legs.
        root.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 14).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(-1.75F, 21.0F, 3.0F));
        root.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(54, 14).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(1.75F, 21.0F, 3.0F));
        root.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 19).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(-1.75F, 21.0F, -2.0F));
        root.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(54, 19).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.m_171419_(1.75F, 21.0F, -2.0F));

        // Every texture offset used above has to fit inside this 128x64 sheet.
        return LayerDefinition.m_171565_(meshdefinition, 128, 64);
    }

    /**
     * Sitting pose: body lowered and tilted up at the front, hind legs folded
     * forward and the tail lowered behind.
     */
    @Override
    protected void sit() {
        // Body, head and tail shift relative to their current value, while the legs are set
        // absolutely; calling this twice in one frame would double the shift.
        body.f_104201_ += 1.5F;
        body.f_104203_ = -0.45F;
        head.f_104201_ += 0.5F;
        // 22.5 is 1.5 past the 21.0 given to the legs in createBodyLayer, the same amount the body
        // moves.
        leftHindLeg.f_104201_ = 22.5F;
        rightHindLeg.f_104201_ = 22.5F;
        // -1.45 is just short of the -1.5707964 used in lie(), so the folded hind legs stay a
        // little off flat.
        leftHindLeg.f_104203_ = -1.45F;
        rightHindLeg.f_104203_ = -1.45F;
        tail.f_104201_ += 4.5F;
        tail.f_104203_ = 0.1F;
    }

    /** How far the rig sinks while crawling. */
    @Override
    protected float crawlDrop() {
        // Half of legLength().
        return 1.5F;
    }

    /** Leg length of this rig. */
    @Override
    protected float legLength() {
        // Matches the 3.0 height of the leg cubes in createBodyLayer.
        return 3.0F;
    }

    /** Smallest rig: the tail is lifted only slightly when happy. */
    @Override
    protected float happyTailLift() {
        return 0.3F;
    }

    /** Lying pose: body and head lowered, all legs stretched flat. */
    @Override
    protected void lie() {
        body.f_104201_ += 3.0F;
        head.f_104201_ += 3.0F;
        // 23.0 is 2.0 past the 21.0 the legs start at in createBodyLayer.
        leftFrontLeg.f_104201_ = 23.0F;
        rightFrontLeg.f_104201_ = 23.0F;
        leftHindLeg.f_104201_ = 23.0F;
        rightHindLeg.f_104201_ = 23.0F;
        // -1.5707964F is -π/2 as a float, the same value EmoteWolfModel computes with -(float)
        // Math.PI / 2.0F.
        leftFrontLeg.f_104203_ = -1.5707964F;
        rightFrontLeg.f_104203_ = -1.5707964F;
        leftHindLeg.f_104203_ = -1.5707964F;
        rightHindLeg.f_104203_ = -1.5707964F;
        tail.f_104201_ += 4.0F;
        tail.f_104203_ = 0.1F;
    }
}
