/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A mob that grows up: negative age is a baby (half size), growing one tick at a time. */
public abstract class AgeableMob extends PathfinderMob {
    public static final int BABY_START_AGE = -24000;

    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    /** getBreedOffspring: the child of this and the partner, or null */
    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob partner);

    public void setAge(int age) {
        boolean wasBaby = m_6162_();
        this.age = age;
        if (wasBaby != m_6162_()) {
            m_6210_();
        }
    }

    /** isBaby */
    @Override
    public boolean m_6162_() {
        return age < 0;
    }

    public void setBaby(boolean baby) {
        setAge(baby ? BABY_START_AGE : 0);
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return super.getDimensions(pose).scale(m_6162_() ? 0.5F : 1.0F);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!m_9236_().f_46443_) {
            if (age < 0) {
                setAge(age + 1);
            } else if (age > 0) {
                setAge(age - 1);
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Age")) {
            setAge(tag.m_128451_("Age"));
        }
    }
}
