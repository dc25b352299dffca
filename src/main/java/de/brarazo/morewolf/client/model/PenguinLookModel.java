/*
 * Builds a penguin-shaped mesh and animates it each frame on top of the LookWolfModel parent.
 * createBodyLayer defines a tree of named parts, and the constructor reads parts back by those
 * same names, so a renamed part in one place must be renamed in the other. The sit, lie, sleep and
 * crawl overrides change part values for those poses. m_6973_ first lets the parent set up the
 * model, then applies its own steps in a fixed order (waddle or flight, flipper tips, jaw, head
 * bob, swimming), where each later step overwrites what earlier ones set.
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

// Penguin Look: upright rounded body, flippers with hinged tips, flat feet
// and a short bill.
public class PenguinLookModel extends LookWolfModel {

    /**
     * Layer key under which createBodyLayer's definition is registered and looked up.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("morewolf", "penguin_look"), "main");

    private final ModelPart mane;
    private final ModelPart jaw;
    private final ModelPart rightFlipperTip;
    private final ModelPart leftFlipperTip;

    public PenguinLookModel(ModelPart root) {
        // the penguin has no ears: map both ear slots onto the mane
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        this.mane = root.m_171324_("mane");
        // The jaw is a child of the head, so it is looked up under the head rather than the root
        // and moves with it.
        this.jaw = this.head.m_171324_("jaw");
        // Each flipper tip hangs under its own front leg, so it inherits the flipper's swing and
        // adds its own bend on top.
        this.rightFlipperTip = root.m_171324_("right_front_leg").m_171324_("flipper_tip");
        this.leftFlipperTip = root.m_171324_("left_front_leg").m_171324_("flipper_tip");
    }

    /**
     * Every part named here must exist for the constructor's lookups, including the bow, crowns,
     * horns and wings that other code may show or hide.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Head: round, with a short bill at the front and a narrow jaw piece
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F)
                        .m_171514_(24, 0).m_171481_(-1.0F, 0.5F, -5.0F, 2.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 11.2F, -0.5F));
        head.m_171599_("jaw",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 3).m_171481_(-1.0F, 0.0F, -2.0F, 2.0F, 1.0F, 2.0F),
                PartPose.m_171419_(0.0F, 1.5F, -3.0F));
        // bow
        head.m_171599_("bow",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 39).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)
                        .m_171514_(42, 39).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)
                        .m_171514_(50, 39).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F),
                PartPose.m_171423_(2.0F, -3.0F, -2.5F, 0.0F, 0.0F, 0.3F));
        head.m_171599_("flower_crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 47).m_171481_(-3.5F, -3.5F, -3.5F, 7.0F, 1.0F, 6.0F),
                PartPose.f_171404_);
        head.m_171599_("crown",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 47).m_171481_(-1.5F, -5.0F, -3.0F, 3.0F, 2.0F, 3.0F),
                PartPose.f_171404_);

        // Mane / collar: a small vest-like shape around the neck
        PartDefinition mane = root.m_171599_("mane",
                CubeListBuilder.m_171558_()
                        .m_171514_(26, 12).m_171481_(-2.5F, -2.0F, -1.0F, 5.0F, 4.0F, 2.0F),
                PartPose.m_171419_(0.0F, 18.0F, -3.2F));
        // The collar, horns, unicorn horn and wings come from helpers outside this file; the
        // numbers passed are texture offsets, sizes and placements for them.
        addCollar(mane, 64, 0, -4.0F, -4.0F, -1.0F, 8, 8);
        mane.m_171599_("scarf",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 39).m_171481_(-4.5F, -5.0F, -3.0F, 9.0F, 2.0F, 6.0F)
                        .m_171514_(30, 39).m_171481_(1.0F, -4.0F, -3.25F, 2.0F, 4.0F, 1.0F),
                PartPose.f_171404_);

        // Body: tall, rounded belly
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 12).m_171481_(-3.5F, -4.5F, -3.0F, 7.0F, 9.0F, 6.0F),
                PartPose.m_171419_(0.0F, 18.5F, 0.0F));

        addHorns(head, 38, 47, 4, 42, 47, 1.0F, -3.0F, -2.0F, -0.6F, 0.25F);
        addUnicornHorn(head, 46, 47, 5, -3.0F, -3.0F, 0.45F);
        addWings(body, 0, 54, 28, 54, 8, 6, 3.0F, -4.0F, -1.0F);

        // Tail stump: a short nub
        root.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 28).m_171481_(-1.5F, 0.0F, -0.5F, 3.0F, 3.0F, 1.0F),
                PartPose.m_171423_(0.0F, 21.0F, 3.0F, 0.4F, 0.0F, 0.0F));

        // Flippers (pivot at shoulder), and flat feet (pivot at hip)
        PartDefinition right = root.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_().m_171514_(32, 0).m_171481_(-0.5F, 0.0F, -1.5F, 1.0F, 4.0F, 3.0F),
                PartPose.m_171423_(-4.0F, 15.5F, 0.0F, 0.0F, 0.0F, 0.15F));
        // The tip's pivot sits 4 units down, exactly the height of the flipper box, so it hinges
        // at the flipper's end.
        right.m_171599_("flipper_tip",
                CubeListBuilder.m_171558_().m_171514_(32, 7).m_171481_(-0.5F, 0.0F, -1.5F, 1.0F, 3.0F, 3.0F),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));
        PartDefinition left = root.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_().m_171514_(40, 0).m_171481_(-0.5F, 0.0F, -1.5F, 1.0F, 4.0F, 3.0F),
                PartPose.m_171423_(4.0F, 15.5F, 0.0F, 0.0F, 0.0F, -0.15F));
        left.m_171599_("flipper_tip",
                CubeListBuilder.m_171558_().m_171514_(40, 7).m_171481_(-0.5F, 0.0F, -1.5F, 1.0F, 3.0F, 3.0F),
                PartPose.m_171419_(0.0F, 4.0F, 0.0F));

        // Hind legs are 1 unit tall and 4 deep, so they read as flat feet rather than legs.
        root.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(16, 28).m_171481_(-1.5F, 0.0F, -3.0F, 3.0F, 1.0F, 4.0F),
                PartPose.m_171419_(-2.0F, 23.0F, 0.5F));
        root.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_().m_171514_(30, 28).m_171481_(-1.5F, 0.0F, -3.0F, 3.0F, 1.0F, 4.0F),
                PartPose.m_171419_(2.0F, 23.0F, 0.5F));

        // Every texture offset used above must fit inside this 128 by 64 sheet.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    @Override
    protected void sit() {
        // Sit adds offsets to the values already there instead of setting them, so it stacks on
        // what the parent set; the hind legs are left alone.
        this.body.f_104201_ += 1.0F;
        this.body.f_104203_ = -0.3F;
        this.head.f_104201_ += 1.0F;
        this.mane.f_104201_ += 1.0F;
        this.tail.f_104201_ += 1.0F;
        this.rightFrontLeg.f_104201_ += 1.0F;
        this.leftFrontLeg.f_104201_ += 1.0F;
    }

    @Override
    protected void lie() {
        // Lie sets absolute values, so it gives the same prone pose whatever ran before it; this
        // is why sleep, crawl and swimming can reuse it. The body is tipped by a quarter turn (pi
        // over 2).
        this.body.f_104203_ = 1.5707964F;
        this.body.f_104201_ = 21.0F;
        this.head.f_104201_ = 21.0F;
        this.head.f_104202_ = -7.0F;
        this.mane.f_104201_ = 22.8F;
        this.mane.f_104202_ = -3.0F;
        this.tail.f_104201_ = 22.0F;
        this.tail.f_104202_ = 5.0F;
        this.tail.f_104203_ = 0.1F;

        this.rightFrontLeg.f_104201_ = this.leftFrontLeg.f_104201_ = 21.5F;
        this.rightFrontLeg.f_104202_ = this.leftFrontLeg.f_104202_ = -2.0F;
        this.rightFrontLeg.f_104203_ = this.leftFrontLeg.f_104203_ = 1.35F;
        // The two flippers get opposite signs so they splay outward on both sides.
        this.rightFrontLeg.f_104205_ = 0.25F;
        this.leftFrontLeg.f_104205_ = -0.25F;

        this.rightHindLeg.f_104201_ = this.leftHindLeg.f_104201_ = 23.0F;
        this.rightHindLeg.f_104202_ = this.leftHindLeg.f_104202_ = 7.5F;
    }

    @Override
    protected void sleep() {
        // Sleep is the lying pose with the head lowered a little further and tilted by 0.3.
        lie();
        this.head.f_104201_ = 21.4F;
        this.head.f_104203_ = 0.3F;
    }

    @Override
    protected void crawl() {
        // Crawling uses the lying pose unchanged.
        lie();
    }

    @Override
    protected float happyTailLift() {
        return 0.2F;
    }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        // The parent runs first; everything below overrides or adds to the values it leaves.
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // waddle: the whole body rolls side to side with the walk cycle
        if (onFeet() && !isSittingPose()) {
            // Flippers hang straight while walking; only their sideways swing moves. For example,
            // with limbSwingAmount 1, sin(phase) at 1 and the idle term at 0, swingAmt is 0.15 +
            // 0.35 = 0.5.
            this.rightFrontLeg.f_104203_ = this.leftFrontLeg.f_104203_ = 0.0F;
            float phase = limbSwing * 0.6662F;
            float swingAmt = 0.15F + Math.abs(Mth.m_14031_(phase)) * 0.35F * limbSwingAmount
                    + Mth.m_14031_(ageInTicks * 0.08F) * 0.03F;
            this.rightFrontLeg.f_104205_ = swingAmt;
            this.leftFrontLeg.f_104205_ = -swingAmt;
            // The roll is added to the body and partly taken back from the head, so the head stays
            // steadier: at full swing the body rolls 0.2 and the head 0.12 the other way.
            float roll = Mth.m_14031_(phase) * 0.2F * limbSwingAmount;
            this.body.f_104205_ += roll;
            this.head.f_104205_ -= roll * 0.6F;
            this.rightHindLeg.f_104203_ = Mth.m_14089_(phase) * 0.7F * limbSwingAmount;
            // Adding pi puts the left foot half a cycle behind the right, so the feet alternate.
            this.leftHindLeg.f_104203_ = Mth.m_14089_(phase + 3.1415927F) * 0.7F * limbSwingAmount;
            // while flying the penguin flaps its flippers wide
            if (isFlying()) {
                // The flap runs from 0.75 to 1.25 whatever the walking speed, and replaces the
                // walking swing set just above.
                float flap = 1.0F + Mth.m_14031_(ageInTicks * 0.6F) * 0.25F;
                this.rightFrontLeg.f_104205_ = flap;
                this.leftFrontLeg.f_104205_ = -flap;
                this.rightHindLeg.f_104203_ = this.leftHindLeg.f_104203_ = 0.4F;
            }
        }

        // flipper tips follow the flippers; they bend while lying or sleeping
        this.head.f_233555_ = this.head.f_233554_ = this.head.f_233553_ = 1.1F;
        // Tips take half the flipper's final swing, so a 0.5 walking swing bends each tip by 0.25,
        // and a flap of 1.0 bends each tip by 0.5.
        this.rightFlipperTip.f_104205_ = this.rightFrontLeg.f_104205_ * 0.5F;
        this.leftFlipperTip.f_104205_ = this.leftFrontLeg.f_104205_ * 0.5F;
        this.rightFlipperTip.f_104203_ = this.leftFlipperTip.f_104203_ =
                (currentEmote() == WolfEmote.LIE || currentEmote() == WolfEmote.SLEEP) ? 0.2F : 0.0F;

        // Only these four emotes open the jaw; every other emote, NONE included, closes it at 0.
        float jaw = switch (currentEmote()) {
            case HOWL -> 0.5F;
            case GROWL -> 0.4F;
            case BEG -> 0.25F;
            case PLAY -> 0.15F;
            default -> 0.0F;
        };
        this.jaw.f_104203_ = jaw;
        // Howling also tips the head back by 0.5 on top of whatever it already had.
        if (currentEmote() == WolfEmote.HOWL) {
            this.head.f_104203_ -= 0.5F;
        }

        // waddling head-bob while walking
        if (onFeet() && !isSittingPose()) {
            // The absolute cosine bobs the head twice per stride, up to 0.5 at full
            // limbSwingAmount and not at all when standing still.
            this.head.f_104201_ += Math.abs(Mth.m_14089_(limbSwing * 0.6662F)) * 0.5F * limbSwingAmount;
        }

        // swimming: prone, flippers beating through the water
        if (isSwimming() && currentEmote() == WolfEmote.NONE) {
            lie();
            float stroke = Mth.m_14031_(ageInTicks * 0.5F);
            this.rightFrontLeg.f_104203_ = this.leftFrontLeg.f_104203_ = 0.6F;
            // The stroke runs from -1 to 1, so the right flipper sweeps from -0.2 to 1.2 while the
            // left mirrors it.
            this.rightFrontLeg.f_104205_ = 0.5F + stroke * 0.7F;
            this.leftFrontLeg.f_104205_ = -0.5F - stroke * 0.7F;
            this.rightHindLeg.f_104203_ = stroke * 0.4F;
            this.leftHindLeg.f_104203_ = -stroke * 0.4F;
            this.head.f_104203_ = 0.0F;
        }
    }
}
