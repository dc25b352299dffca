/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** An animal a player can tame: tame flag, owner UUID and sitting (synced, saved as Owner / Sitting). */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNERUUID_ID = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private static final int FLAG_SITTING = 1;
    private static final int FLAG_TAME = 4;

    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_OWNERUUID_ID, Optional.empty());
    }

    private boolean flag(int flag) {
        return (f_19804_.m_135370_(DATA_FLAGS_ID) & flag) != 0;
    }

    private void setFlag(int flag, boolean set) {
        byte flags = f_19804_.m_135370_(DATA_FLAGS_ID);
        f_19804_.m_135381_(DATA_FLAGS_ID, (byte) (set ? flags | flag : flags & ~flag));
    }

    /** isTame */
    public boolean m_21824_() {
        return flag(FLAG_TAME);
    }

    public void setTame(boolean tame) {
        setFlag(FLAG_TAME, tame);
    }

    /** Tamed by the player: tame, owned by them. */
    public void tame(Player player) {
        setTame(true);
        // The game also fires the tame-animal advancement trigger for a server player. This stub
        // does not.
        setOwnerUUID(player.m_20148_());
    }

    /** getOwnerUUID */
    @Override
    @Nullable
    public UUID m_21805_() {
        return f_19804_.m_135370_(DATA_OWNERUUID_ID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID owner) {
        f_19804_.m_135381_(DATA_OWNERUUID_ID, Optional.ofNullable(owner));
    }

    /** isOwnedBy */
    public boolean m_21830_(LivingEntity entity) {
        return entity == m_269323_();
    }

    /** isInSittingPose */
    public boolean m_21825_() {
        return flag(FLAG_SITTING);
    }

    public void setInSittingPose(boolean sitting) {
        setFlag(FLAG_SITTING, sitting);
    }

    /** Ordered to sit (or to stand); the stand-in has no sit goal, so the pose follows at once. */
    public void setOrderedToSit(boolean sit) {
        this.orderedToSit = sit;
        setInSittingPose(sit);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        UUID owner = m_21805_();
        if (owner != null) {
            // The owner is saved as a string here and read back only in that form. The game writes
            // it with putUUID and reads either form, and it leaves the animal untamed on a bad
            // value where this stub throws.
            tag.m_128359_("Owner", owner.toString());
        }
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128425_("Owner", 8)) {
            setOwnerUUID(UUID.fromString(tag.m_128461_("Owner")));
            setTame(true);
        }
        if (tag.m_128441_("Sitting")) {
            setOrderedToSit(tag.m_128471_("Sitting"));
        }
    }
}
