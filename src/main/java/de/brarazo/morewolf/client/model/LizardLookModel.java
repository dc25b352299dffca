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

/**
 * Lizard wolf - long reptilian tail that sways while it walks,
 * a low sprawling body, a jaw that opens with its emotes,
 * and horns on the head.
 */
public class LizardLookModel extends LookWolfModel {

    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("morewolf", "lizard_look"), "main");

    /**
     * Sideways splay of the legs (z rotation) - they stick out to the
     * sides instead of hanging under the belly.
     */
    private static final float SPLAY = 1.1F;

    /**
     * Hip height of the legs while standing, used as the reference
     * point in sit().
     */
    private static final float LEG_Y = 21.3F;

    private final ModelPart mane;
    private final ModelPart jaw;
    private final ModelPart tongue;
    private final ModelPart tailMid;
    private final ModelPart tailTip;

    public LizardLookModel(ModelPart root) {
        // Both extra parts handed to LookWolfModel point at the mane.
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        this.mane = root.m_171324_("mane");

        // head is the inherited field, so it is only usable after the super call above. The child
        // names here and below must match the hierarchy built in createBodyLayer.
        this.jaw = head.m_171324_("jaw");
        this.tongue = jaw.m_171324_("tongue");

        // tail_mid hangs under tail, not root, so the lookup has to go through tail.
        this.tailMid = root.m_171324_("tail").m_171324_("tail_mid");
        this.tailTip = tailMid.m_171324_("tail_tip");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-2.5f, -1.5f, -7.0f, 5.0f, 3.0f, 7.0f)
                        // Two small bumps on top of the head.
                        .m_171514_(24, 0).m_171481_(-2.5f, -2.5f, -4.0f, 1.0f, 1.0f, 1.0f)
                        .m_171514_(24, 0).m_171481_(1.5f, -2.5f, -4.0f, 1.0f, 1.0f, 1.0f),
                PartPose.m_171419_(0.0f, 21.3f, -5.5f));
        PartDefinition jaw = head.m_171599_("jaw",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 14).m_171481_(-2.0f, 0.0f, -5.0f, 4.0f, 1.0f, 5.0f),
                PartPose.m_171419_(0.0f, 1.5f, -2.0f));
        jaw.m_171599_("tongue",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 20).m_171481_(-0.5f, -1.0f, -4.0f, 1.0f, 1.0f, 4.0f),
                PartPose.m_171419_(0.0f, 0.2f, 0.0f));
        head.m_171599_("bow",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 39).m_171481_(-1.0f, -1.0f, 0.0f, 2.0f, 2.0f, 1.0f)
                        .m_171514_(42, 39).m_171481_(-4.0f, -1.0f, 0.0f, 3.0f, 2.0f, 1.0f)
                        .m_171514_(50, 39).m_171481_(1.0f, -1.0f, 0.0f, 3.0f, 2.0f, 1.0f),
                PartPose.m_171423_(1.5f, -1.5f, -3.0f, 0.0f, 0.0f, 0.3f));
        head.m_171599_("flower_crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 47).m_171481_(-3.5f, -2.5f, -6.5f, 7.0f, 1.0f, 6.0f),
                PartPose.f_171404_);
        // Crown decoration on the head.
        head.m_171599_("crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 47).m_171481_(-1.5f, -3.5f, -5.0f, 3.0f, 2.0f, 3.0f),
                PartPose.f_171404_);

        // The mane carries the collar and the scarf as children.
        PartDefinition frill = root.m_171599_("mane",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 10).m_171481_(-2.0f, -1.0f, -1.0f, 4.0f, 2.0f, 2.0f),
                PartPose.m_171419_(0.0f, 21.8f, -5.5f));
        addCollar(frill, 64, 0, -3.0f, -3.0f, -1.0f, 6, 6);
        frill.m_171599_("scarf",
                CubeListBuilder.m_171558_().m_171514_(0, 39).m_171481_(-4.5f, 0.0f, -3.0f, 9.0f, 2.0f, 6.0f)
                        .m_171514_(30, 39).m_171481_(1.0f, 1.0f, -3.25f, 2.0f, 4.0f, 1.0f),
                PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(0, 10).m_171481_(-3.0f, -1.5f, -6.0f, 6.0f, 3.0f, 12.0f),
                PartPose.m_171419_(0.0f, 21.3f, 0.5f));

        // Horns on the head.
        addHorns(head, 38, 47, 4, 42, 47, 1.0f, -1.5f, -2.0f, -0.6f, 0.25f);

        // Single unicorn horn down the middle of the forehead.
        addUnicornHorn(head, 46, 47, 5, -1.5f, -6.0f, 0.45f);

        // Small wings on the back.
        addWings(body, 0, 54, 28, 54, 8, 6, 2.0f, -1.7f, -3.0f);

        // Long reptilian tail: a thin base bone with two segments that
        // taper and hang off each other.
        PartDefinition tail = root.m_171599_("tail",
                CubeListBuilder.m_171558_().m_171514_(32, 28).m_171481_(-1.5f, -1.0f, 0.0f, 3.0f, 2.0f, 8.0f),
                PartPose.m_171423_(0.0f, 21.5f, 6.0f, 0.05f, 0.0f, 0.0f));
        PartDefinition tailMid = tail.m_171599_("tail_mid",
                CubeListBuilder.m_171558_().m_171514_(48, 17).m_171481_(-1.5f, -1.0f, 0.0f, 3.0f, 2.0f, 5.0f),
                PartPose.m_171419_(0.0f, 0.0f, 8.0f));
        tailMid.m_171599_("tail_tip",
                CubeListBuilder.m_171558_().m_171514_(48, 10).m_171481_(-1.0f, -0.5f, 0.0f, 2.0f, 1.0f, 6.0f),
                PartPose.m_171419_(0.0f, 0.0f, 5.0f));

        root.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                PartPose.m_171423_(-3.0f, LEG_Y, 4.0f, 0.0f, 0.0f, SPLAY));
        root.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(8, 28).m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                PartPose.m_171423_(3.0f, LEG_Y, 4.0f, 0.0f, 0.0f, -SPLAY));
        root.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 28).m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                PartPose.m_171423_(-3.0f, LEG_Y, -3.5f, 0.0f, 0.0f, SPLAY));
        root.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_().m_171514_(24, 28).m_171481_(-1.0f, 0.0f, -1.0f, 2.0f, 4.0f, 2.0f),
                PartPose.m_171423_(3.0f, LEG_Y, -3.5f, 0.0f, 0.0f, -SPLAY));

        // Texture is 128 by 64. The collar's offset at u = 64 needs the width past 64.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    protected void sit() {
        // Body, mane, head and tail move relative to their current values, so this relies on them
        // being at their base pose before each call. The hind legs are set from LEG_Y instead,
        // landing at 22.1 however often this runs.
        this.body.f_104201_ += 0.5f;
        this.body.f_104203_ = -0.35f;
        this.mane.f_104201_ -= 0.8f;
        this.head.f_104201_ -= 1.2f;
        this.head.f_104203_ = 0.2f;
        this.leftHindLeg.f_104201_ = LEG_Y + 0.8f;
        this.rightHindLeg.f_104201_ = LEG_Y + 0.8f;
        this.tail.f_104201_ += 0.8f;
    }

    @Override
    protected void lie() {
        this.body.f_104201_ += 1.2f;
        this.mane.f_104201_ += 1.0f;
        this.head.f_104201_ += 1.2f;
        this.tail.f_104201_ += 1.5f;
        // 1.4 below LEG_Y, with legs turned flatter (±1.5) than the standing SPLAY of 1.1.
        this.leftFrontLeg.f_104201_ = 22.7f;
        this.rightFrontLeg.f_104201_ = 22.7f;
        this.leftHindLeg.f_104201_ = 22.7f;
        this.rightHindLeg.f_104201_ = 22.7f;
        this.leftFrontLeg.f_104205_ = -1.5f;
        this.rightFrontLeg.f_104205_ = 1.5f;
        this.leftHindLeg.f_104205_ = -1.5f;
        this.rightHindLeg.f_104205_ = 1.5f;
    }

    @Override
    protected float happyTailLift() { return 0.25f; }

    @Override
    protected float crawlDrop() { return 0.8f; }

    @Override
    protected float legLength() { return 4.0f; }

    /**
     * Horns and wings hang under head and body and move with them. The mane sits on root, so it
     * has to be lowered on its own.
     */
    @Override
    protected void lowerExtras(float drop) {
        // Only the mane needs lowering here.
        this.mane.f_104201_ += drop;
    }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Keep the legs splayed out sideways while standing or sitting.
        if (onFeet() || isSittingPose()) {
            this.rightFrontLeg.f_104205_ = SPLAY;
            this.rightHindLeg.f_104205_ = SPLAY;
            this.leftFrontLeg.f_104205_ = -SPLAY;
            this.leftHindLeg.f_104205_ = -SPLAY;
        }

        // Lizards undulate - let their spine sway side to side as they walk
        float swayPhase = limbSwing * 0.6f;
        // Scaled by limbSwingAmount, so there is no sway at rest. The head turns against the body
        // and the tail swings at double size the other way. At sin = 1 and full speed: body +0.12,
        // head -0.12, tail -0.24.
        float spineSway = (float) Math.sin(swayPhase) * 0.12f * limbSwingAmount;
        this.body.f_104204_ += spineSway;
        this.head.f_104204_ -= spineSway;
        this.tail.f_104204_ += -spineSway * 2.0f;

        // Tapered tail segments sway all the time (ageInTicks keeps
        // running) and more strongly with speed.
        this.tailMid.f_233553_ = 0.8f;
        this.tailMid.f_233554_ = 0.8f;
        this.tailTip.f_233553_ = 0.55f;
        this.tailTip.f_233554_ = 0.55f;
        // tailWave runs from 1.0 at rest to 2.5 at limbSwingAmount 1. That takes the mid segment's
        // peak from 0.25 to 0.625. The tip trails by 0.9 of phase so the wave runs down the tail.
        float tailPhase = ageInTicks * 0.1f + limbSwing * 0.6f;
        float tailWave = 1.0f + limbSwingAmount * 1.5f;
        this.tailMid.f_104204_ = (float) Math.sin(tailPhase) * 0.25f * tailWave;
        this.tailTip.f_104204_ = (float) Math.sin(tailPhase - 0.9f) * 0.4f * tailWave;

        // Jaw opens depending on the current emote.
        float mouth = switch (currentEmote()) {
            case GROWL -> 0.4f;
            // Oscillates between 0.4 and 0.6.
            case HOWL -> 0.5f + (float) Math.sin(ageInTicks * 0.5f) * 0.1f;
            case BEG -> 0.25f;
            case PLAY -> 0.3f;
            default -> 0.0f;
        };
        this.jaw.f_104203_ = mouth;

        // Tongue only shows when the mouth is open wide enough and
        // slides in and out on a slow cycle of its own.
        this.tongue.f_104207_ = mouth > 0.2f;
        // max() keeps only the positive half of the sine, so the tongue slides forward to -3 and
        // then rests at 0 for the other half of the cycle.
        this.tongue.f_104202_ = -Math.max(0.0f, (float) Math.sin(ageInTicks * 0.4f)) * 3.0f;

        // Lizard look: broad and long rather than round and fluffy.
        this.head.f_233553_ = 1.45f;
        this.head.f_233554_ = 1.45f;
        this.head.f_233555_ = 1.45f;
        this.body.f_233553_ = 1.15f;
        this.body.f_233554_ = 1.2f;
        this.tail.f_233554_ = 1.25f;
        this.tail.f_233553_ = 1.25f;
        this.tail.f_233555_ = 0.85f;

        // Thicker sprawling legs.
        this.leftHindLeg.f_233555_ = 1.3f;
        this.leftHindLeg.f_233553_ = 1.3f;
        this.rightHindLeg.f_233555_ = 1.3f;
        this.rightHindLeg.f_233553_ = 1.3f;
        this.leftFrontLeg.f_233555_ = 1.3f;
        this.leftFrontLeg.f_233553_ = 1.3f;
        this.rightFrontLeg.f_233555_ = 1.3f;
        this.rightFrontLeg.f_233553_ = 1.3f;

        // Mane swells as the jaw opens.
        float loudness = 1.0f + mouth * 0.8f;
        this.mane.f_233555_ = loudness;
        this.mane.f_233554_ = loudness;
        this.mane.f_233553_ = loudness;
    }
}
