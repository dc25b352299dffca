/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

/** The wolf: tame with owner and collar colour, anger, interest (head tilt), breeding with other tame wolves. */
public class Wolf extends TamableAnimal {
    private static final EntityDataAccessor<Boolean> DATA_INTERESTED_ID = SynchedEntityData.m_135353_(Wolf.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR = SynchedEntityData.m_135353_(Wolf.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_REMAINING_ANGER_TIME = SynchedEntityData.m_135353_(Wolf.class, EntityDataSerializers.f_135028_);

    private float interestedAngle;
    private float interestedAngleO;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_30425_() {
        return Mob.createMobAttributes()
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_INTERESTED_ID, false);
        this.f_19804_.m_135372_(DATA_COLLAR_COLOR, DyeColor.RED.ordinal());
        this.f_19804_.m_135372_(DATA_REMAINING_ANGER_TIME, 0);
    }

    @Override
    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return dimensions.height * 0.8F;
    }

    /** Taming sets the wolf's max health to 20 (healing it; 8 untamed) and its attack damage to 4, as in the game. */
    @Override
    public void setTame(boolean tame) {
        super.setTame(tame);
        AttributeInstance maxHealth = m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            maxHealth.m_22100_(tame ? 20.0D : 8.0D);
        }
        if (tame) {
            m_21153_(20.0F);
        }
        AttributeInstance attackDamage = m_21051_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22100_(4.0D);
        }
    }

    /** getCollarColor */
    public DyeColor m_30428_() {
        // An out-of-range synced number throws here, while the game's id lookup falls back to a
        // default dye.
        return DyeColor.values()[f_19804_.m_135370_(DATA_COLLAR_COLOR)];
    }

    public void setCollarColor(DyeColor color) {
        f_19804_.m_135381_(DATA_COLLAR_COLOR, color.ordinal());
    }

    /** isAngry */
    public boolean m_21660_() {
        return getRemainingPersistentAngerTime() > 0;
    }

    public int getRemainingPersistentAngerTime() {
        return f_19804_.m_135370_(DATA_REMAINING_ANGER_TIME);
    }

    /** Makes the wolf angry for the given ticks (0 calms it). */
    public void setRemainingPersistentAngerTime(int ticks) {
        f_19804_.m_135381_(DATA_REMAINING_ANGER_TIME, ticks);
    }

    /** hurt: a wolf hurt by anyone but its owner turns angry (for 20 to 39 seconds, as in the game) */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The game's hurt also makes the wolf stand up if it was sitting, and halves damage from
        // attackers that are neither players nor arrows; this stub only adds the anger timer.
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && source.m_7639_() instanceof LivingEntity attacker && !m_21830_(attacker)) {
            setRemainingPersistentAngerTime(400 + m_217043_().m_188503_(381));
        }
        return hurt;
    }

    /** setIsInterested: the begging head tilt */
    public void m_30444_(boolean interested) {
        f_19804_.m_135381_(DATA_INTERESTED_ID, interested);
    }

    /** isInterested */
    public boolean m_30429_() {
        return f_19804_.m_135370_(DATA_INTERESTED_ID);
    }

    /** getHeadRollAngle: the head tilt, easing in and out */
    public float m_30448_(float partialTick) {
        return (interestedAngleO + (interestedAngle - interestedAngleO) * partialTick) * 0.15F * (float) Math.PI;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        interestedAngleO = interestedAngle;
        interestedAngle += ((m_30429_() ? 1.0F : 0.0F) - interestedAngle) * 0.4F;
        if (!m_9236_().f_46443_ && m_21660_()) {
            setRemainingPersistentAngerTime(getRemainingPersistentAngerTime() - 1);
        }
    }

    /** getBreedOffspring: a wolf pup, tamed by this wolf's owner */
    @Override
    @Nullable
    public Wolf m_142606_(ServerLevel level, AgeableMob partner) {
        Wolf pup = EntityType.f_20499_.create(level);
        if (pup != null && m_21824_() && m_21805_() != null) {
            pup.setOwnerUUID(m_21805_());
            pup.setTame(true);
        }
        return pup;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The collar is saved as the dye's name in a string tag and read back only from one, while
        // the game stores the dye's numeric id as a byte, so saves do not carry over between them.
        tag.m_128359_("CollarColor", m_30428_().name());
        tag.m_128405_("AngerTime", getRemainingPersistentAngerTime());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("CollarColor", 8)) {
            setCollarColor(DyeColor.valueOf(tag.m_128461_("CollarColor")));
        }
        if (tag.m_128441_("AngerTime")) {
            setRemainingPersistentAngerTime(tag.m_128451_("AngerTime"));
        }
    }
}
