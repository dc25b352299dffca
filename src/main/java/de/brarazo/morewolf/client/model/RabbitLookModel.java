/*
 * Builds and animates a rabbit-shaped look for the custom wolf entity on top of the LookWolfModel
 * hooks. createBodyLayer defines the mesh, and the constructor looks up parts by the names it
 * creates, so the two must stay in step. The sit, lie, sleep and sizing hooks give the base class
 * rabbit-specific offsets. The per-frame animation method first lets the base class pose
 * everything, then layers flight, hopping, resting ears, sleep breathing, an idle head bob and an
 * ear twitch over that result, in that order.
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
 * Bunny look built on the {@link LookWolfModel} base.
 *
 * <p>Rabbit specialisation:</p>
 * <ul>
 *   <li>Tall ears that lie flat while resting and twitch now and then.</li>
 *   <li>Hopping gait while on its feet.</li>
 *   <li>Own sit, lie and sleep poses.</li>
 * </ul>
 */
public class RabbitLookModel extends LookWolfModel {

    /**
     * Layer key built from the morewolf namespace, the rabbit_look path and the layer name main.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("morewolf", "rabbit_look"), "main");

    /**
     * Mane and hips are held here so the rabbit hooks can move them along with the head, body,
     * tail and legs inherited from the base class.
     */
    private final ModelPart mane;
    private final ModelPart hips;
    /**
     * Ears are children of the head, so they inherit its movement and its enlarged size; the
     * values written to them are relative to the head.
     */
    private final ModelPart leftEar;
    private final ModelPart rightEar;

    /**
     * Each lookup uses a name created in createBodyLayer, and the ears are fetched from the head
     * rather than the root because they were added under it; renaming a part in only one of the
     * two places breaks the lookup.
     */
    public RabbitLookModel(ModelPart root) {
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        this.mane = root.m_171324_("mane");
        this.hips = root.m_171324_("hips");
        this.leftEar = head.m_171324_("left_ear");
        this.rightEar = head.m_171324_("right_ear");
    }

    /**
     * Rabbit mesh: small head with long ears, separate hips and short legs.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Head pivot sits at height 15.5 and 5 units forward; every other head piece below is
        // placed relative to this pivot.
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.5F, -2.5F, -2.5F, 5.0F, 5.0F, 5.0F),
                PartPose.m_171419_(0.0F, 15.5F, -5.0F));
        // The two ears use the same box, mirrored: x pivots of -1.5 and 1.5 and z tilts of -0.15
        // and 0.15 in opposite directions.
        head.m_171599_("left_ear",
                CubeListBuilder.m_171558_().m_171514_(20, 0).m_171481_(-1.0F, -6.0F, -0.5F, 2.0F, 6.0F, 1.0F),
                PartPose.m_171423_(-1.5F, -2.3F, 0.0F, 0.1F, 0.0F, -0.15F));
        head.m_171599_("right_ear",
                CubeListBuilder.m_171558_().m_171514_(26, 0).m_171481_(-1.0F, -6.0F, -0.5F, 2.0F, 6.0F, 1.0F),
                PartPose.m_171423_(1.5F, -2.3F, 0.0F, 0.1F, 0.0F, 0.15F));
        head.m_171599_("bow",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 39).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                        .m_171514_(42, 39).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)
                        .m_171514_(50, 39).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171423_(2.0F, -2.5F, -1.5F, 0.0F, 0.0F, 0.3F));
        head.m_171599_("flower_crown",
                CubeListBuilder.m_171558_().m_171514_(0, 47).m_171481_(-3.5F, -3.0F, -3.5F, 7.0F, 1.0F, 6.0F),
                PartPose.f_171404_);
        head.m_171599_("crown",
                CubeListBuilder.m_171558_().m_171514_(26, 47).m_171481_(-1.5F, -4.5F, -2.5F, 3.0F, 2.0F, 3.0F),
                PartPose.f_171404_);

        PartDefinition mane = root.m_171599_("mane",
                CubeListBuilder.m_171558_().m_171514_(46, 10).m_171481_(-2.0F, -1.5F, -1.0F, 4.0F, 3.0F, 2.0F),
                PartPose.m_171419_(0.0F, 19.0F, -4.5F));
        addCollar(mane, 64, 0, -3.5F, -3.5F, -1.0F, 7, 7);
        mane.m_171599_("scarf",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 39).m_171481_(-4.5F, 0.0F, -3.0F, 9.0F, 2.0F, 6.0F)
                        .m_171514_(30, 39).m_171481_(1.0F, 1.0F, -3.25F, 2.0F, 4.0F, 1.0F),
                PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(0, 10).m_171481_(-2.5F, -2.5F, -3.5F, 5.0F, 5.0F, 7.0F),
                PartPose.m_171419_(0.0F, 18.5F, -1.5F));
        // Hips are a separate root part behind the body, so the pose and hop code can move them
        // independently of the body.
        root.m_171599_("hips",
                CubeListBuilder.m_171558_().m_171514_(24, 10).m_171481_(-3.0F, -3.0F, -2.5F, 6.0F, 6.0F, 5.0F),
                PartPose.m_171419_(0.0F, 19.5F, 2.5F));

        addHorns(head, 38, 47, 4, 42, 47, 1.0F, -2.5F, -1.5F, -0.6F, 0.25F);
        addUnicornHorn(head, 46, 47, 5, -2.5F, -2.5F, 0.45F);
        addWings(body, 0, 54, 28, 54, 8, 6, 2.5F, -2.5F, -2.0F);

        root.m_171599_("tail",
                CubeListBuilder.m_171558_().m_171514_(40, 22).m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 3.0F),
                PartPose.m_171419_(0.0F, 19.0F, 5.2F));
        root.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_().m_171514_(0, 22).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                PartPose.m_171419_(-1.8F, 20.0F, -3.5F));
        root.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_().m_171514_(8, 22).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F),
                PartPose.m_171419_(1.8F, 20.0F, -3.5F));
        // Hind legs are shorter (3 tall) but longer front to back (4) than the front legs, and
        // their pivots sit 1 unit lower, at 21.
        root.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 22).m_171481_(-1.0F, 0.0F, -3.0F, 2.0F, 3.0F, 4.0F),
                PartPose.m_171419_(-2.2F, 21.0F, 3.5F));
        root.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(28, 22).m_171481_(-1.0F, 0.0F, -3.0F, 2.0F, 3.0F, 4.0F),
                PartPose.m_171419_(2.2F, 21.0F, 3.5F));

        // Texture sheet is 128 by 64; the highest UV row used above starts at 54.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /** Rabbit sits upright on a squashed low body. */
    @Override protected void sit() {
        // Offsets add to whatever pose was already set; the hips drop 1.5 and the tail 2.5 against
        // 1 for the body, which lowers the rear, and the body gets a fixed tilt of -0.5.
        body.f_104201_ += 1.0F;
        body.f_104203_ = -0.5F;
        hips.f_104201_ += 1.5F;
        head.f_104201_ += 0.5F;
        mane.f_104201_ += 1.0F;
        tail.f_104201_ += 2.5F;
    }

    /** Loaf: stretched low, head down, legs tucked under the belly. */
    @Override protected void lie() {
        // Head drops 6 against 3 for the body, giving the head-down loaf; legs get fixed heights
        // instead of offsets, so they land in the same place whatever pose came before.
        body.f_104201_ += 3.0F;
        hips.f_104201_ += 1.5F;
        head.f_104201_ += 6.0F;
        mane.f_104201_ += 3.0F;
        tail.f_104201_ += 3.5F;
        leftHindLeg.f_104201_ = rightHindLeg.f_104201_ = 22.5F;
        leftFrontLeg.f_104201_ = rightFrontLeg.f_104201_ = 22.0F;
        // All four legs share the same 0.4 value so they tuck evenly.
        leftFrontLeg.f_233554_ = rightFrontLeg.f_233554_ =
                leftHindLeg.f_233554_ = rightHindLeg.f_233554_ = 0.4F;
    }

    /** Sleep uses the loaf pose. */
    @Override protected void sleep() {
        // Sleep differs from lying only through the ear, head and breathing code in the animation
        // method.
        lie();
    }

    // The short tail does not lift when happy.
    @Override protected float happyTailLift() { return 0.0F; }
    @Override protected float crawlDrop() { return 1.5F; }
    // Short rabbit legs.
    @Override protected float legLength() { return 3.5F; }

    @Override
    protected void lowerExtras(float drop) {
        // Mane and hips take the same drop as the parts lowered by the base class, so the torso
        // pieces stay together.
        mane.f_104201_ += drop;
        hips.f_104201_ += drop;
    }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Base pose runs first; everything below adjusts its result, so later assignments replace
        // base values and later additions stack on them.
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Slightly larger head.
        head.f_233553_ = 1.15F; head.f_233554_ = 1.15F; head.f_233555_ = 1.15F;

        WolfEmote emote = currentEmote();
        // Flight posing applies only while no emote is active; hopping is skipped in the sitting
        // pose and during the play emote.
        if (isFlying() && emote == WolfEmote.NONE) {
            // Legs and ears swept while flying.
            leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = 0.9F;
            leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = -0.7F;
            leftEar.f_104203_ = rightEar.f_104203_ = 0.6F;
        } else if (onFeet() && !isSittingPose() && emote != WolfEmote.PLAY) {
            // Bunny hopping.
            float hop = Mth.m_14031_(limbSwing * 0.6F);
            float lift = Math.abs(hop) * 2.5F * limbSwingAmount;
            body.f_104201_ -= lift;
            hips.f_104201_ -= lift;
            head.f_104201_ -= lift;
            mane.f_104201_ -= lift;
            tail.f_104201_ -= lift;
            leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = -hop * 0.9F * limbSwingAmount;
            leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = hop * 0.7F * limbSwingAmount;
            // Ears lean further with speed: 0.1 when still, 0.5 at full swing amount.
            leftEar.f_104203_ = rightEar.f_104203_ = 0.1F + limbSwingAmount * 0.4F;
        }

        // Runs after the movement branches, so resting ear and head values replace whatever flight
        // or hopping set.
        if (emote == WolfEmote.SLEEP || emote == WolfEmote.LIE || emote == WolfEmote.CURL) {
            // Ears laid flat and out to the sides while resting.
            leftEar.f_104203_ = rightEar.f_104203_ = 1.35F;
            leftEar.f_104205_ = -0.25F;
            rightEar.f_104205_ = 0.25F;
            leftEar.f_104201_ = rightEar.f_104201_ = -1.5F;
            // Sleep tips the head 0.45, lying and curling 0.2.
            head.f_104203_ = emote == WolfEmote.SLEEP ? 0.45F : 0.2F;
            head.f_104201_ -= 0.8F;
            tail.f_104203_ = 0.0F;
            if (emote == WolfEmote.SLEEP) {
                // Sleep breathing: a slow scale pulse on body and hips.
                float breath = Mth.m_14031_(ageInTicks * 0.08F) * 0.12F;
                body.f_233553_ = hips.f_233553_ = 1.0F + breath * 0.15F;
                body.f_233554_ = hips.f_233554_ = 1.0F + breath * 0.15F;
                return; // no idle head bob or ear twitch while asleep
            }
        }
        // Small idle head bob that fades out while moving.
        head.f_104203_ += Mth.m_14031_(ageInTicks * 1.3F) * 0.02F * (1.0F - Math.min(1.0F, limbSwingAmount));

        // Occasional ear twitch, phase-shifted per entity.
        float twitch = Mth.m_14031_(ageInTicks * 0.9F) * Math.max(0.0F,
                Mth.m_14031_(ageInTicks * 0.05F + wolf.m_19879_()) - 0.9F) * 6.0F;
        // The head bob above is 0.02 when standing still, 0.01 at swing amount 0.5 and zero from 1
        // upward. The twitch gate is zero unless the slow sine exceeds 0.9, which holds for about
        // a seventh of each 126-tick cycle. At its peak the gate is 0.1, and times 6 that gives
        // 0.6, so the right ear moves up to 0.3 and the left up to 0.18 the opposite way.
        rightEar.f_104205_ += twitch * 0.5F;
        leftEar.f_104205_ -= twitch * 0.3F;
    }
}
