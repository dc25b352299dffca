/*
 * Builds and animates a wolf model. The static layer definition declares a head (with jaw, tongue,
 * ears and accessory children), a body, a tail and four legs on a 128x64 texture. The constructor
 * then looks up the jaw, tongue and ear parts by those same strings, so the names in both places
 * must match. Each animation call runs the superclass pass first, then overrides the ear, jaw and
 * tongue values and applies the GROWL, HOWL, LIE and SLEEP poses. Last, it adds a walking bob
 * unless the wolf is lying, sitting or playing. The sit, lie, sleep and playBow overrides set
 * fixed pose values, and sleep reuses lie.
 */
package de.brarazo.morewolf.client.model;

import de.brarazo.morewolf.entity.CustomWolfEntity;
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

public class HowlingWolfModel extends LookWolfModel {
	public static final ModelLayerLocation LAYER = new ModelLayerLocation(new ResourceLocation("morewolf", "howling_wolf"), "main");

	private final ModelPart jaw;
	private final ModelPart tongue;
	private final ModelPart rightEar;
	private final ModelPart leftEar;

	public HowlingWolfModel(ModelPart part) {
		super(part, part.m_171324_("body"), part.m_171324_("body"));
		// The head field is filled by the superclass constructor, so these lookups work only after
		// the super call. The tongue is looked up under jaw, not head, because createBodyLayer
		// attaches it to the jaw.
		jaw = head.m_171324_("jaw");
		tongue = jaw.m_171324_("tongue");
		rightEar = head.m_171324_("right_ear");
		leftEar = head.m_171324_("left_ear");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshDefinition = new MeshDefinition();
		PartDefinition root = meshDefinition.m_171576_();
		CubeDeformation cubeDef = CubeDeformation.f_171458_;

		// The last head cube repeats the first cube's box with a 0.4 deformation at texture offset
		// 0,10, giving an enlarged outer shell around the skull.
		PartDefinition head = root.m_171599_("head", CubeListBuilder.m_171558_()
				.m_171514_(0, 0).m_171488_(-3.0f, -3.0f, -4.0f, 6.0f, 5.0f, 5.0f, cubeDef)
				.m_171514_(22, 0).m_171488_(-1.5f, -0.5f, -7.0f, 3.0f, 2.0f, 3.0f, cubeDef)
				.m_171514_(34, 0).m_171488_(-0.5f, -0.8F, -7.3f, 1.0F, 1.0F, 1.0f, cubeDef)
				.m_171514_(56, 0).m_171488_(-4.0f, -1.0f, -3.0f, 1.0F, 2.0f, 2.0f, cubeDef)
				.m_171514_(56, 0).m_171480_().m_171488_(3.0f, -1.0f, -3.0f, 1.0F, 2.0f, 2.0f, cubeDef).m_171555_(false)
				.m_171514_(0, 10).m_171488_(-3.0f, -3.0f, -4.0f, 6.0f, 5.0f, 5.0f, new CubeDeformation(0.4F)),
				PartPose.m_171419_(0.0f, 10.5f, -8.0f));
		// The jaw's pose offset is relative to the head, and the tongue's pose is relative to the
		// jaw, so rotating the jaw carries the tongue with it.
		PartDefinition jaw = head.m_171599_("jaw", CubeListBuilder.m_171558_()
				.m_171514_(38, 0).m_171488_(-1.5f, 0.0f, -3.0f, 3.0f, 1.0F, 3.0f, cubeDef),
				PartPose.m_171419_(0.0f, 1.5f, -4.0f));
		jaw.m_171599_("tongue", CubeListBuilder.m_171558_()
				.m_171514_(56, 4).m_171488_(-0.5f, -0.2f, -4.0f, 1.0F, 1.0F, 2.0f, cubeDef),
				PartPose.m_171430_(0.3f, 0.0f, 0.0f));
		head.m_171599_("right_ear", CubeListBuilder.m_171558_()
				.m_171514_(50, 0).m_171488_(-1.0f, -3.0f, -0.5f, 2.0f, 3.0f, 1.0f, cubeDef),
				PartPose.m_171419_(-1.8f, -3.0f, -1.5f));
		head.m_171599_("left_ear", CubeListBuilder.m_171558_()
				.m_171480_().m_171514_(50, 0).m_171488_(-1.0f, -3.0f, -0.5f, 2.0f, 3.0f, 1.0f, cubeDef),
				PartPose.m_171419_(1.8f, -3.0f, -1.5f));

		// Like the head, the body has a base cube and a 0.4-deformed copy at texture offset 0,37,
		// plus a larger 8x8x6 front section.
		PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
				.m_171514_(0, 20).m_171488_(-3.0f, -3.0f, -5.0f, 6.0f, 6.0f, 11.0f, cubeDef)
				.m_171514_(0, 37).m_171488_(-3.0f, -3.0f, -5.0f, 6.0f, 6.0f, 11.0f, new CubeDeformation(0.4F))
				.m_171514_(34, 20).m_171488_(-4.0f, -4.0f, -8.0f, 8.0f, 8.0f, 6.0f, cubeDef),
				PartPose.m_171419_(0.0f, 12.0f, 0.0f));
		root.m_171599_("tail", CubeListBuilder.m_171558_()
				.m_171514_(34, 42).m_171488_(-1.0f, 0.0f, -1.0f, 2.0f, 3.0f, 2.0f, cubeDef)
				.m_171514_(42, 42).m_171488_(-1.5f, 2.5f, -1.5f, 3.0f, 4.0f, 3.0f, cubeDef)
				.m_171514_(34, 49).m_171488_(-1.5f, 6.0f, -1.5f, 3.0f, 3.0f, 3.0f, cubeDef)
				.m_171514_(46, 49).m_171488_(-1.0f, 8.5F, -1.0f, 2.0f, 1.0F, 2.0f, cubeDef),
				PartPose.m_171423_(0.0f, 10.0f, 6.0f, 0.9F, 0.0f, 0.0f));

		// One builder instance serves both right legs and the m_171480_ variant serves both left
		// legs, so each pair shares the same cube list and differs only in its pose offset.
		CubeListBuilder legBuilder = CubeListBuilder.m_171558_()
				.m_171514_(34, 34).m_171488_(-1.5f, 0.0f, -1.5f, 3.0f, 4.0f, 3.0f, cubeDef)
				.m_171514_(46, 34).m_171488_(-1.0f, 3.0f, -1.0f, 2.0f, 6.0f, 2.0f, cubeDef)
				.m_171514_(54, 34).m_171488_(-1.0f, 8.0f, -2.0f, 2.0f, 1.0F, 3.0f, cubeDef);

		CubeListBuilder legMirrorBuilder = CubeListBuilder.m_171558_().m_171480_()
				.m_171514_(34, 34).m_171488_(-1.5f, 0.0f, -1.5f, 3.0f, 4.0f, 3.0f, cubeDef)
				.m_171514_(46, 34).m_171488_(-1.0f, 3.0f, -1.0f, 2.0f, 6.0f, 2.0f, cubeDef)
				.m_171514_(54, 34).m_171488_(-1.0f, 8.0f, -2.0f, 2.0f, 1.0F, 3.0f, cubeDef);

		root.m_171599_("right_hind_leg", legBuilder, PartPose.m_171419_(-2.0f, 15.0f, 4.5F));
		root.m_171599_("left_hind_leg", legMirrorBuilder, PartPose.m_171419_(2.0f, 15.0f, 4.5F));
		root.m_171599_("right_front_leg", legBuilder, PartPose.m_171419_(-2.0f, 15.0f, -4.0f));
		root.m_171599_("left_front_leg", legMirrorBuilder, PartPose.m_171419_(2.0f, 15.0f, -4.0f));

		// The accessory parts (bow, crowns, collar, scarf, horns, wings) use texture offsets from
		// x=64 upward, in the right half of the 128-wide texture declared below.
		head.m_171599_("bow", CubeListBuilder.m_171558_()
				.m_171514_(100, 39).m_171481_(-1.0f, -1.0f, 0.0f, 2.0f, 2.0f, 1.0f)
				.m_171514_(106, 39).m_171481_(-4.0f, -1.0f, 0.0f, 3.0f, 2.0f, 1.0f)
				.m_171514_(114, 39).m_171481_(1.0f, -1.0f, 0.0f, 3.0f, 2.0f, 1.0f),
				PartPose.m_171423_(1.8f, -3.0f, -2.6f, 0.0f, 0.0f, 0.3f));
		head.m_171599_("flower_crown", CubeListBuilder.m_171558_()
				.m_171514_(64, 47).m_171481_(-3.5f, -3.5f, -4.5f, 7.0f, 1.0F, 6.0f),
				PartPose.f_171404_);
		head.m_171599_("crown", CubeListBuilder.m_171558_()
				.m_171514_(90, 47).m_171481_(-1.5f, -5.0f, -4.2f, 3.0f, 2.0f, 3.0f),
				PartPose.f_171404_);
		addCollar(body, 64, 0, -4.5f, -4.5f, -5.0f, 9, 9);
		body.m_171599_("scarf", CubeListBuilder.m_171558_()
				.m_171514_(64, 39).m_171481_(-4.5f, 2.0f, -8.5f, 9.0f, 2.0f, 6.0f)
				.m_171514_(94, 39).m_171481_(1.0f, 3.0f, -8.75f, 2.0f, 4.0f, 1.0f),
				PartPose.f_171404_);
		addHorns(head, 102, 47, 4, 106, 47, 1.2F, -3.0f, -3.0f, -0.6F, 0.25F);
		addUnicornHorn(head, 110, 47, 5, -3.0f, -3.6F, 0.45F);
		addWings(body, 64, 54, 92, 54, 8, 6, 2.5F, -3.5F, -1.0f);

		return LayerDefinition.m_171565_(meshDefinition, 128, 64);
	}

	@Override
	public void m_6973_(CustomWolfEntity wolf, float limbAngle, float limbDistance, float animProgress, float headYaw, float headPitch) {
		// The superclass pass runs first, so every value assigned below overrides what it set for
		// the same parts.
		super.m_6973_(wolf, limbAngle, limbDistance, animProgress, headYaw, headPitch);

		WolfEmote emote = wolf.getEmote();
		// occasional short twitch of the right ear, phase-shifted per wolf
		float ear = Mth.m_14031_(animProgress * 0.9F) * Math.max(0.0F, Mth.m_14031_(animProgress * 0.05F + wolf.m_19879_()) - 0.9F) * 6.0F;
		// The slow sine exceeds 0.9 only near its peaks, so the factor in ear is at most 0.1 * 6 =
		// 0.6. That puts ear in -0.6..0.6, and the right ear ranges from -0.39 to 0.09 around its
		// rest value of -0.15.
		rightEar.f_104205_ = -0.15F - ear * 0.4F;
		leftEar.f_104205_ = 0.15F;
		// The tongue shows when wolf.m_30429_() is true or during PLAY. The jaw and ear values set
		// here can still be replaced by the emote switch below.
		boolean tongueOut = wolf.m_30429_() || emote == WolfEmote.PLAY;
		tongue.f_104207_ = tongueOut;
		if (tongueOut) {
			jaw.f_104203_ = 0.3F;
			leftEar.f_104203_ = rightEar.f_104203_ = 0.2F;
		}

		// The switch runs after the tongue block, so GROWL's jaw and ears and HOWL's jaw and ears
		// take precedence over the 0.3 and 0.2 set above.
		switch (emote) {
			case GROWL -> {
				body.f_104203_ = 0.18F;
				body.f_104201_ = 13.0F;
				head.f_104201_ = 12.5F;
				head.f_104202_ = -7.5F;
				leftFrontLeg.f_104201_ = rightFrontLeg.f_104201_ = 16.0F;
				leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = -0.25F;
				leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = 0.15F;
				tail.f_104203_ = 1.15F;
				// With a sine amplitude of 0.05, the jaw oscillates between 0.27 and 0.37 while
				// growling.
				jaw.f_104203_ = 0.32F + Mth.m_14031_(animProgress * 1.3F) * 0.05F;
				leftEar.f_104203_ = rightEar.f_104203_ = -0.75F;
			}
			case HOWL -> {
				head.f_104203_ = -1.1F;
				jaw.f_104203_ = 0.6F;
				leftEar.f_104203_ = rightEar.f_104203_ = -0.7F;
			}
			// Emotes not listed keep the values already set above.
			case LIE, SLEEP -> leftEar.f_104203_ = rightEar.f_104203_ = -0.35F;
			default -> {
			}
		}

		// The bob is added on top of whatever this call set earlier, including GROWL's 13.0 and
		// 12.5. For example, at limbAngle 0 and limbDistance 1, the body gains 0.6 and the head
		// gains 0.4. At limbDistance 0 nothing changes.
		if (!emote.isLying() && !wolf.m_21825_() && !emote.isSitting() && emote != WolfEmote.PLAY) {
			body.f_104201_ += Math.abs(Mth.m_14089_(limbAngle * 0.6662F)) * 0.6F * limbDistance;
			head.f_104201_ += Math.abs(Mth.m_14089_(limbAngle * 0.6662F)) * 0.4F * limbDistance;
		}
	}

	@Override
	protected void sit() {
		body.f_104203_ = -0.75F;
		body.f_104201_ = 17.0F;
		body.f_104202_ = 2.0F;
		leftHindLeg.f_104201_ = rightHindLeg.f_104201_ = 21.3F;
		leftHindLeg.f_104202_ = rightHindLeg.f_104202_ = 3.5F;
		leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = -1.5F;
		leftFrontLeg.f_104201_ = rightFrontLeg.f_104201_ = 15.0F;
		leftFrontLeg.f_104202_ = rightFrontLeg.f_104202_ = -5.0F;
		head.f_104201_ = 9.5F;
		head.f_104202_ = -2.5F;
		tail.f_104201_ = 22.0F;
		tail.f_104202_ = 7.0F;
		tail.f_104203_ = 1.5F;
	}

	@Override
	protected void lie() {
		body.f_104201_ = 20.6F;
		leftFrontLeg.f_104201_ = rightFrontLeg.f_104201_ = 22.5F;
		leftFrontLeg.f_104202_ = rightFrontLeg.f_104202_ = -5.5F;
		leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = -1.5F;
		// The hind legs move outward from the layer's x of -2.0/2.0 to -3.2/3.2, so they splay
		// while lying.
		rightHindLeg.f_104200_ = -3.2F;
		leftHindLeg.f_104200_ = 3.2F;
		leftHindLeg.f_104201_ = rightHindLeg.f_104201_ = 22.5F;
		leftHindLeg.f_104202_ = rightHindLeg.f_104202_ = 4.0F;
		leftHindLeg.f_104203_ = rightHindLeg.f_104203_ = -1.5F;
		head.f_104201_ = 21.1F;
		head.f_104202_ = -8.0F;
		tail.f_104201_ = 21.6F;
		tail.f_104203_ = 1.45F;
	}

	@Override
	protected void sleep() {
		// lie must run first, because the head offset is added to the 21.1 that lie sets, giving
		// 21.6.
		lie();
		head.f_104201_ += 0.5F;
	}

	@Override
	protected void playBow() {
		body.f_104203_ = 0.45F;
		body.f_104201_ = 15.0F;
		leftFrontLeg.f_104201_ = rightFrontLeg.f_104201_ = 20.5F;
		leftFrontLeg.f_104202_ = rightFrontLeg.f_104202_ = -6.0F;
		leftFrontLeg.f_104203_ = rightFrontLeg.f_104203_ = -1.35F;
		head.f_104201_ = 15.0F;
		head.f_104202_ = -9.0F;
		tail.f_104201_ = 9.0F;
		tail.f_104203_ = 0.35F;
	}

	@Override
	protected float legLength() {
		// This matches the leg cubes built in createBodyLayer: the upper cube starts at 0, and the
		// lower cube and the paw both end at 9.
		return 9.0F;
	}

	@Override
	protected float happyTailLift() {
		return -0.3F;
	}
}
