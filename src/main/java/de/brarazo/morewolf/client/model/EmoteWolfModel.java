/*
 * Poses a wolf from the emote of a CustomWolfEntity, layered on the parent wolf model's animation.
 * Each m_6973_ call lets the parent pose the parts first, then pins the head pivot, resets each
 * f_233554_ value to 1.0F, and may lower the rig for crawling. A switch on the emote then
 * overrides or adds to single part values. Any other wolf is treated as WolfEmote.NONE and is not
 * crawl-checked, so it gets only the parent pose plus these resets.
 */
package de.brarazo.morewolf.client.model;

import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.morph.WolfEmote;

import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Wolf;

public class EmoteWolfModel extends WolfModel<Wolf> {
    private final ModelPart head;
    private final ModelPart realHead;
    private final ModelPart body;
    private final ModelPart upperBody;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart tail;

    public EmoteWolfModel(ModelPart root) {
        super(root);
        this.head = root.m_171324_("head");
        // Looked up under head rather than root, so realHead's f_104205_ tilt is applied on top of
        // whatever pose the head part is given.
        this.realHead = this.head.m_171324_("real_head");
        this.body = root.m_171324_("body");
        this.upperBody = root.m_171324_("upper_body");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.tail = root.m_171324_("tail");
    }

    @Override
    public void m_6973_(Wolf wolf, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(wolf, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The head pivot is set absolutely every frame, so the later += offsets start from the
        // same base each time and do not pile up across frames.
        this.head.m_104227_(-1.0F, 13.5F, -7.0F);

        // Crawl and curl lower these f_233554_ values and nothing else restores them, so all six
        // are set back to 1.0F before any emote runs.
        this.upperBody.f_233554_ = 1.0F;
        this.body.f_233554_ = 1.0F;

        WolfEmote emote = wolf instanceof CustomWolfEntity custom ? custom.getEmote() : WolfEmote.NONE;

        this.rightHindLeg.f_233554_ = 1.0F;
        this.leftHindLeg.f_233554_ = 1.0F;
        this.rightFrontLeg.f_233554_ = 1.0F;
        this.leftFrontLeg.f_233554_ = 1.0F;

        // Crawl/crouch: hunkered low with legs slightly tucked, riding the head pitch
        // set by the base model.
        if (emote == WolfEmote.NONE && !wolf.m_21825_()
                && wolf instanceof CustomWolfEntity crawler && crawler.isCrawling()) {
            float drop = 3.0F;
            this.body.f_104201_ += drop;
            this.upperBody.f_104201_ += drop;
            this.head.f_104201_ += drop + 0.5F;
            this.head.f_104203_ += 0.3F;
            this.tail.f_104201_ += drop;
            for (ModelPart leg : new ModelPart[] { this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg }) {
                leg.f_104201_ += drop;
                // With drop 3.0F each leg's f_233554_ becomes (8 - 3) / 8 = 0.625.
                leg.f_233554_ = (8.0F - drop) / 8.0F;
            }
        }

        switch (emote) {
            case BEG -> {
                this.realHead.f_104205_ += 0.35F;
            }
            // Shared lying base for all three emotes: values are assigned, not added, so the
            // parent pose and the crawl offsets are replaced. Only SLEEP and CURL go on to the
            // extra head pose and breathing.
            case SLEEP, CURL, LIE -> {
                this.body.f_104201_ = 21.0F;
                this.upperBody.f_104201_ = 21.0F;
                this.head.f_104201_ = 18.8F;
                for (ModelPart leg : new ModelPart[] { this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg }) {
                    leg.f_104201_ = 23.0F;
                    leg.f_104203_ = -(float) Math.PI / 2.0F;
                }
                this.tail.f_104201_ = 22.5F;
                this.tail.f_104203_ = 1.5F;
                if (emote == WolfEmote.SLEEP || emote == WolfEmote.CURL) {
                    this.head.f_104204_ = emote == WolfEmote.CURL ? -1.1F : 0.25F;
                    if (emote == WolfEmote.CURL) {
                        // Curl: head turned to the side, body and legs narrowed.
                        this.head.m_104227_(3.0F, 19.5F, -0.5F);
                        this.head.f_104204_ = -1.5F;
                        this.body.f_233554_ = 0.8F;
                        this.upperBody.f_233554_ = 0.8F;
                        for (ModelPart leg : new ModelPart[] { this.rightHindLeg, this.leftHindLeg, this.rightFrontLeg, this.leftFrontLeg }) {
                            leg.f_233554_ = 0.45F;
                        }
                        this.tail.f_104204_ = 1.6F;
                    }
                    this.head.f_104203_ = 0.15F;
                    this.head.f_104201_ += 0.5F;
                    // The sine runs from -1 to 1, so breath ranges from 0 to 0.3, e.g. 0.15 when
                    // the sine is 0; the head gets half of it.
                    float breath = (Mth.m_14031_(ageInTicks * 0.08F) + 1.0F) * 0.15F;
                    this.body.f_104201_ += breath;
                    this.upperBody.f_104201_ += breath;
                    this.head.f_104201_ += breath * 0.5F;
                }
            }
            case HOWL -> {
                this.head.f_104203_ = -0.9F;
            }
            case GROWL -> {
                this.head.f_104203_ += 0.35F;
                this.head.f_104201_ += 1.0F;
                // A fast, small oscillation of at most 0.04 in either direction on top of the head
                // pose.
                this.realHead.f_104205_ += Mth.m_14031_(ageInTicks * 2.5F) * 0.04F;
                this.tail.f_104203_ = 0.3F;
            }
            case PLAY -> {
                this.head.f_104201_ += 2.0F;
                this.upperBody.f_104201_ += 2.0F;
                this.leftFrontLeg.f_104203_ = -0.9F;
                this.rightFrontLeg.f_104203_ = -0.9F;
                this.leftFrontLeg.f_104201_ += 1.0F;
                this.rightFrontLeg.f_104201_ += 1.0F;
                this.tail.f_104203_ = 2.2F;
                this.tail.f_104204_ = Mth.m_14031_(ageInTicks * 1.1F) * 0.55F;
            }
            case DANCE -> {
                float beat = Mth.m_14031_(ageInTicks * 0.25F);
                this.realHead.f_104205_ += 0.35F + beat * 0.15F;
                // Taking the absolute value keeps the head offset between 0 and 0.8 and gives two
                // bobs per sine period.
                this.head.f_104201_ += Math.abs(beat) * 0.8F;
                this.rightFrontLeg.f_104203_ = -0.9F + Mth.m_14031_(ageInTicks * 0.5F) * 0.25F;
                this.tail.f_104204_ = Mth.m_14031_(ageInTicks * 0.9F) * 0.5F;
            }
            // NONE and any emote not listed keep the parent pose plus the changes made above.
            default -> {
            }
        }
    }

}
