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

/** The rabbit: its coat variant (synced, saved as RabbitType) and the hop animation. */
public class Rabbit extends Animal {
    private static final EntityDataAccessor<Integer> DATA_TYPE_ID = SynchedEntityData.m_135353_(Rabbit.class, EntityDataSerializers.f_135028_);

    private int jumpTicks;
    private int jumpDuration;

    public Rabbit(EntityType<? extends Rabbit> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .m_22268_(Attributes.f_22276_, 3.0D)
                .m_22268_(Attributes.f_22279_, 0.3D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TYPE_ID, Variant.BROWN.id);
    }

    /** getVariant */
    public Variant m_28554_() {
        return Variant.byId(f_19804_.m_135370_(DATA_TYPE_ID));
    }

    /** setVariant */
    public void m_28464_(Variant variant) {
        // This stub only stores the id. In the game, the evil variant also gets 8 armour, attack
        // goals and a custom name.
        f_19804_.m_135381_(DATA_TYPE_ID, variant.id);
    }

    /** Starts a hop (10 ticks long). */
    public void startJumping() {
        jumpDuration = 10;
        jumpTicks = 0;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (jumpTicks != jumpDuration) {
            jumpTicks++;
        } else if (jumpDuration != 0) {
            jumpTicks = 0;
            jumpDuration = 0;
        }
    }

    /** getBreedOffspring: a kit of this rabbit's variant */
    @Override
    @Nullable
    public Rabbit m_142606_(ServerLevel level, AgeableMob partner) {
        Rabbit kit = EntityType.f_20517_.create(level);
        if (kit != null) {
            // The kit always takes this rabbit's variant. The game gives a biome-based variant one
            // time in twenty, and otherwise this rabbit's or, half the time, the partner's.
            kit.m_28464_(m_28554_());
        }
        return kit;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("RabbitType", m_28554_().id);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("RabbitType")) {
            m_28464_(Variant.byId(tag.m_128451_("RabbitType")));
        }
    }

    /** The rabbit's coat, with the game's ids. */
    public enum Variant {
        BROWN(0),
        WHITE(1),
        BLACK(2),
        WHITE_SPLOTCHED(3),
        GOLD(4),
        SALT(5),
        EVIL(99);

        final int id;

        Variant(int id) {
            this.id = id;
        }

        /** The variant of the id; brown for unknown ids. */
        public static Variant byId(int id) {
            for (Variant variant : values()) {
                if (variant.id == id) {
                    return variant;
                }
            }
            return BROWN;
        }
    }
}
