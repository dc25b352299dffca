/*
 * Defines a cat-proportioned wolf model: createBodyLayer builds the part tree on a 128x64 texture,
 * and the constructor looks up the animated parts by the same names. The sit, lie and playBow
 * hooks and the small value overrides adjust poses chosen by the base class. m_6973_ first runs
 * the base animation, then layers on head scale, gait, a three-segment tail, an emote-driven jaw
 * and ear twitches. Names in the constructor must match createBodyLayer, and jaw, tongue and ears
 * must stay children of head.
 */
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
import net.minecraft.util.Mth;

/**
 * Custom wolf model with cat-like body proportions plus cat-specific cosmetic
 * parts and an expressive tail, jaw and ears.
 */
public class CatLookModel extends LookWolfModel {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("morewolf", "cat_look"), "main");

    /**
     * Kept here because sit, lie, playBow and lowerExtras move the mane along with the head and
     * body.
     */
    private final ModelPart mane;

    private final ModelPart jaw;
    private final ModelPart tongue;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart tailMid;
    private final ModelPart tailTip;

    public CatLookModel(ModelPart root) {
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        this.mane = root.m_171324_("mane");
        // this.head is assigned by the superclass constructor, so these child lookups must come
        // after the super call.
        this.jaw = this.head.m_171324_("jaw");
        this.tongue = jaw.m_171324_("tongue");
        this.leftEar = this.head.m_171324_("left_ear");
        this.rightEar = this.head.m_171324_("right_ear");
        // Tail segments are reached through the tail part, mirroring the nesting tail > tail_mid >
        // tail_tip.
        this.tailMid = root.m_171324_("tail").m_171324_("tail_mid");
        this.tailTip = tailMid.m_171324_("tail_tip");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.5F, -3.0F, -3.5F, 7.0F, 6.0F, 6.0F)
                        .m_171514_(26, 0).m_171481_(-1.5F, 0.5F, -5.5F, 3.0F, 2.0F, 2.0F),
                PartPose.m_171419_(0.0F, 13.0F, -5.0F));

        // The tongue is a child of the jaw, so it follows the jaw's opening rotation.
        PartDefinition jaw = head.m_171599_("jaw",
                CubeListBuilder.m_171558_().m_171514_(30, 18).m_171481_(-1.5F, 0.0F, -2.0F, 3.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 2.5F, -3.5F));
        jaw.m_171599_("tongue",
                CubeListBuilder.m_171558_().m_171514_(30, 22).m_171481_(-1.0F, -1.0F, -2.0F, 2.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 0.2F, 0.0F));

        head.m_171599_("left_ear",
                CubeListBuilder.m_171558_().m_171514_(36, 0).m_171481_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 1.0F),
                PartPose.m_171423_(-2.2F, -2.8F, -1.0F, -0.1F, 0.0F, -0.2F));
        head.m_171599_("right_ear",
                CubeListBuilder.m_171558_().m_171514_(44, 0).m_171481_(-1.5F, -3.0F, 0.0F, 3.0F, 3.0F, 1.0F),
                PartPose.m_171423_(2.2F, -2.8F, -1.0F, -0.1F, 0.0F, 0.2F));

        // The cosmetic parts bow, flower_crown, crown and the scarf below are defined here but not
        // held in fields of this class.
        head.m_171599_("bow",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 39).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                        .m_171514_(42, 39).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)
                        .m_171514_(50, 39).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171423_(2.0F, -3.0F, -2.0F, 0, 0, 0.3F));

        head.m_171599_("flower_crown",
                CubeListBuilder.m_171558_().m_171514_(0, 47).m_171481_(-3.5F, -3.5F, -4.0F, 7.0F, 1.0F, 6.0F),
                PartPose.f_171404_);

        head.m_171599_("crown",
                CubeListBuilder.m_171558_().m_171514_(26, 47).m_171481_(-1.5F, -5.0F, -3.0F, 3.0F, 2.0F, 3.0F),
                PartPose.f_171404_);

        PartDefinition mane = root.m_171599_("mane",
                CubeListBuilder.m_171558_().m_171514_(30, 12).m_171481_(-3.0F, -2.0F, -1.0F, 6.0F, 4.0F, 2.0F),
                PartPose.m_171419_(0.0F, 15.5F, -4.5F));

        // The collar is attached to the mane, so it moves with it in the sit, lie and bow poses.
        addCollar(mane, 64, 0, -4.0F, -4.0F, -1.0F, 8, 8);

        mane.m_171599_("scarf",
                CubeListBuilder.m_171558_().m_171514_(0, 39).m_171481_(-4.5F, 1.0F, -3.0F, 9.0F, 2.0F, 6.0F)
                        .m_171514_(30, 39).m_171481_(1.0F, 2.0F, -3.25F, 2.0F, 4.0F, 1.0F),
                PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 12).m_171481_(-2.5F, -2.5F, -5.0F, 5.0F, 5.0F, 10.0F),
                PartPose.m_171419_(0.0F, 16.0F, 0.5F));

        // Horns, the unicorn horn and wings come from helpers given this model's texture
        // coordinates and offsets.
        addHorns(head, 38, 47, 4, 42, 47, 1.2F, -3.0F, -2.2F, -0.6F, 0.25F);
        addUnicornHorn(head, 46, 47, 5, -3.0F, -2.8F, 0.45F);
        addWings(body, 0, 54, 28, 54, 8, 6, 2.5F, -2.7F, -3.0F);

        // The base tail cube runs 8 deep from z 0, so tail_mid placed at z 8 starts at its end.
        // tail_mid is 4 deep, and tail_tip sits at z 4 in turn.
        PartDefinition tail = root.m_171599_("tail",
                CubeListBuilder.m_171558_().m_171514_(32, 28).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 8.0F),
                PartPose.m_171423_(0.0F, 14.5F, 5.0F, 0.9F, 0.0F, 0.0F));
        // sub-segments bend on top of the base tail pose so up/down motion is possible
        PartDefinition tailMid = tail.m_171599_("tail_mid",
                CubeListBuilder.m_171558_().m_171514_(52, 0).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 4.0F),
                PartPose.m_171419_(0.0F, 0.0F, 8.0F));
        tailMid.m_171599_("tail_tip",
                CubeListBuilder.m_171558_().m_171514_(46, 18).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 3.0F),
                PartPose.m_171419_(0.0F, 0.0F, 4.0F));

        // Each leg cube is 6 tall from its pivot at y 18, reaching y 24, which matches legLength.
        root.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(-1.5F, 18.0F, 4.0F));
        root.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(8, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(1.5F, 18.0F, 4.0F));
        root.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(-1.5F, 18.0F, -3.5F));
        root.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_().m_171514_(24, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(1.5F, 18.0F, -3.5F));

        // The texture is 128x64, so UV offsets above such as the collar's u 64 must fit inside it.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /** Cat sit pose: tucked rear, tail low. */
    @Override
    protected void sit() {
        // Body, mane, head and tail height shift by relative amounts, while leg values and
        // rotations are set outright; -1.5707964 is a quarter turn of both hind legs.
        body.f_104201_ += 3.0F;
        body.f_104202_ += 0.5F;
        body.f_104203_ = -0.55F;
        mane.f_104201_ += 2.0F;
        head.f_104201_ += 2.0F;
        this.rightHindLeg.f_104201_ = this.leftHindLeg.f_104201_ = 23.0F;
        this.rightHindLeg.f_104202_ = this.leftHindLeg.f_104202_ = 3.0F;
        this.rightHindLeg.f_104203_ = this.leftHindLeg.f_104203_ = -1.5707964F;
        tail.f_104201_ += 6.5F;
        tail.f_104203_ = -0.15F; // tucked low, over the haunches
    }

    @Override
    protected void lie() {
        // Lying lowers the head 6 and the mane 6.5 against the body's 5.5, and turns all four legs
        // a quarter turn with their pivots at y 23.
        body.f_104201_ += 5.5F;
        mane.f_104201_ += 6.5F;
        head.f_104201_ += 6.0F;
        this.rightFrontLeg.f_104201_ = this.leftFrontLeg.f_104201_ = this.rightHindLeg.f_104201_ = this.leftHindLeg.f_104201_ = 23.0F;
        this.rightFrontLeg.f_104203_ = this.leftFrontLeg.f_104203_ = this.rightHindLeg.f_104203_ = this.leftHindLeg.f_104203_ = -1.5707964F;
        tail.f_104201_ += 7.5F;
        tail.f_104203_ = -0.1F;
    }

    /**
     * Cat bow: neck drops low and the neck-mounted parts (mane, collar, scarf)
     * follow so they stay attached to the neck, not floating in midair.
     */
    @Override
    protected void playBow() {
        // The base bow runs first; the mane is then lowered 2 and tilted 0.25 on top of it.
        super.playBow();
        mane.f_104201_ += 2.0F;
        mane.f_104203_ = 0.25F;
    }

    @Override protected float happyTailLift() { return 0.4F; }
    @Override protected float crawlDrop() { return 2.5F; }
    /**
     * Matches the 6-tall leg cubes in createBodyLayer.
     */
    @Override protected float legLength() { return 6.0F; } // cat model has shorter legs
    /**
     * Whatever drop the base class passes is added to the mane, and with it to the collar and
     * scarf that are its children.
     */
    @Override protected void lowerExtras(float drop) { mane.f_104201_ += drop; }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount,
                      float ageInTicks, float netHeadYaw, float headPitch) {
        // The base animation runs first, so every change below overrides or adds to its result.
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // The cat head is proportionally large: inflate it a touch.
        this.head.f_233555_ = 1.2F;
        this.head.f_233554_ = 1.2F;
        this.head.f_233553_ = 1.2F;

        // Leg swing: phase-offset gait when moving fast, diagonal trot otherwise.
        if (onFeet() && currentEmote() != WolfEmote.PLAY) {
            float swing = limbSwing * 0.6662F;
            // Above 0.8 the hind legs are only 0.3 apart, and each front leg runs half a cycle
            // behind the hind leg on its side. This gives a staggered gait instead of diagonal
            // pairs.
            if (limbSwingAmount > 0.8F) {
                leftHindLeg.f_104203_ = Mth.m_14089_(swing) * limbSwingAmount;
                rightHindLeg.f_104203_ = Mth.m_14089_(swing + 0.3F) * limbSwingAmount;
                leftFrontLeg.f_104203_ = Mth.m_14089_(swing + 3.1415927F + 0.3F) * limbSwingAmount;
                rightFrontLeg.f_104203_ = Mth.m_14089_(swing + 3.1415927F) * limbSwingAmount;
            } else {
                leftHindLeg.f_104203_ = Mth.m_14089_(swing) * limbSwingAmount;
                rightHindLeg.f_104203_ = Mth.m_14089_(swing + 3.1415927F) * limbSwingAmount;
                leftFrontLeg.f_104203_ = Mth.m_14089_(swing + 3.1415927F) * limbSwingAmount;
                rightFrontLeg.f_104203_ = Mth.m_14089_(swing) * limbSwingAmount;
            }
        }

        // Expressive tail. Key off the lift super() applied to the base tail.
        boolean tailUp = tail.f_104203_ > 0.3F;
        // Mid and tip segments are scaled 0.85 and 0.65 on the same two scale fields, reset every
        // frame.
        this.tailMid.f_233554_ = this.tailMid.f_233553_ = 0.85F;
        this.tailTip.f_233554_ = this.tailTip.f_233553_ = 0.65F;
        // swish advances 0.07 per tick, about 90 ticks per full cycle; the tip uses the same wave
        // 0.8 later, so it trails the mid segment.
        float swish = ageInTicks * 0.07F;
        // Up: gentle rump-driven swish; down: near-still.
        this.tailMid.f_104203_ = tailUp
                ? -0.5F + 0.25F * Mth.m_14089_(limbSwing) * limbSwingAmount + Mth.m_14031_(swish * 1.4F) * 0.06F
                : 0.05F;
        // A raised tail curls the tip further (-0.7) than the mid segment (-0.5), while a lowered
        // tail holds small fixed angles.
        this.tailTip.f_104203_ = tailUp
                ? -0.7F + Mth.m_14031_(swish * 1.4F - 0.8F) * 0.10F
                : 0.10F;
        // Side sway runs whether the tail is up or down, with the tip swinging wider (0.22 against
        // 0.15).
        this.tailMid.f_104204_ = Mth.m_14031_(swish) * 0.15F;
        this.tailTip.f_104204_ = Mth.m_14031_(swish - 0.8F) * 0.22F;

        // Expressive jaw: emotes open it; the tongue shows when it is open wide.
        float targetOpen = switch (currentEmote()) {
            case HOWL -> 0.50F;
            case GROWL -> 0.45F + Mth.m_14031_(ageInTicks * 2.5F) * 0.04F;
            case PLAY -> 0.12F; // playful pant
            case BEG -> 0.30F;
            default -> 0.0F;
        };
        // The jaw angle is set outright each frame, so it closes as soon as the emote ends. The
        // tongue shows for HOWL, GROWL and BEG but not for PLAY at 0.12.
        this.jaw.f_104203_ = targetOpen;
        this.tongue.f_104207_ = targetOpen > 0.2F;

        // Gentle ear-flicks: mostly still with sudden quick twitches.
        float twitch = Mth.m_14031_(ageInTicks * 0.9F)
                * Math.max(0.0F, Mth.m_14031_(ageInTicks * 0.05F + wolf.m_19879_()) - 0.9F) * 6.0F;
        // The gate is zero unless the slow wave exceeds 0.9, so twitches are brief. With the wave
        // peaking at 1, twitch is at most 0.1 * 6 = 0.6, which moves the right ear up to 0.24 and
        // the left ear 0.15 the other way. Adding m_19879_ shifts each wolf's timing.
        this.rightEar.f_104205_ += twitch * 0.4F;
        this.leftEar.f_104205_ -= twitch * 0.25F;
    }
}
