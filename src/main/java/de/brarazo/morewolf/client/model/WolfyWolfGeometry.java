/*
 * Adds a wolf-shaped set of parts to a root supplied by the caller: a head with snout and ears, a
 * three-segment tail, a body with chest ruff and collar, and four legs with paws. Several main
 * cubes are paired with a same-sized copy inflated by 0.3 to 0.5 at its own texture offset, which
 * adds an outer shell around them. Nothing is kept between calls; the class holds only this static
 * builder and a shared texture size.
 */
package de.brarazo.morewolf.client.model;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Shared mesh builder for the Wolfy wolf geometry.
 */
final class WolfyWolfGeometry {

    /**
     * Shared size of 128; the texture offsets used below reach at most column 58 and row 75.
     */
    static final int TEXTURE_SIZE = 128;

    /**
     * Private constructor keeps this a static-only helper.
     */
    private WolfyWolfGeometry() {}

    static void addParts(PartDefinition root) {
        // Face front is at z -5, so the snout reaching to -8, the nose at -8.3 and the eyes at
        // -5.45 each stand just in front of the surface they sit on instead of inside it.
        PartDefinition head = root.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(34, 17)
                        .m_171481_(-3.0F, -4.0F, -5.0F, 6.0F, 6.0F, 5.0F)
                        .m_171514_(0, 34)
                        .m_171488_(-3.0F, -4.0F, -5.0F, 6.0F, 6.0F, 5.0F, new CubeDeformation(0.3F))
                        // snout
                        .m_171514_(49, 56)
                        .m_171481_(-1.5F, -1.0F, -8.0F, 3.0F, 3.0F, 3.0F)
                        // nose
                        .m_171514_(51, 71)
                        .m_171481_(-0.75F, -1.0F, -8.3F, 1.5F, 1.0F, 0.4F)
                        // eyes
                        .m_171514_(55, 71)
                        .m_171481_(-2.25F, -2.0F, -5.45F, 1.0F, 1.0F, 0.45F)
                        .m_171514_(58, 71)
                        .m_171481_(1.25F, -2.0F, -5.45F, 1.0F, 1.0F, 0.45F),
                PartPose.m_171419_(0.0F, 12.0F, -5.0F));
        // Each ear is a tapering stack of two 2-wide cubes and a 1-wide tip, plus a 0.1-thick
        // panel at z -0.6 just in front of the stack's -0.5 face; the left ear repeats this at
        // mirrored x with its own texture offsets.
        head.m_171599_("right_ear",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 75)
                        .m_171481_(-1.0F, -1.0F, -0.5F, 2.0F, 1.0F, 1.0F)
                        .m_171514_(6, 75)
                        .m_171481_(-1.0F, -2.0F, -0.5F, 2.0F, 1.0F, 1.0F)
                        .m_171514_(12, 75)
                        .m_171481_(-0.5F, -3.0F, -0.5F, 1.0F, 1.0F, 1.0F)
                        .m_171514_(45, 71)
                        .m_171481_(-0.5F, -2.0F, -0.6F, 1.0F, 2.0F, 0.1F),
                PartPose.m_171419_(-2.0F, -4.0F, -3.0F));
        head.m_171599_("left_ear",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 75)
                        .m_171481_(-1.0F, -1.0F, -0.5F, 2.0F, 1.0F, 1.0F)
                        .m_171514_(22, 75)
                        .m_171481_(-1.0F, -2.0F, -0.5F, 2.0F, 1.0F, 1.0F)
                        .m_171514_(28, 75)
                        .m_171481_(-0.5F, -3.0F, -0.5F, 1.0F, 1.0F, 1.0F)
                        .m_171514_(48, 71)
                        .m_171481_(-0.5F, -2.0F, -0.6F, 1.0F, 2.0F, 0.1F),
                PartPose.m_171419_(2.0F, -4.0F, -3.0F));

        // Tail starts tilted by -0.7854, a quarter of pi, and each nested segment sits 3 along z
        // at its parent's end with a further 0.1745 tilt, so the tip ends at about -0.436 overall
        // and turning the base swings the whole chain.
        PartDefinition tail = root.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(24, 65)
                        .m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 3.0F)
                        .m_171514_(34, 65)
                        .m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 3.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(0.0F, 13.0F, 7.0F, -0.7854F, 0.0F, 0.0F));
        PartDefinition tailMiddle = tail.m_171599_("tail_middle",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 65)
                        .m_171481_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 3.0F)
                        .m_171514_(12, 65)
                        .m_171488_(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 3.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(0.0F, 0.0F, 3.0F, 0.1745F, 0.0F, 0.0F));
        tailMiddle.m_171599_("tail_tip",
                CubeListBuilder.m_171558_()
                        .m_171514_(44, 65)
                        .m_171481_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 2.0F)
                        .m_171514_(52, 65)
                        .m_171488_(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.5F)),
                PartPose.m_171423_(0.0F, 0.0F, 3.0F, 0.1745F, 0.0F, 0.0F));

        // Body spans y -3 to 3, so the 0.2-thick belly strip at y 3 lies flush under it; the
        // 7-wide chest ruff overhangs the body front by 1, and the thin patch at z -6.8 sits 0.3
        // in front of the ruff's -6.5 face.
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171481_(-3.0F, -3.0F, -5.5F, 6.0F, 6.0F, 11.0F)
                        .m_171514_(0, 17)
                        .m_171488_(-3.0F, -3.0F, -5.5F, 6.0F, 6.0F, 11.0F, new CubeDeformation(0.4F))
                        .m_171514_(22, 45)
                        .m_171481_(-2.0F, 3.0F, -4.5F, 4.0F, 0.2F, 9.0F)
                        .m_171514_(22, 34)
                        .m_171481_(-3.5F, -4.0F, -6.5F, 7.0F, 7.0F, 4.0F)
                        .m_171514_(0, 45)
                        .m_171488_(-3.5F, -4.0F, -6.5F, 7.0F, 7.0F, 4.0F, new CubeDeformation(0.5F))
                        .m_171514_(0, 71)
                        .m_171481_(-2.0F, -1.0F, -6.8F, 4.0F, 3.5F, 0.3F),
                PartPose.m_171419_(0.0F, 15.0F, 1.5F));
        // Collar is a child of the body at zero offset, so it moves with it; its 7.5-square frame
        // is 0.25 wider on each side than the ruff it wraps.
        body.m_171599_("collar",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 56)
                        .m_171481_(-3.75F, -4.25F, -6.0F, 7.5F, 7.5F, 1.0F),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Each leg is 6.5 tall with a paw starting at 6, overlapping the leg by 0.5 and reaching
        // 0.25 further forward; front legs pivot at z -2.5 and hind legs at 5.
        root.m_171599_("right_front_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(17, 56)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.5F, 2.0F)
                        .m_171514_(9, 71)
                        .m_171481_(-1.0F, 6.0F, -1.25F, 2.0F, 1.0F, 2.25F),
                PartPose.m_171419_(-1.5F, 17.0F, -2.5F));
        root.m_171599_("left_front_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(25, 56)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.5F, 2.0F)
                        .m_171514_(18, 71)
                        .m_171481_(-1.0F, 6.0F, -1.25F, 2.0F, 1.0F, 2.25F),
                PartPose.m_171419_(1.5F, 17.0F, -2.5F));
        root.m_171599_("right_hind_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(33, 56)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.5F, 2.0F)
                        .m_171514_(27, 71)
                        .m_171481_(-1.0F, 6.0F, -1.25F, 2.0F, 1.0F, 2.25F),
                PartPose.m_171419_(-1.5F, 17.0F, 5.0F));
        root.m_171599_("left_hind_leg",
                CubeListBuilder.m_171558_()
                        .m_171514_(41, 56)
                        .m_171481_(-1.0F, 0.0F, -1.0F, 2.0F, 6.5F, 2.0F)
                        .m_171514_(36, 71)
                        .m_171481_(-1.0F, 6.0F, -1.25F, 2.0F, 1.0F, 2.25F),
                PartPose.m_171419_(1.5F, 17.0F, 5.0F));
    }
}
