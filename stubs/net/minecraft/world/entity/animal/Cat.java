/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.animal;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** The cat: its coat and lying down (synced, saved as CatType / Lying), with the eased lie-down amount. */
public class Cat extends TamableAnimal {
    private static final EntityDataAccessor<Integer> DATA_VARIANT_ID = SynchedEntityData.m_135353_(Cat.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_LYING = SynchedEntityData.m_135353_(Cat.class, EntityDataSerializers.f_135035_);

    private float lieDownAmount;
    private float lieDownAmountO;

    public Cat(EntityType<? extends Cat> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 3.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_VARIANT_ID, 0);
        this.f_19804_.m_135372_(IS_LYING, false);
    }

    /** getVariant */
    public CatVariant m_28554_() {
        List<CatVariant> variants = CatVariant.list();
        return variants.get(Math.min(f_19804_.m_135370_(DATA_VARIANT_ID), variants.size() - 1));
    }

    /** setVariant */
    public void m_28464_(CatVariant variant) {
        int index = CatVariant.list().indexOf(variant);
        f_19804_.m_135381_(DATA_VARIANT_ID, Math.max(0, index));
    }

    public boolean isLying() {
        return f_19804_.m_135370_(IS_LYING);
    }

    public void setLying(boolean lying) {
        f_19804_.m_135381_(IS_LYING, lying);
    }

    /** How far the cat has lain down, 0 to 1, between ticks. */
    public float getLieDownAmount(float partialTick) {
        return lieDownAmountO + (lieDownAmount - lieDownAmountO) * partialTick;
    }

    /** handleLieDown (private, as in the game): eases the lie-down amount towards lying or standing */
    private void m_28170_() {
        lieDownAmountO = lieDownAmount;
        lieDownAmount = isLying() ? Math.min(1.0F, lieDownAmount + 0.15F) : Math.max(0.0F, lieDownAmount - 0.22F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) {
            m_28170_();
        }
    }

    /** getBreedOffspring: a kitten with one of the parents' coats */
    @Override
    @Nullable
    public Cat m_142606_(ServerLevel level, AgeableMob partner) {
        Cat kitten = EntityType.f_20553_.create(level);
        if (kitten != null) {
            kitten.m_28464_(m_217043_().m_188501_() < 0.5F || !(partner instanceof Cat other) ? m_28554_() : other.m_28554_());
            // In the game, a tame parent's kitten also takes one parent's collar colour. This stub
            // has no collar.
            if (m_21824_() && m_21805_() != null) {
                kitten.setOwnerUUID(m_21805_());
                kitten.setTame(true);
            }
        }
        return kitten;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The coat is saved as its list index under CatType. The game keeps a registry variant and
        // saves its key under "variant", and it also saves the collar colour, which this stub does
        // not have.
        tag.m_128405_("CatType", f_19804_.m_135370_(DATA_VARIANT_ID));
        tag.m_128379_("Lying", isLying());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("CatType")) {
            f_19804_.m_135381_(DATA_VARIANT_ID, tag.m_128451_("CatType"));
        }
        if (tag.m_128441_("Lying")) {
            setLying(tag.m_128471_("Lying"));
        }
    }
}
