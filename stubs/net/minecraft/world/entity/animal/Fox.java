/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** The fox: red or snow, sitting and sleeping (synced, saved as Type / Sitting / Sleeping). */
public class Fox extends Animal {
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID = SynchedEntityData.m_135353_(Fox.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(Fox.class, EntityDataSerializers.f_135027_);
    private static final int FLAG_SITTING = 1;
    private static final int FLAG_SLEEPING = 32;

    public Fox(EntityType<? extends Fox> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TYPE_ID, Type.RED.ordinal());
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
    }

    /** getVariant */
    public Type m_28554_() {
        // An id outside 0..1 throws here, while the game's lookup by id falls back to red.
        return Type.values()[f_19804_.m_135370_(DATA_TYPE_ID)];
    }

    /** setVariant */
    public void m_28464_(Type type) {
        f_19804_.m_135381_(DATA_TYPE_ID, type.ordinal());
    }

    private boolean flag(int flag) {
        return (f_19804_.m_135370_(DATA_FLAGS_ID) & flag) != 0;
    }

    private void setFlag(int flag, boolean set) {
        byte flags = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, (byte) (set ? flags | flag : flags & ~flag));
    }

    public boolean isSitting() {
        return flag(FLAG_SITTING);
    }

    public void setSitting(boolean sitting) {
        setFlag(FLAG_SITTING, sitting);
    }

    /** isSleeping */
    @Override
    public boolean m_5803_() {
        return flag(FLAG_SLEEPING);
    }

    /** setSleeping (private, as in the game) */
    private void m_28626_(boolean sleeping) {
        setFlag(FLAG_SLEEPING, sleeping);
    }

    /** getBreedOffspring: a kit of either parent's type */
    @Override
    @Nullable
    public Fox m_142606_(ServerLevel level, AgeableMob partner) {
        Fox kit = EntityType.f_20452_.create(level);
        if (kit != null) {
            kit.m_28464_(m_217043_().m_188501_() < 0.5F || !(partner instanceof Fox other) ? m_28554_() : other.m_28554_());
        }
        return kit;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // This stub saves only Type, Sitting and Sleeping; the game's fox also writes Crouching
        // and its list of trusted players, whose synced data this stub's data setup also leaves
        // out.
        tag.m_128359_("Type", m_28554_().getSerializedName());
        tag.m_128379_("Sitting", isSitting());
        tag.m_128379_("Sleeping", m_5803_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Type", 8)) {
            m_28464_(Type.byName(tag.m_128461_("Type")));
        }
        if (tag.m_128441_("Sitting")) {
            setSitting(tag.m_128471_("Sitting"));
        }
        if (tag.m_128441_("Sleeping")) {
            m_28626_(tag.m_128471_("Sleeping"));
        }
    }

    /** The fox's coat. */
    public enum Type {
        RED("red"),
        SNOW("snow");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String getSerializedName() {
            return name;
        }

        /** The type of the name; red for unknown names. */
        public static Type byName(String name) {
            for (Type type : values()) {
                if (type.name.equals(name)) {
                    return type;
                }
            }
            return RED;
        }
    }
}
