/*
 * Poses and draws a four-legged wolf rig for CustomWolfEntity. Static helpers add horn, unicorn
 * horn, collar and wing parts to a subclass mesh, and the constructor then looks each named part
 * up, so every subclass mesh must define all of those names. Each frame m_6839_ copies entity
 * state into fields, and m_6973_ reads them. It picks one base pose, optionally adds the crawl,
 * then layers head look, emote tweaks and tail wag on top. The collar is hidden during the normal
 * draw and shows only through renderCollar, which uses the same f_102610_ transform as m_7695_.
 */
package de.brarazo.morewolf.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.WolfEmote;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Shared skeleton for MoreWolf's wolf models.
 *
 * <p>Subclasses build the geometry with the same part names and supply the
 * species-specific poses: {@link #sit()} and {@link #lie()} are abstract,
 * {@link #legLength()} is the un-crawled leg length and {@link #crawlDrop()}
 * the crawl offset. {@link #crawl()} lowers the body by that drop and
 * shortens the legs' runtime {@code yScale} by the same amount so the paws
 * stay on the ground. Worn accessories, horns and wings are toggled per
 * {@link WolfLook}.
 */
public abstract class LookWolfModel extends EntityModel<CustomWolfEntity> {

    /**
     * Kept so m_6973_ can process every part under it and m_7695_ can draw the whole rig in one
     * call.
     */
    protected final ModelPart root;
    protected final ModelPart head;
    protected final ModelPart body;
    protected final ModelPart tail;
    protected final ModelPart rightHindLeg;
    protected final ModelPart leftHindLeg;
    protected final ModelPart rightFrontLeg;
    protected final ModelPart leftFrontLeg;

    private final ModelPart bow;
    private final ModelPart scarf;
    private final ModelPart flowerCrown;
    private final ModelPart crown;
    private final ModelPart collarParent;
    private final ModelPart collar;

    private final ModelPart leftHorn;
    private final ModelPart rightHorn;
    private final ModelPart unicornHorn;
    private final ModelPart rightFeatherWing;
    private final ModelPart leftFeatherWing;
    private final ModelPart rightBatWing;
    private final ModelPart leftBatWing;

    /**
     * Frame state written by m_6839_ and read by m_6973_ and the pose helpers; m_6839_ has to run
     * first each frame or posing uses the previous frame's values.
     */
    private float headRoll;
    private boolean sitting;
    private boolean crawling;
    private boolean flying;
    private boolean swimming;
    private boolean interested;
    private WolfEmote emote = WolfEmote.NONE;
    /**
     * Resting wing roll in radians: the right wings get -WING_LIFT and the left +WING_LIFT, and
     * the flap in m_6973_ moves both pairs around that rest.
     */
    private static final float WING_LIFT = 0.55F;

    /** The scarf and the collar are looked up under the given parent parts. */
    protected LookWolfModel(ModelPart root, ModelPart scarfParent, ModelPart collarParent) {
        this.root = root;
        // Every lookup is by name, so the subclass mesh must provide each of these; the
        // accessories and horns are children of head, the wings children of body.
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.tail = root.m_171324_("tail");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.bow = head.m_171324_("bow");
        this.flowerCrown = head.m_171324_("flower_crown");
        this.crown = head.m_171324_("crown");
        this.scarf = scarfParent.m_171324_("scarf");
        // Kept so renderCollar can apply this parent's transform before drawing the collar on its
        // own.
        this.collarParent = collarParent;
        this.collar = collarParent.m_171324_("collar");
        this.leftHorn = head.m_171324_("left_horn");
        this.rightHorn = head.m_171324_("right_horn");
        this.unicornHorn = head.m_171324_("unicorn_horn");
        this.rightFeatherWing = body.m_171324_("right_feather_wing");
        this.leftFeatherWing = body.m_171324_("left_feather_wing");
        this.rightBatWing = body.m_171324_("right_bat_wing");
        this.leftBatWing = body.m_171324_("left_bat_wing");
    }

    /** Horn + tip on each side; only the offsets differ per model. */
    protected static void addHorns(PartDefinition head, int u, int v, int length, int tipU, int tipV,
                                   float offsetX, float offsetY, float offsetZ, float hornPitch, float outward) {
        // Side -1 builds left_horn at -offsetX with roll -outward, side 1 the mirrored right_horn;
        // with NobleWolfModel's values (offsetX 1.2, outward 0.25) the horns pivot at x -1.2 and
        // 1.2, rolled -0.25 and 0.25.
        for (int side : new int[]{-1, 1}) {
            PartDefinition horn = head.m_171599_(side < 0 ? "left_horn" : "right_horn", CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(-0.5F, -length, -0.5F, 1.0F, length, 1.0F), PartPose.m_171423_(side * offsetX, offsetY, offsetZ, hornPitch, 0.0F, side * outward));
            // The 2-unit tip hangs from the horn's upper end at y = -length and bends by -0.7
            // relative to the horn.
            horn.m_171599_("tip", CubeListBuilder.m_171558_().m_171514_(tipU, tipV).m_171481_(-0.5F, -2.0F, -0.5F, 1.0F, 2.0F, 1.0F), PartPose.m_171423_(0.0F, -length, 0.0F, -0.7F, 0.0F, 0.0F));
        }
    }

    protected static void addUnicornHorn(PartDefinition head, int u, int v, int length, float offsetY, float offsetZ, float hornPitch) {
        // One horn centred on x 0, its box rising from the pivot by length units.
        head.m_171599_("unicorn_horn", CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(-0.5F, -length, -0.5F, 1.0F, length, 1.0F), PartPose.m_171423_(0.0F, offsetY, offsetZ, hornPitch, 0.0F, 0.0F));
    }

    protected static void addCollar(PartDefinition neckArea, int u, int v, float originX, float originY, float originZ, int sizeX, int sizeY) {
        // The box is one unit deep and the pose is the identity, so the origin arguments alone
        // place it inside neckArea.
        neckArea.m_171599_("collar", CubeListBuilder.m_171558_().m_171514_(u, v).m_171481_(originX, originY, originZ, sizeX, sizeY, 1.0F), PartPose.f_171404_);
    }

    protected static void addWings(PartDefinition body, int featherU, int featherV, int batU, int batV, int size, int fold,
                                   float offsetX, float offsetY, float offsetZ) {
        // Feather and bat pairs share size, fold and offsets and differ only in texture origin;
        // m_6973_ decides which pair is visible.
        String[] names = {"feather", "bat"};
        int[][] uv = {{featherU, featherV}, {batU, batV}};
        for (int i = 0; i < names.length; i++) {
            body.m_171599_("right_" + names[i] + "_wing", CubeListBuilder.m_171558_().m_171514_(uv[i][0], uv[i][1]).m_171481_(0.0F, -0.5F, 0.0F, size, 1.0F, fold), PartPose.m_171423_(offsetX, offsetY, offsetZ, 0.0F, -0.35F, -WING_LIFT));
            // The left box spans -size to 0, is texture-mirrored, pivots at -offsetX and negates
            // yaw and roll, making it a reflection of the right wing.
            body.m_171599_("left_" + names[i] + "_wing", CubeListBuilder.m_171558_().m_171514_(uv[i][0], uv[i][1]).m_171480_().m_171481_(-size, -0.5F, 0.0F, size, 1.0F, fold), PartPose.m_171423_(-offsetX, offsetY, offsetZ, 0.0F, 0.35F, WING_LIFT));
        }
    }

    /** The seated pose; each species poses its own body, legs and tail. */
    protected abstract void sit();

    /** The lying pose; each species poses its own body, legs and tail. */
    protected abstract void lie();

    /** The lying pose with the head lowered and the hind legs shifted sideways. */
    protected void sleep() {
        // Starts from the species lie pose, then lowers the head by 1.6 and spreads the hind legs
        // 1.2 to each side.
        lie();
        head.f_104201_ += 1.6F;
        rightHindLeg.f_104200_ -= 1.2F;
        leftHindLeg.f_104200_ += 1.2F;
    }

    protected boolean isFlying() {
        return flying;
    }

    protected boolean isSwimming() {
        return swimming;
    }

    protected WolfEmote currentEmote() {
        return emote;
    }

    protected boolean isSittingPose() {
        return sitting;
    }

    protected boolean onFeet() {
        // False while sitting or during any of the ground emotes LIE, SLEEP and CURL.
        return !sitting && emote != WolfEmote.LIE && emote != WolfEmote.SLEEP && emote != WolfEmote.CURL;
    }

    /** How far crawling lowers the rig; the legs then shrink by the same drop. */
    protected float crawlDrop() {
        return 3.0F;
    }

    /**
     * The full leg length the geom draws, un-crawled; a model rewiring its
     * legs must return the new length here so {@link #crawl()} keeps the
     * paws on the ground from the model's own numbers.
     */
    protected float legLength() {
        return 7.0F;
    }

    /** Species-specific crawl compensation (an extra mane, say). */
    protected void lowerExtras(float drop) {
    }

    /**
     * Belly-crawl pose: lower the body, head and tail by {@link #crawlDrop()},
     * and shrink the legs by the same drop so the paws stay on the ground.
     */
    protected void crawl() {
        float drop = crawlDrop();
        body.f_104201_ += drop;
        // The head drops half a unit more than the body and tips down 0.3; the tail tilts by 0.4.
        head.f_104201_ += drop + 0.5F;
        head.f_104203_ += 0.3F;
        tail.f_104201_ += drop;
        tail.f_104203_ += 0.4F;
        lowerExtras(drop);
        // With the defaults, (7 - 3) / 7 ≈ 0.571: a 7-unit leg pushed down 3 and scaled to about 4
        // units ends at the height the unscaled leg reached.
        float stretch = (legLength() - drop) / legLength();
        for (ModelPart leg : new ModelPart[]{rightHindLeg, leftHindLeg, rightFrontLeg, leftFrontLeg}) {
            leg.f_104201_ += drop;
            leg.f_233554_ = stretch;
        }
    }

    /** The play-bow pose: body tilted, head lowered, forelegs forward. */
    protected void playBow() {
        // Body pitch is assigned outright, while the head and foreleg heights are offsets added to
        // the current pose.
        body.f_104203_ = 0.25F;
        head.f_104201_ += 2.0F;
        leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = -0.9F;
        leftFrontLeg.f_104201_ += 1.0F;
        rightFrontLeg.f_104201_ += 1.0F;
    }

    /** Extra tail lift when the wag is a happy one. */
    protected abstract float happyTailLift();

    @Override
    public void m_6839_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float partialTick) {
        // Head roll is sampled with partialTick, so it is interpolated between ticks.
        this.headRoll = wolf.m_30448_(partialTick);
        this.emote = wolf.getEmote();
        this.crawling = wolf.isCrawling();
        this.flying = wolf.isFlying();
        this.swimming = wolf.isSwimmingPose();
        // True for the entity's own sit state or any emote whose isSitting reports so; m_6973_
        // gives it priority over every other base pose.
        this.sitting = wolf.m_21825_() || emote.isSitting();
        // Drives the fast tail wag; PLAY and DANCE count as interested even when the entity flag
        // is off.
        this.interested = wolf.m_30429_() || emote == WolfEmote.PLAY || emote == WolfEmote.DANCE;
    }

    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part under root goes through m_233569_ before posing; the relative += steps below
        // depend on starting from that state on each call rather than piling up across frames.
        root.m_171331_().forEach(ModelPart::m_233569_);
        // Leg scales go back to 1 here because crawl and the CURL emote change them.
        rightFrontLeg.f_233554_ = leftFrontLeg.f_233554_ = rightHindLeg.f_233554_ = leftHindLeg.f_233554_ = 1.0F;
        // Hidden for the main draw; renderCollar shows it only during its own pass.
        collar.f_104207_ = false;

        WolfLook look = wolf.getLook();
        // A null look falls back to NONE for accessory, horns and wings alike, which hides every
        // optional part.
        WolfLook.Accessory accessory = look == null ? WolfLook.Accessory.NONE : look.accessory();
        bow.f_104207_ = accessory == WolfLook.Accessory.BOW;
        scarf.f_104207_ = accessory == WolfLook.Accessory.SCARF;
        flowerCrown.f_104207_ = accessory == WolfLook.Accessory.FLOWER_CROWN;
        crown.f_104207_ = accessory == WolfLook.Accessory.CROWN;
        WolfLook.Horns horns = look == null ? WolfLook.Horns.NONE : look.horns();
        // Each flag compares against a different enum value, so at most one accessory, one horn
        // style and one wing style are visible.
        leftHorn.f_104207_ = rightHorn.f_104207_ = horns == WolfLook.Horns.HORNS;
        unicornHorn.f_104207_ = horns == WolfLook.Horns.UNICORN;
        WolfLook.Wings wings = look == null ? WolfLook.Wings.NONE : look.wings();
        rightFeatherWing.f_104207_ = leftFeatherWing.f_104207_ = wings == WolfLook.Wings.FEATHER;
        rightBatWing.f_104207_ = leftBatWing.f_104207_ = wings == WolfLook.Wings.BAT;

        // A slow idle sway of up to 0.08 plus a stride term scaled by limbSwingAmount; standing
        // still with amount 0 leaves only the idle part.
        float flap = Mth.m_14031_(ageInTicks * 0.12F) * 0.08F + Mth.m_14031_(limbSwing * 0.6F) * 0.25F * limbSwingAmount;
        // Right wings subtract and left wings add, so both move the same way relative to their
        // mirrored rest rolls.
        rightFeatherWing.f_104205_ -= flap; rightBatWing.f_104205_ -= flap;
        leftFeatherWing.f_104205_ += flap;
        leftBatWing.f_104205_ += flap;

        // Base pose priority: sitting, then SLEEP or CURL, then LIE, then PLAY, otherwise the
        // walking gait.
        if (sitting) {
            sit();
        } else if (emote == WolfEmote.SLEEP || emote == WolfEmote.CURL) {
            sleep();
        } else if (emote == WolfEmote.LIE) {
            lie();
        } else if (emote == WolfEmote.PLAY) {
            playBow();
        } else {
            // Diagonal leg pairs share a phase and the other pair is offset by pi; the swing
            // amplitude is 1.4 times limbSwingAmount.
            float legSwing = limbSwing * 0.6662F;
            rightHindLeg.f_104203_ = Mth.m_14089_(legSwing) * 1.4F * limbSwingAmount;
            leftHindLeg.f_104203_ = Mth.m_14089_(legSwing + 3.1415927F) * 1.4F * limbSwingAmount;
            rightFrontLeg.f_104203_ = Mth.m_14089_(legSwing + 3.1415927F) * 1.4F * limbSwingAmount;
            leftFrontLeg.f_104203_ = Mth.m_14089_(legSwing) * 1.4F * limbSwingAmount;
        }
        // Crawl is added only on top of the gait, with no emote and not sitting, so it is not
        // combined with an emote or the seated pose.
        if (crawling && !sitting && emote == WolfEmote.NONE) {
            crawl();
        }

        // Look pitch and yaw come in degrees and are scaled by pi/180 to radians, then added to
        // whatever the pose already set.
        head.f_104203_ += headPitch * 0.017453292F;
        head.f_104204_ += netHeadYaw * 0.017453292F;
        head.f_104205_ += headRoll;

        switch (emote) {
            // HOWL assigns the pitch outright, discarding the look pitch added above.
            case HOWL -> head.f_104203_ = -0.9F;
            case GROWL -> {
                head.f_104203_ += 0.35F;
                head.f_104201_ += 1.0F;
                // A fast tremble of up to ±0.04 radians on the head roll.
                head.f_104205_ += Mth.m_14031_(ageInTicks * 2.5F) * 0.04F;
                tail.f_104203_ -= 0.4F;
            }
            case BEG -> {
                head.f_104205_ += 0.35F;
            }
            case DANCE -> {
                // bob runs from -1 to 1, so the head rolls between 0.2 and 0.5 and rises up to 0.6
                // at the peaks, while the right foreleg is held near -0.9 and waves at twice the
                // bob rate.
                float bob = Mth.m_14031_(ageInTicks * 0.25F);
                head.f_104205_ += 0.35F + bob * 0.15F;
                head.f_104201_ -= 0.6F * Math.abs(bob);
                rightFrontLeg.f_104203_ = -0.9F + Mth.m_14031_(ageInTicks * 0.5F) * 0.25F;
            }
            case SLEEP, CURL -> {
                head.f_104203_ = 0.15F;
                // CURL turns the head by -1.1, shifts it 3 sideways and 3.5 back and shrinks all
                // legs to 0.45; SLEEP only turns it by 0.25.
                head.f_104204_ = emote == WolfEmote.CURL ? -1.1F : 0.25F;
                if (emote == WolfEmote.CURL) {
                    head.f_104200_ += 3.0F;
                    head.f_104202_ += 3.5F;
                    leftFrontLeg.f_233554_ = rightFrontLeg.f_233554_ = leftHindLeg.f_233554_ = rightHindLeg.f_233554_ = 0.45F;
                }
                // Roll is zeroed, so neither the entity's head roll nor the look is tilted while
                // asleep.
                head.f_104205_ = 0.0F;
                // Ranges from 0 to 0.3; the body moves by that amount and the head by half of it.
                float breathing = (1.0F + Mth.m_14031_(ageInTicks * 0.08F)) * 0.15F;
                body.f_104201_ += breathing;
                head.f_104201_ += breathing * 0.5F;
            }
            default -> {
            }
        }

        if (interested) {
            // The interested wag depends on age alone with amplitude 0.55, and the tail lifts by
            // the species' happyTailLift.
            tail.f_104204_ = Mth.m_14031_(ageInTicks * 1.1F) * 0.55F;
            tail.f_104203_ += happyTailLift();
        } else {
            // Otherwise the tail follows the stride, plus a faint 0.06 idle sway.
            tail.f_104204_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.6F * limbSwingAmount + Mth.m_14031_(ageInTicks * 0.1F) * 0.06F;
        }
        if (emote == WolfEmote.SLEEP || emote == WolfEmote.CURL) {
            // Sleeping tails get a fixed yaw, overriding both wag branches.
            tail.f_104204_ = emote == WolfEmote.CURL ? 1.5F : 0.9F;
        }
    }

    /** Renders only the collar, in the baby-scaled transform the body uses. */
    public void renderCollar(PoseStack poseStack, VertexConsumer vertexConsumer,
                             int light, int overlay, float red, float green, float blue) {
        // The push and the matching pop keep the f_102610_ transform and the collarParent
        // transform out of later draws.
        poseStack.m_85836_();
        if (f_102610_) {
            poseStack.m_252880_(0.0F, 0.75F, 0.0F);
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
        }
        this.collarParent.m_104299_(poseStack);
        // Visible only for this draw and hidden again afterwards, so the main render keeps
        // skipping it.
        this.collar.f_104207_ = true;
        this.collar.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, 1.0F);
        this.collar.f_104207_ = false;
        poseStack.m_85849_();
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        // With f_102610_ set, the rig is shifted 0.75 on y and drawn at half scale inside its own
        // push and pop; otherwise root is drawn unchanged.
        if (f_102610_) {
            poseStack.m_85836_();
            poseStack.m_252880_(0.0F, 0.75F, 0.0F);
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            root.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
            poseStack.m_85849_();
        } else {
            root.m_104306_(poseStack, vertexConsumer, light, overlay, red, green, blue, alpha);
        }
    }
}
