/*
 * Builds and animates a fox-shaped wolf model whose tail count comes from the wolf's look.
 * createBodyLayer bakes the mesh, including WolfLook.MAX_TAILS identical tail chains that all
 * start at one pose, and the constructor looks those parts up by the same names. The sit, lie and
 * playBow overrides and the small hooks reshape the inherited pose. m_6973_ runs the superclass
 * animation first, then sets the mouth, the ears and every tail, starting from the pose the base
 * tail holds at that moment.
 */
package de.brarazo.morewolf.client.model;

import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfLook;
import de.brarazo.morewolf.morph.WolfEmote;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

// A wolf body shaped as a fox, with up to nine tails.
public class FoxLookModel extends LookWolfModel {
    /**
     * Layer key for this mesh; the part names baked by createBodyLayer under it are the same
     * strings the constructor looks up.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            new ResourceLocation("morewolf", "fox_look"), "main");

    // tails[0] is the base "tail" part, the others are "tail_2" .. "tail_9"; each has a mid and a tip
    private final ModelPart mane;
    /**
     * The tongue hangs off the jaw, and the jaw hangs off the head, so opening the jaw carries the
     * tongue with it.
     */
    private final ModelPart jaw;
    private final ModelPart tongue;
    private final ModelPart leftEar;
    private final ModelPart rightEar;
    /**
     * The three tail arrays are index-aligned: entry i of each belongs to the same chain, and all
     * of them are filled in the constructor.
     */
    private final ModelPart[] tails = new ModelPart[WolfLook.MAX_TAILS];
    private final ModelPart[] tailMids = new ModelPart[WolfLook.MAX_TAILS];
    private final ModelPart[] tailTips = new ModelPart[WolfLook.MAX_TAILS];

    /**
     * Reads every named part out of a root baked from createBodyLayer; a name missing from that
     * mesh would fail here.
     */
    public FoxLookModel(ModelPart root) {
        super(root, root.m_171324_("mane"), root.m_171324_("mane"));
        mane = root.m_171324_("mane");
        jaw = head.m_171324_("jaw");
        tongue = jaw.m_171324_("tongue");
        leftEar = head.m_171324_("left_ear");
        rightEar = head.m_171324_("right_ear");
        // Index 0 maps to "tail" and index i to "tail_" + (i + 1), for example i = 1 gives
        // "tail_2", matching the names addTail received.
        for (int i = 0; i < tails.length; i++) {
            tails[i] = root.m_171324_(i == 0 ? "tail" : "tail_" + (i + 1));
            tailMids[i] = tails[i].m_171324_("tail_mid");
            tailTips[i] = tailMids[i].m_171324_("tail_tip");
        }
    }

    /**
     * Adds one three-box tail chain (base, mid, tip) under the given name; every call uses the
     * same pose, so the tails sit on top of each other until m_6973_ spreads them.
     */
    private static void addTail(PartDefinition root, String name) {
        CubeDeformation tailDeformation = new CubeDeformation(0.4F);
        PartDefinition tail = root.m_171599_(name, CubeListBuilder.m_171558_()
                .m_171514_(32, 28).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 7.0F, tailDeformation),
                PartPose.m_171423_(0.0F, 14.8F, 3.8F, -0.35F, 0.0F, 0.0F));

        // The mid box is placed at z 7, which is the depth of the base box, so it starts where the
        // base ends; likewise the tip starts at z 3, the mid's depth.
        PartDefinition tailMid = tail.m_171599_("tail_mid", CubeListBuilder.m_171558_()
                .m_171514_(48, 20).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 3.0F, tailDeformation),
                PartPose.m_171419_(0.0F, 0.0F, 7.0F));

        tailMid.m_171599_("tail_tip", CubeListBuilder.m_171558_()
                .m_171514_(34, 18).m_171488_(-2.0F, -2.0F, 0.0F, 4.0F, 4.0F, 3.0F, tailDeformation),
                PartPose.m_171419_(0.0F, 0.0F, 3.0F));
    }

    /**
     * Bakes the whole mesh, including every decorative piece and all MAX_TAILS tails; m_6973_ only
     * shows or hides the tails.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        CubeDeformation shape = new CubeDeformation(0.25F);

        PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
                // skull + muzzle
                .m_171514_(0, 0).m_171488_(-3.5F, -3.0F, -4.5F, 7.0F, 6.0F, 5.0F, shape)
                .m_171514_(26, 0).m_171481_(-1.5F, 0.5F, -8.5F, 3.0F, 2.0F, 4.0F)
                // side pieces, the right one mirrored
                .m_171514_(40, 0).m_171481_(-4.5F, 0.0F, -3.5F, 1.0F, 3.0F, 3.0F)
                .m_171514_(40, 0).m_171480_().m_171481_(3.5F, 0.0F, -3.5F, 1.0F, 3.0F, 3.0F),
                PartPose.m_171419_(0.0F, 12.5F, -6.5F));

        // jaw and tongue so the mouth can open for emotes
        PartDefinition jaw = head.m_171599_("jaw", CubeListBuilder.m_171558_()
                .m_171514_(48, 12).m_171481_(-1.5F, 0.0F, -3.0F, 3.0F, 1.0F, 3.0F),
                PartPose.m_171419_(0.0F, 2.5F, -5.0F));
        jaw.m_171599_("tongue", CubeListBuilder.m_171558_()
                .m_171514_(48, 16).m_171481_(-1.0F, -1.0F, -3.0F, 2.0F, 1.0F, 3.0F),
                PartPose.m_171419_(0.0F, 0.2F, 0.0F));

        // ears
        head.m_171599_("left_ear", CubeListBuilder.m_171558_()
                .m_171514_(48, 0).m_171481_(-1.5F, -5.0F, 0.0F, 3.0F, 5.0F, 1.0F),
                PartPose.m_171423_(-2.2F, -2.8F, -1.5F, 0.0F, 0.0F, -0.2F));
        head.m_171599_("right_ear", CubeListBuilder.m_171558_()
                .m_171514_(56, 0).m_171481_(-1.5F, -5.0F, 0.0F, 3.0F, 5.0F, 1.0F),
                PartPose.m_171423_(2.2F, -2.8F, -1.5F, 0.0F, 0.0F, 0.2F));
        // decorative: ribbon bow
        head.m_171599_("bow", CubeListBuilder.m_171558_()
                .m_171514_(36, 39).m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 1.0F)   // center knot
                .m_171514_(42, 39).m_171481_(-4.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F)   // left loop
                .m_171514_(50, 39).m_171481_(1.0F, -1.0F, 0.0F, 3.0F, 2.0F, 1.0F),   // right loop
                PartPose.m_171423_(2.0F, -3.0F, -2.0F, 0.0F, 0.0F, 0.3F));
        // decorative: flower crown
        head.m_171599_("flower_crown", CubeListBuilder.m_171558_()
                .m_171514_(0, 47).m_171481_(-3.5F, -3.5F, -5.0F, 7.0F, 1.0F, 6.0F),
                PartPose.f_171404_);
        // decorative: a small crown on top
        head.m_171599_("crown", CubeListBuilder.m_171558_()
                .m_171514_(26, 47).m_171481_(-1.5F, -5.0F, -4.5F, 3.0F, 2.0F, 3.0F),
                PartPose.f_171404_);

        // mane ruff under the head
        PartDefinition mane = root.m_171599_("mane", CubeListBuilder.m_171558_()
                .m_171514_(34, 12).m_171488_(-3.5F, -2.0F, -1.0F, 7.0F, 4.0F, 2.0F, new CubeDeformation(0.4F)),
                PartPose.m_171419_(0.0F, 15.0F, -5.0F));
        // addCollar, addHorns, addUnicornHorn and addWings come from the superclass; their texture
        // offsets reach x 64, which the 128-wide texture set below makes room for.
        addCollar(mane, 64, 0, -4.5F, -4.0F, -1.0F, 9, 8);

        // decorative: scarf wrapped about the upper chest
        mane.m_171599_("scarf", CubeListBuilder.m_171558_()
                .m_171514_(0, 39).m_171481_(-4.5F, 1.0F, -3.0F, 9.0F, 2.0F, 6.0F)       // band across the throat
                .m_171514_(30, 39).m_171481_(1.0F, 2.0F, -3.25F, 2.0F, 4.0F, 1.0F),     // dangling tail end
                PartPose.f_171404_);

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 12).m_171488_(-3.0F, -2.5F, -5.5F, 6.0F, 5.0F, 11.0F, new CubeDeformation(0.3F)),
                PartPose.m_171419_(0.0F, 15.5F, 0.5F));
        // decorative: horns, unicorn horn and wings
        addHorns(head, 38, 47, 4, 42, 47, 1.2F, -3.0F, -3.2F, -0.6F, 0.25F);
        addUnicornHorn(head, 46, 47, 5, -3.0F, -3.8F, 0.45F);
        addWings(body, 0, 54, 28, 54, 8, 6, 2.5F, -2.7F, -3.0F);

        // Uses the same naming rule as the constructor loop; changing one without the other breaks
        // the part lookup.
        for (int i = 0; i < WolfLook.MAX_TAILS; i++) {
            addTail(root, i == 0 ? "tail" : "tail_" + (i + 1));
        }

        root.m_171599_("right_hind_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(-1.8F, 18.0F, 4.0F));
        root.m_171599_("left_hind_leg", CubeListBuilder.m_171558_()
                .m_171514_(8, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(1.8F, 18.0F, 4.0F));
        root.m_171599_("right_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(16, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(-1.8F, 18.0F, -3.5F));
        root.m_171599_("left_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(24, 28).m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F),
                PartPose.m_171419_(1.8F, 18.0F, -3.5F));

        // The texture size given here must cover every texture offset used above.
        return LayerDefinition.m_171565_(mesh, 128, 64);
    }

    /**
     * Seated pose: lowers and tilts the body, drops the mane and head by the same 2.2, and folds
     * the hind legs.
     */
    @Override
    protected void sit() {
        this.body.f_104201_ += 3.0F;
        this.body.f_104202_ += 0.5F;
        this.body.f_104203_ = -0.5F;
        this.mane.f_104201_ += 2.2F;
        this.head.f_104201_ += 2.2F;
        leftHindLeg.f_104201_ = 23.0F;
        rightHindLeg.f_104201_ = 23.0F;
        leftHindLeg.f_104202_ = 3.2F;
        rightHindLeg.f_104202_ = 3.2F;
        // -1.5707964 is a quarter turn, so the hind legs lie flat instead of hanging.
        leftHindLeg.f_104203_ = -1.5707964F;
        rightHindLeg.f_104203_ = -1.5707964F;
        // The tail set here is the base that m_6973_ later copies to every shown tail, so every
        // tail follows this offset.
        this.tail.f_104201_ += 6.5F;
        this.tail.f_104203_ = -0.15F;
    }

    /**
     * Lying pose: every leg is folded a quarter turn, and the tail drops 8, more than it does when
     * sitting.
     */
    @Override
    protected void lie() {
        this.body.f_104201_ += 5.7F;
        this.mane.f_104201_ += 7.0F;
        this.head.f_104201_ += 6.5F;
        leftFrontLeg.f_104201_ = 23.0F;
        rightFrontLeg.f_104201_ = 23.0F;
        leftHindLeg.f_104201_ = 23.0F;
        rightHindLeg.f_104201_ = 23.0F;
        leftFrontLeg.f_104203_ = -1.5707964F;
        rightFrontLeg.f_104203_ = -1.5707964F;
        leftHindLeg.f_104203_ = -1.5707964F;
        rightHindLeg.f_104203_ = -1.5707964F;
        this.tail.f_104201_ += 8.0F;
        this.tail.f_104203_ = -0.1F;
    }

    /**
     * Keeps the inherited bow and then drops and tips the mane so the ruff follows the lowered
     * front.
     */
    @Override
    protected void playBow() {
        super.playBow();
        this.mane.f_104201_ += 2.0F;
        this.mane.f_104203_ = 0.25F;
    }

    @Override protected float happyTailLift() { return 0.5F; }
    @Override protected float crawlDrop() { return 2.5F; }
    @Override protected float legLength() { return 6.0F; }
    /**
     * Moves the mane down by the same drop the superclass applies, keeping the ruff under the
     * lowered head.
     */
    @Override protected void lowerExtras(float drop) { mane.f_104201_ += drop; }

    // fox-only motion layered over the base pose: a mouth that opens per emote, ear twitches,
    // and up to nine tails laid out in rows of three, each swaying on its own phase.
    @Override
    public void m_6973_(CustomWolfEntity wolf, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs first so that the base tail pose read below already holds this frame's inherited
        // pose.
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        WolfLook look = wolf.getLook();
        // A null look gives one tail; otherwise tails() is clamped to 1..MAX_TAILS, so 0 gives 1
        // and any value above the maximum gives MAX_TAILS.
        int tailCount = look == null ? 1 : Math.max(1, Math.min(WolfLook.MAX_TAILS, look.tails()));

        WolfEmote emote = currentEmote();

        // --- muzzle: mouth opens for howl/growl/beg/play ---
        head.f_233555_ = 1.15F;   // snout length
        // Assigned rather than added, so the head scale stays at 1.15 each frame instead of
        // compounding.
        head.f_233554_ = 1.15F;
        head.f_233553_ = 1.15F;
        float gape = 0.02F;
        // Every branch overwrites the 0.02 start: GROWL stays near 0.35 ± 0.04, HOWL is 0.6, BEG
        // is 0.18, PLAY pants between 0.22 and 0.38, SLEEP is 0.
        switch (emote) {
            case GROWL -> gape = 0.35F + Mth.m_14031_(ageInTicks * 2.5F) * 0.04F;   // snarling chatter
            case HOWL -> gape = 0.6F;
            case BEG -> gape = 0.18F;
            case PLAY -> gape = 0.22F + (Mth.m_14031_(ageInTicks * 0.9F) + 1.0F) * 0.08F; // panting
            case SLEEP -> gape = 0.0F;
            default -> gape = 0.02F;
        }
        jaw.f_104203_ = gape;
        // Growl, howl, beg and play all exceed 0.15 and show the tongue; sleep (0) and the default
        // (0.02) hide it.
        tongue.f_104207_ = gape > 0.15F;   // tongue out once the jaw falls

        // --- ears: an occasional twitch ---
        float alert = Mth.m_14031_(ageInTicks * 0.9F) * Math.max(0.0F, Mth.m_14031_(ageInTicks * 0.05F + wolf.m_19879_()) - 0.9F) * 6.0F;
        // The slow sine minus 0.9 is non-zero only when that sine is above 0.9, giving 0..0.1;
        // times 6 that is up to 0.6, and the fast sine swings it between -0.6 and 0.6. The wolf's
        // m_19879_ value offsets the phase per wolf.
        rightEar.f_104205_ += alert * 0.4F;
        leftEar.f_104205_ -= alert * 0.25F;

        // --- tails: thinner and shorter the more there are ---
        float plumage = tailCount == 1 ? 1.0F : tailCount == 2 ? 0.8F : tailCount == 3 ? 0.7F : 0.6F;
        // Thickness is 1.0, 0.8 or 0.7 for one, two or three tails and 0.6 beyond that; length is
        // 0.85, 0.75, then 0.7.
        float tailLength = tailCount == 1 ? 0.85F : tailCount == 2 ? 0.75F : 0.7F;
        // tails[0] is the base tail itself, so read its pose before the loop moves it
        float baseX = tail.f_104200_;
        float baseY = tail.f_104201_;
        float baseZ = tail.f_104202_;
        float baseXRot = tail.f_104203_;
        float baseYRot = tail.f_104204_;
        float baseZRot = tail.f_104205_;
        // Used only when resting: two tails give min(0.34, 2.6) = 0.34 and nine give 2.6 / 8 =
        // 0.325.
        float spread = tailCount != 1 ? Math.min(0.34F, 2.6F / (tailCount - 1)) : 0.0F;
        // sideways gap between columns, based on the widest row
        int widest = Math.min(3, tailCount);
        // For example, two tails give (6 - 3.2) / 1 = 2.8, three give 3.2 / 2 = 1.6, and four or
        // more give 3.6 / 2 = 1.8; one tail has no gap.
        float gap = widest > 1 ? Math.max(1.0F, (6.0F - 4.0F * plumage) / (widest - 1)) : 0.0F;
        // yaw step between neighbouring columns
        float yawStep = tailCount == 1 ? 0.0F : 0.1F;
        // These three emotes take the folded branch below, which skips the row layout and all
        // swaying.
        boolean resting = emote == WolfEmote.SLEEP || emote == WolfEmote.LIE || emote == WolfEmote.CURL;
        // With limbSwingAmount at 1 every sway below is 1.6 times larger.
        float thrill = 1.0F + limbSwingAmount * 0.6F;   // swishes a bit bigger when moving
        for (int i = 0; i < WolfLook.MAX_TAILS; i++) {
            ModelPart segment = tails[i];
            ModelPart tailMid = tailMids[i];
            ModelPart tailTip = tailTips[i];
            boolean shown = i < tailCount;
            segment.f_104207_ = shown;
            // Hidden tails are skipped, so their pose stays whatever it was last set to.
            if (!shown) {
                continue;
            }
            // Centres the index on zero; for three tails the columns are -1, 0 and 1.
            float column = i - (tailCount - 1) / 2.0F;   // negative = left, positive = right
            // start from the base tail's pose
            segment.f_104200_ = baseX;
            segment.f_104201_ = baseY;
            segment.f_104202_ = baseZ;
            segment.f_233554_ = plumage;
            segment.f_233553_ = plumage;
            segment.f_233555_ = tailLength;
            tailMid.f_233554_ = 0.8F;
            tailMid.f_233553_ = 0.8F;
            tailTip.f_233554_ = 0.55F;
            tailTip.f_233553_ = 0.55F;
            if (resting) {
                // asleep or lying: the tails fold flat along the body, fanning only a touch
                segment.f_104203_ = baseXRot;
                // With three tails the fan is column × 0.34 × 1.2, so about ±0.41 around the base
                // yaw.
                segment.f_104204_ = baseYRot + column * spread * 1.2F;
                segment.f_104205_ = baseZRot;
                // a little layering so the tails don't clip into each other
                segment.f_104201_ = baseY - (i % 3) * 0.7F;
                tailMid.f_104203_ = 0.05F;
                tailTip.f_104203_ = 0.05F;
                // tucked in close around the haunches
                tailMid.f_104204_ = 0.35F;
                tailTip.f_104204_ = 0.45F;
                continue;
            }
            // lay the tails out in rows of up to three
            int row = i / 3;
            // For five tails, row 0 holds 3 and row 1 holds the remaining 2, whose rowColumn
            // values are -0.5 and 0.5.
            int rowCount = Math.min(3, tailCount - row * 3);
            float rowColumn = (i % 3) - (rowCount - 1) / 2.0F;
            // Continuing five tails, the gap of 1.8 puts the row-1 tails at ±0.9, and the plumage
            // of 0.6 lifts that row by 1.2.
            segment.f_104200_ = baseX + rowColumn * gap;
            segment.f_104201_ = baseY - row * 2.0F * plumage;
            // each further row sits higher and tilts up more
            segment.f_104203_ = baseXRot + row * 0.3F;
            segment.f_104205_ = baseZRot;
            // each tail bobs gently out of phase with the others
            segment.f_104204_ = baseYRot + rowColumn * yawStep
                    + (float) Math.sin(ageInTicks * 0.06F + i * 0.8F) * 0.10F * thrill;
            // The phase steps 0.8 per tail for yaw and 1.3 for pitch, so neighbouring tails never
            // move together.
            segment.f_104203_ += (float) Math.sin(ageInTicks * 0.08F + i * 1.3F) * 0.07F * thrill;
            float wave = ageInTicks * 0.08F - i * 0.5F;
            // mid and tip follow the wave, the tip lagging behind
            tailMid.f_104204_ = (float) Math.sin(wave) * 0.18F * thrill;
            // The tip runs the same wave 0.9 behind the mid with a larger amplitude (0.28 against
            // 0.18), so the motion trails outward along the tail.
            tailTip.f_104204_ = (float) Math.sin(wave - 0.9F) * 0.28F * thrill;
            tailMid.f_104203_ = -0.1F + (float) Math.sin(wave * 0.9F) * 0.1F;
            tailTip.f_104203_ = -0.15F + (float) Math.sin(wave * 0.9F - 0.8F) * 0.15F;
        }
    }
}
