/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** The status effects the mod uses (speed, slowness and strength change attributes as in the game). */
public final class MobEffects {
    /** MOVEMENT_SPEED: +20% speed per level */
    public static final MobEffect f_19596_ = new MobEffect("speed")
            .addAttributeModifier(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** MOVEMENT_SLOWDOWN: -15% speed per level */
    public static final MobEffect f_19597_ = new MobEffect("slowness")
            .addAttributeModifier(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** DAMAGE_BOOST (strength): +3 attack damage per level */
    public static final MobEffect f_19600_ = new MobEffect("strength")
            .addAttributeModifier(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0D, AttributeModifier.Operation.ADDITION);
    /** JUMP (jump boost): also lessens fall damage by amplifier + 1 */
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    /** FIRE_RESISTANCE: no damage from fire */
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = new MobEffect("invisibility");
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
    /** SLOW_FALLING: slow descent, no fall damage */
    public static final MobEffect f_19591_ = new MobEffect("slow_falling");
    /** DOLPHINS_GRACE */
    public static final MobEffect f_19593_ = new MobEffect("dolphins_grace");
}
