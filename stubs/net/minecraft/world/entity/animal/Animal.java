/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

/** An animal: love mode and breeding (with Forge's BabyEntitySpawnEvent). */
public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * checkAnimalSpawnRules: animals spawn standing on the ground (the stand-in world is a flat floor of grass
     * at the level's groundY).
     */
    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return level instanceof Level world && pos.m_123342_() == (int) Math.floor(world.groundY);
    }

    /** Puts the animal in love for 30 seconds (as feeding does). */
    public void setInLove(@Nullable Player player) {
        this.inLove = 600;
    }

    public void resetLove() {
        this.inLove = 0;
    }

    /**
     * Breeds with the partner as the game does: the offspring, unless Forge's BabyEntitySpawnEvent is cancelled,
     * is added to the level as a baby at this animal's position; the parents' love ends either way.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, partner, child);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        child = event.getChild();
        resetLove();
        partner.resetLove();
        if (cancelled || child == null) {
            return;
        }
        setAge(6000);
        partner.setAge(6000);
        child.setBaby(true);
        child.setPos(m_20185_(), m_20186_(), m_20189_());
        level.addFreshEntity(child);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (inLove > 0) {
            inLove--;
        }
    }
}
