/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one and its size. */
public class EntityType<T extends Entity> {
    /** FOX */
    public static final EntityType<Fox> f_20452_ = vanilla("fox", Builder.m_20704_(Fox::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F));
    public static final EntityType<Fox> FOX = f_20452_;
    /** CAT */
    public static final EntityType<Cat> f_20553_ = vanilla("cat", Builder.m_20704_(Cat::new, MobCategory.CREATURE).m_20699_(0.6F, 0.7F));
    /** RABBIT */
    public static final EntityType<Rabbit> f_20517_ = vanilla("rabbit", Builder.m_20704_(Rabbit::new, MobCategory.CREATURE).m_20699_(0.4F, 0.5F));
    /** WOLF */
    public static final EntityType<Wolf> f_20499_ = vanilla("wolf", Builder.m_20704_(Wolf::new, MobCategory.CREATURE).m_20699_(0.6F, 0.85F));
    /** ZOMBIE */
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER));
    /** Players are not made by their type (see Player's constructor). */
    public static final EntityType<Player> PLAYER = vanilla("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final EntityDimensions dimensions;
    private final String name;
    @Nullable
    private ResourceLocation id;

    private EntityType(EntityFactory<T> factory, EntityDimensions dimensions, String name) {
        this.factory = factory;
        this.dimensions = dimensions;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String path, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(path);
        type.setId(new ResourceLocation("minecraft", path));
        BuiltInRegistries.ENTITY_TYPE.register(type.id, type); // the game's own types are in its registry too
        return type;
    }

    /** A new entity of this type in the level (not yet added to it), or null for types not made this way. */
    @Nullable
    public T create(Level level) {
        return factory.create(this, level);
    }

    /**
     * Spawns an entity as the game does for spawn eggs, natural spawns and commands: creates it at the position,
     * lets a mob finalize its spawn, loads the entity tag (if any) over it and adds it to the level.
     */
    @Nullable
    public T spawn(ServerLevel level, @Nullable CompoundTag entityTag, BlockPos pos, MobSpawnType spawnType) {
        T entity = create(level);
        if (entity == null) {
            return null;
        }
        entity.setPos(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        entity.setYRot(level.m_213780_().m_188501_() * 360.0F);
        if (entity instanceof Mob mob) {
            mob.yHeadRot = mob.getYRot();
            mob.yBodyRot = mob.getYRot();
            mob.m_6518_(level, new DifficultyInstance(), spawnType, null, entityTag);
        }
        if (entityTag != null) {
            entity.load(entityTag);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    /** getDimensions */
    public EntityDimensions m_20680_() {
        return dimensions;
    }

    /** The registry id; set when the type is registered. */
    public void setId(ResourceLocation id) {
        this.id = id;
    }

    @Nullable
    public ResourceLocation getId() {
        return id;
    }

    /** entity.<namespace>.<path> */
    public String getDescriptionId() {
        return id == null ? "entity.minecraft." + name : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() {
        return id == null ? name : id.toString();
    }

    /** Makes an entity of a type in a level (usually the entity's constructor). */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** Builds an entity type. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, dimensions, name);
        }
    }
}
