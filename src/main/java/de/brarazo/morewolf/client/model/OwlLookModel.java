package de.brarazo.morewolf.client.model;

import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.morph.WolfEmote;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Owl look: the front legs are two-segment wings (root plus a nested wing tip)
 * that sway with the stride on the ground and beat while flying.
 */
public class OwlLookModel extends LookWolfModel {
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("morewolf", "owl_look"), "main");

    private final ModelPart mane, jaw, rightWingTip, leftWingTip;

    public OwlLookModel(ModelPart root) {
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        this.mane = root.m_171324_("mane");
        // The jaw is looked up under head, so head must already be set by the super constructor,
        // and "jaw" must stay a child of "head" in createBodyLayer.
        this.jaw = head.m_171324_("jaw");
        // Each wing root carries a nested outer segment.
        this.rightWingTip = root.m_171324_("right_front_leg").m_171324_("wing_tip");
        this.leftWingTip  = root.m_171324_("left_front_leg").m_171324_("wing_tip");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-3.5f, -3.0f, -3.0f, 7.0f, 6.0f, 6.0f)
                .m_171514_(26, 0).m_171481_(-0.5f, 0.5f, -4.0f, 1.0f, 1.0f, 1.0f) // beak
                .m_171514_(32, 0).m_171481_(-2.5f, -5.5f, -1.5f, 1.0f, 3.0f, 1.0f) // left ear tuft
                .m_171514_(32, 0).m_171481_(1.5f, -5.5f, -1.5f, 1.0f, 3.0f, 1.0f), // right ear tuft
                PartPose.m_171419_(0.0f, 10.0f, 0.5f));
        head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(26, 3)
                .m_171481_(-0.5f, 0.0f, -1.0f, 1.0f, 1.0f, 1.0f),
                PartPose.m_171419_(0.0f, 1.5f, -3.0f));
        // Bow: a knot with two loops, tilted slightly.
        head.m_171599_("bow", CubeListBuilder.m_171558_()
                .m_171514_(36, 39).m_171481_(-1.0f, -1.0f, 0.0f, 2.0f, 2.0f, 1.0f) // knot
                .m_171514_(42, 39).m_171481_(-4.0f, -1.0f, 0.0f, 3.0f, 2.0f, 1.0f) // left loop
                .m_171514_(50, 39).m_171481_(1.0f, -1.0f, 0.0f, 3.0f, 2.0f, 1.0f), // right loop
                PartPose.m_171423_(2.2f, -3.0f, -2.5f, 0.0f, 0.0f, 0.3f));
        // Flower crown: a flat ring on top of the head.
        head.m_171599_("flower_crown", CubeListBuilder.m_171558_()
                .m_171514_(0, 47).m_171481_(-3.5f, -3.5f, -3.5f, 7.0f, 1.0f, 6.0f),
                PartPose.f_171404_);
        // Crown: a small box on top of the head.
        head.m_171599_("crown", CubeListBuilder.m_171558_()
                .m_171514_(26, 47).m_171481_(-1.5f, -5.0f, -3.0f, 3.0f, 2.0f, 3.0f),
                PartPose.f_171404_);

        // Mane is the ruff around the neck.
        PartDefinition mane = root.m_171599_("mane", CubeListBuilder.m_171558_()
                .m_171514_(26, 12).m_171481_(-2.5f, -2.0f, -1.0f, 5.0f, 4.0f, 2.0f),
                PartPose.m_171419_(0.0f, 15.0f, -3.0f));
        addCollar(mane, 64, 0, -4, -4, -1, 8, 8);
        // Scarf draped over the shoulders and the chest ruff.
        mane.m_171599_("scarf", CubeListBuilder.m_171558_()
                .m_171514_(0, 39).m_171481_(-4.5f, -3.0f, -3.0f, 9.0f, 2.0f, 6.0f)
                .m_171514_(30, 39).m_171481_(1.0f, -2.0f, -3.25f, 2.0f, 4.0f, 1.0f),
                PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 12).m_171481_(-3.0f, -4.0f, -2.5f, 6.0f, 8.0f, 5.0f),
                PartPose.m_171419_(0.0f, 16.0f, 0.0f));
        // Shared costume parts: horns, unicorn horn and back wings.
        addHorns(head, 38, 47, 4, 42, 47, 1.0f, -3.0f, -2.0f, -0.6f, 0.25f);
        addUnicornHorn(head, 46, 47, 5, -3.0f, -3.0f, 0.45f);
        addWings(body, 0, 54, 28, 54, 8, 6, 3.0f, -3.5f, -1.0f);

        root.m_171599_("tail", CubeListBuilder.m_171558_()
                .m_171514_(36, 28).m_171481_(-2.0f, 0.0f, -0.5f, 4.0f, 5.0f, 1.0f),
                PartPose.m_171423_(0.0f, 19.0f, 2.5f, 0.5f, 0.0f, 0.0f));

        // Wings: inner segment + a nested outer segment (wing_tip).
        PartDefinition rightWing = root.m_171599_("right_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(36, 0).m_171481_(-0.5f, 0.0f, -2.0f, 1.0f, 3.0f, 4.0f),
                PartPose.m_171419_(-3.5f, 13.0f, 0.0f));
        // The tip sits at y 3, where the 3-unit-tall inner box ends, so it hinges at the end of
        // the inner segment.
        rightWing.m_171599_("wing_tip", CubeListBuilder.m_171558_()
                .m_171514_(36, 8).m_171481_(-0.5f, 0.0f, -2.0f, 1.0f, 4.0f, 4.0f),
                PartPose.m_171419_(0.0f, 3.0f, 0.0f));
        PartDefinition leftWing = root.m_171599_("left_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(46, 0).m_171481_(-0.5f, 0.0f, -2.0f, 1.0f, 3.0f, 4.0f),
                PartPose.m_171419_(3.5f, 13.0f, 0.0f));
        leftWing.m_171599_("wing_tip", CubeListBuilder.m_171558_()
                .m_171514_(46, 8).m_171481_(-0.5f, 0.0f, -2.0f, 1.0f, 4.0f, 4.0f),
                PartPose.m_171419_(0.0f, 3.0f, 0.0f));

        root.m_171599_("right_hind_leg", CubeListBuilder.m_171558_()
                .m_171514_(20, 28).m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                PartPose.m_171419_(-1.5f, 20.0f, 0.5f));
        root.m_171599_("left_hind_leg", CubeListBuilder.m_171558_()
                .m_171514_(28, 28).m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                PartPose.m_171419_(1.5f, 20.0f, 0.5f));
        // The 128x64 size must cover every UV used above, such as the collar at u 64.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override protected void sit() {
        // Body, head, mane and tail move by the same 2 so they stay aligned; the hind legs are set
        // outright to 22, which is 2 below their rest value of 20.
        body.f_104201_ += 2f; head.f_104201_ += 2f; mane.f_104201_ += 2f; tail.f_104201_ += 2f;
        rightHindLeg.f_104201_ = leftHindLeg.f_104201_ = 22f; rightHindLeg.f_233554_ = leftHindLeg.f_233554_ = 0.5f;
        // Wing roots move with the body; their tips follow as children.
        rightFrontLeg.f_104201_ += 2f; leftFrontLeg.f_104201_ += 2f;
    }

    @Override protected void lie() {
        // The head drops 4.5 against 4 for the rest, so it sits half a unit lower relative to the
        // body.
        body.f_104201_ += 4f; mane.f_104201_ += 4f; head.f_104201_ += 4.5f; tail.f_104201_ += 4f;
        rightHindLeg.f_104201_ = leftHindLeg.f_104201_ = 22.5f; rightHindLeg.f_233554_ = leftHindLeg.f_233554_ = 0.4f;
        rightFrontLeg.f_104201_ += 4f; leftFrontLeg.f_104201_ += 4f;
    }

    @Override protected float happyTailLift() { return 0.3f; }
    @Override protected float crawlDrop() { return 1.5f; }
    @Override protected float legLength() { return 4f; }
    /**
     * Only the roots need moving; the wing tips ride along as children.
     */
    @Override protected void lowerExtras(float drop) { mane.f_104201_ += drop; rightFrontLeg.f_104201_ += drop; leftFrontLeg.f_104201_ += drop; }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Wings sway softly at idle and flap outward with the stride.
        float flap = (float) Math.sin(ageInTicks * 0.1f) * 0.03f
                + Math.abs((float) Math.sin(limbSwing * 0.6f)) * 0.35f * limbSwingAmount;
        // This overwrites whatever the superclass left on the wing roots.
        rightFrontLeg.f_104203_ = leftFrontLeg.f_104203_ = 0f;
        // Opposite signs mirror the wings so both open outward.
        rightFrontLeg.f_104205_ = 0.08f + flap;
        leftFrontLeg.f_104205_ = -0.08f - flap;

        // Airborne without an emote: wings beat wide, hind legs tuck back,
        // body tilts, head lowers and the tail lifts.
        if (isFlying() && currentEmote() == WolfEmote.NONE) {
            // sweep stays within ±0.7, so the right root swings between 0.5 and 1.9.
            float sweep = (float) Math.sin(ageInTicks * 0.9f) * 0.7f;
            rightFrontLeg.f_104205_ = 1.2f + sweep;
            leftFrontLeg.f_104205_ = -1.2f - sweep;
            rightFrontLeg.f_233554_ = leftFrontLeg.f_233554_ = 1.8f;
            rightHindLeg.f_104203_ = leftHindLeg.f_104203_ = 1.0f;
            body.f_104203_ = 0.4f;
            // Head and tail add to the superclass pose, while the body value replaces it.
            head.f_104203_ -= 0.3f;
            tail.f_104203_ += 0.4f;
        }

        // Enlarge the head slightly in all three axes.
        head.f_233554_ = head.f_233555_ = head.f_233553_ = 1.1f;

        // Wing tips trail the beat with a small lag while flying; the left mirrors the right.
        rightWingTip.f_104205_ = 0.1f + (isFlying() ? (float) Math.sin(ageInTicks * 0.9f - 0.8f) * 0.5f : 0f);
        // The left tip is derived from the right one, so the right must be assigned first.
        leftWingTip.f_104205_ = -rightWingTip.f_104205_;

        // Beak opening per emote.
        float open;
        // Every emote not listed, NONE included, keeps the beak closed. HOWL opens it between 0.25
        // and 0.45.
        switch (currentEmote()) {
            case GROWL -> open = 0.5f;
            case HOWL -> open = 0.35f + (float) Math.sin(ageInTicks * 0.5f) * 0.1f;
            case BEG -> open = 0.25f;
            case PLAY -> open = 0.2f;
            default -> open = 0f;
        }
        jaw.f_104203_ = open;

        // Idle on the ground: the head now and then turns to look around.
        if (currentEmote() == WolfEmote.NONE && !isFlying()) {
            // turn is above zero only while the sine exceeds 0.3, about 40% of a cycle of roughly
            // 628 ticks, and it peaks at 0.7, which caps the extra turn at 0.63. The value from
            // wolf.m_19879_() shifts the phase, so wolves with different values turn at different
            // times.
            float turn = Math.max(0f, (float) Math.sin(ageInTicks * 0.01f + wolf.m_19879_() * 2f) - 0.3f);
            head.f_104204_ += (float) Math.sin(ageInTicks * 0.025f + wolf.m_19879_()) * 0.9f * turn;
        }
    }
}
