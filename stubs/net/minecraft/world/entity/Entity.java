/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/**
 * Anything in a level: id, UUID, position and rotation, a bounding box from its dimensions, movement, synced
 * values, Forge's persistent data, save/load and a tick.
 *
 * <p>tickCount is the tick counter (the level raises it before each tick); f_19797_ is the same counter under its
 * SRG name and follows it on every tick.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final EntityDataAccessor<Byte> DATA_SHARED_FLAGS_ID = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> DATA_TICKS_FROZEN = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<String> DATA_POSE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135030_);
    private static final int FLAG_SHIFT_KEY_DOWN = 1;
    private static final int FLAG_INVISIBLE = 5;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    private double x;
    private double y;
    private double z;
    public double xo;
    public double yo;
    public double zo;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private boolean onGround;
    public float fallDistance;
    protected boolean wasTouchingWater;

    public int tickCount;
    /** tickCount (kept equal to {@link #tickCount} each tick) */
    public int f_19797_;
    /** hurtMarked: the velocity changed and must go to the client */
    public boolean f_19864_;

    private boolean removed;
    @Nullable
    private CompoundTag persistentData;
    @Nullable
    private Component customName;
    private boolean customNameVisible;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.f_19804_.m_135372_(DATA_SHARED_FLAGS_ID, (byte) 0);
        this.f_19804_.m_135372_(DATA_TICKS_FROZEN, 0);
        this.f_19804_.m_135372_(DATA_POSE, Pose.STANDING.name());
        this.m_8097_();
        this.setPos(0.0D, 0.0D, 0.0D);
        this.eyeHeight = getEyeHeight(Pose.STANDING, dimensions);
    }

    /** defineSynchedData: subclasses define their synced values here (called from the constructor) */
    protected void m_8097_() {
    }

    /** Called when a synced value changes. */
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        if (DATA_POSE.equals(key)) {
            m_6210_();
        }
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    public Level level() {
        return m_9236_();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId: a client's copy takes the server's id. */
    public void setId(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    public UUID getUUID() {
        return m_20148_();
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /** The name teams know the entity by. */
    public String getScoreboardName() {
        return uuid.toString();
    }

    public SynchedEntityData getEntityData() {
        return f_19804_;
    }

    /** Forge's per-entity data that mods keep (saved as ForgeData). */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- position, rotation, size ----

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    public double getX() {
        return m_20185_();
    }

    public double getY() {
        return m_20186_();
    }

    public double getZ() {
        return m_20189_();
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    /** Remembers the position and rotation of the last tick (for interpolation). */
    public void setOldPosAndRot() {
        xo = x;
        yo = y;
        zo = z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    public AABB getBoundingBox() {
        return m_20191_();
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.width;
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.height;
    }

    public Pose getPose() {
        return Pose.valueOf(f_19804_.m_135370_(DATA_POSE));
    }

    public void setPose(Pose pose) {
        f_19804_.m_135381_(DATA_POSE, pose.name());
    }

    /** The size in a pose. */
    public EntityDimensions getDimensions(Pose pose) {
        return type.m_20680_();
    }

    /** The eye height in a pose and size. */
    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return dimensions.height * 0.85F;
    }

    /**
     * refreshDimensions: recomputes the size for the current pose, lets Forge's EntityEvent.Size change it, and
     * rebuilds the bounding box.
     */
    public void m_6210_() {
        Pose pose = getPose();
        EntityDimensions size = getDimensions(pose);
        EntityEvent.Size event = new EntityEvent.Size(this, size, getEyeHeight(pose, size));
        MinecraftForge.EVENT_BUS.post(event);
        this.dimensions = event.getNewSize();
        this.eyeHeight = event.getNewEyeHeight();
        this.bb = dimensions.makeBoundingBox(x, y, z);
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, y + eyeHeight, z);
    }

    /** getLookAngle: the unit vector the entity looks along */
    public Vec3 m_20154_() {
        float pitch = xRot * ((float) Math.PI / 180.0F);
        float yaw = -yRot * ((float) Math.PI / 180.0F);
        float cosYaw = (float) Math.cos(yaw);
        float sinYaw = (float) Math.sin(yaw);
        float cosPitch = (float) Math.cos(pitch);
        float sinPitch = (float) Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** distanceToSqr (to a point) */
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- movement ----

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** isInWater */
    public boolean m_20069_() {
        return wasTouchingWater;
    }

    public boolean isInWater() {
        return m_20069_();
    }

    /** Puts the entity in or out of water (the stand-in world has no fluids of its own). */
    public void setInWater(boolean inWater) {
        this.wasTouchingWater = inWater;
    }

    /** The stand-in world has no lava. */
    public boolean isInLava() {
        return false;
    }

    /** Nothing rides anything in the stand-in world. */
    public boolean isPassenger() {
        return false;
    }

    /** Gravity per tick while airborne. */
    protected double getGravity() {
        return 0.08D;
    }

    /**
     * Moves by the delta movement over the level's flat ground: gravity and air friction while airborne, the fall
     * distance counted on the way down, and {@link #checkFallDamage} on landing.
     */
    protected void travel() {
        Vec3 motion = deltaMovement;
        double ground = level.groundY;
        double newY = y + motion.f_82480_;
        boolean grounded = newY <= ground;
        if (grounded) {
            fallDistance += (float) Math.max(0.0D, y - ground);
            newY = ground;
        } else if (motion.f_82480_ < 0.0D) {
            fallDistance -= (float) motion.f_82480_;
        }
        setPos(x + motion.f_82479_, newY, z + motion.f_82481_);
        if (grounded && !onGround) {
            checkFallDamage();
        }
        onGround = grounded;
        deltaMovement = grounded
                ? new Vec3(motion.f_82479_ * 0.546D, 0.0D, motion.f_82481_ * 0.546D)
                : new Vec3(motion.f_82479_ * 0.91D, (motion.f_82480_ - getGravity()) * 0.98D, motion.f_82481_ * 0.91D);
    }

    /** On landing: causes fall damage for the distance fallen, then resets it. */
    protected void checkFallDamage() {
        if (fallDistance > 0.0F) {
            m_142535_(fallDistance, 1.0F, level.m_269111_().fall());
        }
        fallDistance = 0.0F;
    }

    /** causeFallDamage; nothing for plain entities */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    // ---- flags ----

    private boolean getSharedFlag(int flag) {
        return (f_19804_.m_135370_(DATA_SHARED_FLAGS_ID) & 1 << flag) != 0;
    }

    private void setSharedFlag(int flag, boolean set) {
        byte flags = f_19804_.m_135370_(DATA_SHARED_FLAGS_ID);
        f_19804_.m_135381_(DATA_SHARED_FLAGS_ID, (byte) (set ? flags | 1 << flag : flags & ~(1 << flag)));
    }

    /** isInvisible */
    public boolean m_20145_() {
        return getSharedFlag(FLAG_INVISIBLE);
    }

    public boolean isInvisible() {
        return m_20145_();
    }

    public void setInvisible(boolean invisible) {
        setSharedFlag(FLAG_INVISIBLE, invisible);
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return getSharedFlag(FLAG_SHIFT_KEY_DOWN);
    }

    public void setShiftKeyDown(boolean down) {
        setSharedFlag(FLAG_SHIFT_KEY_DOWN, down);
    }

    public boolean isCrouching() {
        return getPose() == Pose.CROUCHING;
    }

    /** getTicksFrozen */
    public int m_146888_() {
        return f_19804_.m_135370_(DATA_TICKS_FROZEN);
    }

    /** setTicksFrozen */
    public void m_146917_(int ticks) {
        f_19804_.m_135381_(DATA_TICKS_FROZEN, ticks);
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** hasPermissions: only players have any */
    public boolean m_20310_(int level) {
        return false;
    }

    // ---- names and teams ----

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    /** getDisplayName: the custom name, else the type's name */
    public Component m_5446_() {
        return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
    }

    public Component getDisplayName() {
        return m_5446_();
    }

    @Nullable
    public Team getTeam() {
        return level.getScoreboard().getPlayersTeam(getScoreboardName());
    }

    /** sendSystemMessage: only players read messages */
    public void m_213846_(Component message) {
    }

    // ---- sounds, randomness ----

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /** playSound: at the entity, heard by everyone */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, this, x, y, z, sound, getSoundSource(), volume, pitch);
    }

    // ---- life ----

    /** hurt; plain entities take no damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    public boolean isRemoved() {
        return removed;
    }

    /** Takes the entity out of its level. */
    public void discard() {
        this.removed = true;
        level.removeEntity(this);
    }

    public void kill() {
        discard();
    }

    /** A player's right-click on this entity (after Forge's EntityInteract event). */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** tick */
    public void m_8119_() {
        baseTick();
    }

    public void tick() {
        m_8119_();
    }

    protected void baseTick() {
        f_19797_ = tickCount;
    }

    // ---- save and load ----

    /** addAdditionalSaveData: subclasses write their own data */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData: subclasses read their own data */
    public void m_7378_(CompoundTag tag) {
    }

    /** Writes the entity (UUID, custom name visibility, Forge data and its own data) into the tag. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.m_128359_("UUID", uuid.toString());
        if (customNameVisible) {
            tag.m_128379_("CustomNameVisible", true);
        }
        if (persistentData != null && !persistentData.m_128431_().isEmpty()) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    /** Reads what the tag holds over the entity (keys missing from the tag are left as they are). */
    public void load(CompoundTag tag) {
        if (tag.m_128425_("UUID", 8)) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        if (tag.m_128441_("CustomNameVisible")) {
            customNameVisible = tag.m_128471_("CustomNameVisible");
        }
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_5446_().getString() + "'/" + id + ", x=" + String.format(java.util.Locale.ROOT, "%.2f, y=%.2f, z=%.2f", x, y, z) + "]";
    }
}
