/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;

import standin.Game;

/**
 * A living entity: health, attributes with modifiers, status effects that tick down, damage (armour, fire
 * resistance), death and falls (with Forge's LivingDeathEvent, LivingFallEvent and LivingTickEvent), held items,
 * body and head rotation.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_};
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    protected boolean dead;
    /** Ticks left of the red hurt flash. */
    public int hurtTime;
    /** Ticks since death. */
    public int deathTime;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        this.attributes = new AttributeMap(supplier != null ? supplier : createLivingAttributes().m_22265_());
        this.m_21153_(this.m_21233_());
    }

    /** The attributes every living entity has. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.7D)
                .m_22268_(Attributes.f_22284_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
    }

    // ---- attributes and health ----

    /** getAttribute: null when the entity has no such attribute */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.getInstance(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    /** setHealth: clamped to [0, max health] */
    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    /** getMaxHealth */
    public float m_21233_() {
        AttributeInstance maxHealth = m_21051_(Attributes.f_22276_);
        return maxHealth == null ? 20.0F : (float) maxHealth.m_22135_();
    }

    /** heal: only the living heal */
    public void m_5634_(float amount) {
        float health = m_21223_();
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && m_21223_() > 0.0F;
    }

    public boolean isDeadOrDying() {
        return m_21223_() <= 0.0F;
    }

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** isSleeping */
    public boolean m_5803_() {
        return false;
    }

    public boolean onClimbable() {
        return false;
    }

    // ---- held items ----

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return hands[0];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    // ---- effects ----

    /** addEffect: a new effect, or merged into the running one of the same kind; true if anything changed */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current == null) {
            activeEffects.put(effect.getEffect(), effect);
            onEffectsChanged(effect, true);
            return true;
        }
        if (current.update(effect)) {
            onEffectsChanged(current, true);
            return true;
        }
        return false;
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean hasEffect(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            onEffectsChanged(removed, false);
            return true;
        }
        return false;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    private void onEffectsChanged(MobEffectInstance effect, boolean active) {
        effect.getEffect().removeAttributeModifiers(this);
        if (active) {
            effect.getEffect().addAttributeModifiers(this, effect.getAmplifier());
        }
        setInvisible(hasEffect(MobEffects.f_19609_));
    }

    /** Counts the effects down and removes those that ran out. */
    protected void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance effect = it.next();
            if (!effect.tick()) {
                it.remove();
                onEffectsChanged(effect, false);
            }
        }
    }

    // ---- damage, death, falls ----

    public boolean isInvulnerableTo(DamageSource source) {
        return source.isFire() && hasEffect(MobEffects.f_19607_);
    }

    /** hurt: armour lessens the damage (unless the source bypasses it); the entity dies at zero health */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_() || isInvulnerableTo(source)) {
            return false;
        }
        if (!source.bypassesArmor()) {
            AttributeInstance armorAttribute = m_21051_(Attributes.f_22284_);
            float armor = armorAttribute == null ? 0.0F : (float) armorAttribute.m_22135_();
            float toughness = 0.0F;
            float effective = Math.max(armor / 5.0F, armor - amount / (2.0F + toughness / 4.0F));
            amount = amount * (1.0F - Math.min(20.0F, effective) / 25.0F);
        }
        m_21153_(m_21223_() - amount);
        hurtTime = 10;
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Dies, unless Forge's LivingDeathEvent is cancelled, and leaves the level; a player's death is shown. */
    public void die(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        discard();
        if (this instanceof net.minecraft.world.entity.player.Player) {
            Game.show("[death] " + getScoreboardName());
        }
    }

    @Override
    public void kill() {
        m_6469_(m_9236_().m_269111_().generic(), Float.MAX_VALUE);
    }

    /**
     * causeFallDamage: Forge's LivingFallEvent may change the distance and multiplier or cancel; the damage is the
     * distance beyond 3 blocks (less with jump boost) times the multiplier.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, fallDistance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float reduction = jump == null ? 0.0F : jump.getAmplifier() + 1;
        int damage = (int) Math.ceil((event.getDistance() - 3.0F - reduction) * event.getDamageMultiplier());
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    @Override
    protected void travel() {
        if (hasEffect(MobEffects.f_19591_) && getDeltaMovement().f_82480_ <= 0.0D) {
            fallDistance = 0.0F; // slow falling
        }
        super.travel();
    }

    @Override
    protected double getGravity() {
        return hasEffect(MobEffects.f_19591_) && getDeltaMovement().f_82480_ <= 0.0D ? 0.01D : super.getGravity();
    }

    // ---- tick ----

    /** tick: Forge's LivingTickEvent (cancel = skip the tick), then effects and movement */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (isDeadOrDying()) {
            deathTime++;
        }
        if (!m_9236_().f_46443_) {
            tickEffects();
            tickFreezing();
        }
        aiStep();
    }

    /** Thawing: frozen ticks run down by 2 each tick; fully frozen entities take freeze damage every 40 ticks. */
    private void tickFreezing() {
        int frozen = m_146888_();
        if (frozen >= 140 && tickCount % 40 == 0) {
            m_6469_(m_9236_().m_269111_().m_269109_(), 1.0F);
        }
        if (frozen > 0) {
            m_146917_(Math.max(0, frozen - 2));
        }
    }

    /** Movement over the ground. */
    public void aiStep() {
        travel();
    }
}
