/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

/**
 * A world: its entities, game time, randomness, teams, the biome and a flat ground at {@link #groundY}. Sounds
 * and particles played in it are recorded in {@link #sounds} and {@link #particles}. The server's level is a
 * ServerLevel; the client's has {@code f_46443_} (isClientSide) set.
 */
public class Level implements LevelAccessor {
    /** isClientSide */
    public final boolean f_46443_;
    /** The height of the flat ground everything stands on. */
    public double groundY = 64.0D;
    /** A solid block above the ground (the launcher's ceiling), or null. */
    @Nullable
    public AABB ceiling;
    /** The biome (the stand-in world has one biome everywhere); set by whoever sets the world up. */
    @Nullable
    public Holder<Biome> biome;
    /** Every sound played in the level, in order. */
    public final List<PlayedSound> sounds = new ArrayList<>();
    /** Every particle (or particle burst) shown in the level, in order. */
    public final List<ShownParticle> particles = new ArrayList<>();

    private final List<Entity> entities = new ArrayList<>();
    private final RandomSource random = RandomSource.m_216327_();
    private final DamageSources damageSources = new DamageSources();
    /** The teams; the launcher gives the client the server's (the game syncs them). */
    public Scoreboard scoreboard = new Scoreboard();
    private long gameTime;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    // ---- entities ----

    /** Takes the entity out of this level at once. */
    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    /** Adds the entity to this level (it ticks from the next level tick on). */
    public boolean addFreshEntity(Entity entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    /** Every entity in the level (a copy), players included. */
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id) {
                return entity;
            }
        }
        return null;
    }

    /** The players in the level. */
    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player) {
                players.add(player);
            }
        }
        return players;
    }

    /** getPlayerByUUID */
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Player player : players()) {
            if (player.m_20148_().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        return m_46003_(uuid);
    }

    /** getEntitiesOfClass: the entities of the class whose boxes touch the area and that pass the test */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(area)) {
                T t = type.cast(entity);
                if (test.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    /** Whether the box is free: only the ground and the ceiling block can be in the way in the stand-in world. */
    public boolean noCollision(@Nullable Entity entity, AABB box) {
        return box.minY >= groundY - 1.0E-7D && (ceiling == null || !ceiling.intersects(box));
    }

    /**
     * One game tick: the game time advances, then every entity still in the level remembers its old position,
     * counts the tick and ticks.
     */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) {
                entity.setOldPosAndRot();
                entity.tickCount++;
                entity.m_8119_();
            }
        }
    }

    // ---- time, randomness, damage, teams, biome ----

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return random;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        return damageSources;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** getBiome: the level's biome */
    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    // ---- sounds and particles ----

    /** playSound: at the entity's position, for everyone but the given player */
    public void m_6269_(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, entity, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, source, volume, pitch);
    }

    /** Records a sound played at the position (by the entity, if any). */
    public void playSound(@Nullable Player except, @Nullable Entity entity, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(entity, x, y, z, sound, source, volume, pitch));
    }

    /** addParticle: one particle with a velocity */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new ShownParticle(particle, x, y, z, 1, xSpeed, ySpeed, zSpeed, 0.0D));
    }

    /** A sound played in the level. */
    public record PlayedSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }

    /** Particles shown in the level: count of them spread by the offsets (count 1: one particle with the offsets as velocity). */
    public record ShownParticle(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }
}
