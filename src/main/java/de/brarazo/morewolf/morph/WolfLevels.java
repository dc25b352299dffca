/*
 * Stores a player's wolf XP as an int in persistent data and works the level out from it on every
 * read, using the threshold 25*n*(n+1) capped at the configured MAX_LEVEL. Kills by a morphed
 * player, or by a wolf that player owns, are scored by xpFor and passed to addXp. addXp compares
 * level and skill points before and after the change to send level-up, point and tier messages.
 * setXp clamps the value and then resends the permission, and onClone carries the tag over to the
 * new player entity.
 */
package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.MoreWolfConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Leveling by hunting. Kills feed the XP pool while a wolf form is worn; the threshold curve is
 * {@code 25 * n * (n + 1)}. The permission is synced after every change.
 */
@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WolfLevels {
    private static final String XP_TAG = "morewolf_xp";

    public static int xp(Player player) {
        return player.getPersistentData().m_128451_(XP_TAG);
    }

    public static int level(Player player) {
        return levelForXp(xp(player));
    }

    /**
     * Counts upward through the thresholds: 160 XP passes level 1 (50) and level 2 (150) but not
     * level 3 (300), so it gives level 2.
     */
    public static int levelForXp(int xp) {
        int level = 0;
        while (level < MoreWolfConfig.MAX_LEVEL.get() && xp >= xpForLevel(level + 1)) {
            level++;
        }
        return level;
    }

    /** XP needed to reach level n */
    public static int xpForLevel(int level) {
        // Level 1 needs 50, level 2 needs 150, and level 20 needs 25*20*21 = 10500.
        return 25 * level * (level + 1);
    }

    public static void setLevel(ServerPlayer player, int level) {
        // Clamps the level, then sets XP to exactly that threshold, so any progress within the
        // level is discarded.
        setXp(player, xpForLevel(Mth.m_14045_(level, 0, MoreWolfConfig.MAX_LEVEL.get())));
    }

    public static void addXp(ServerPlayer player, int amount) {
        int before = level(player);
        int pointsBefore = WolfSkills.totalPoints(player);
        // Level and points are captured before setXp because the level is derived from the stored
        // XP.
        setXp(player, xp(player) + amount);
        int after = level(player);
        player.m_5661_(Component.m_237110_("message.morewolf.xp",
                        amount, after, xp(player), xpForLevel(Math.min(after + 1, MoreWolfConfig.MAX_LEVEL.get())))
                .m_130940_(ChatFormatting.AQUA), true);
        if (after > before) {
            player.m_9236_().m_6269_(null, player, SoundEvents.f_12275_, SoundSource.PLAYERS, 1f, 0.8f);
            FormSounds.play(player, WolfEmote.HOWL, 1f, 1.2f);
            player.m_213846_(Component.m_237110_("message.morewolf.level_up", after)
                    .m_130940_(ChatFormatting.GOLD));
            // The difference counts only the points gained by this change, which can be more than
            // one if several levels are crossed.
            int newPoints = WolfSkills.totalPoints(player) - pointsBefore;
            if (newPoints > 0) {
                player.m_213846_(Component.m_237110_("message.morewolf.skill_point", newPoints)
                        .m_130940_(ChatFormatting.GREEN));
            }
            // Index 0 (level 1) is skipped, and the message uses tier+1 as a one-based number:
            // going from level 4 to 6 crosses gate 5 and announces tier 2.
            for (int tier = 1; tier < SkillNode.TIER_LEVELS.length; tier++) {
                int gate = SkillNode.TIER_LEVELS[tier];
                if (gate > before && gate <= after) {
                    player.m_213846_(Component.m_237110_("message.morewolf.tier_open", tier + 1)
                            .m_130940_(ChatFormatting.GREEN));
                }
            }
        }
    }

    private static void setXp(ServerPlayer player, int xp) {
        // Clamps between 0 and the max-level threshold, so negative amounts stop at 0 and extra XP
        // past the cap is lost.
        int max = xpForLevel(MoreWolfConfig.MAX_LEVEL.get());
        player.getPersistentData().m_128405_(XP_TAG, Mth.m_14045_(xp, 0, max));
        WolfMorphs.sendPermission(player);
    }

    private static int xpFor(LivingEntity killed) {
        // Starts from half of the value the killed entity reports: 20 becomes 10, then 15 for an
        // Enemy, then 15 again at a multiplier of 1.
        float xp = killed.m_21233_() / 2f;
        if (killed instanceof Enemy) {
            xp *= 1.5f;
        }
        // After rounding, every kill is worth at least 1 XP.
        return Math.max(1, Math.round(xp * MoreWolfConfig.XP_MULTIPLIER.get().floatValue()));
    }

    /** kills by a morphed player, or by a wolf tamed by one, grant that player XP */
    @SubscribeEvent
    public static void onKill(LivingDeathEvent event) {
        // Player deaths never grant XP.
        if (!MoreWolfConfig.LEVELING_ENABLED.get() || event.getEntity() instanceof Player) {
            return;
        }
        ServerPlayer player = null;
        // Credit goes to a server player who is the source's entity, or to the owner of a wolf
        // that is the source's entity.
        if (event.getSource().m_7639_() instanceof ServerPlayer killer) {
            player = killer;
        } else if (event.getSource().m_7639_() instanceof Wolf wolf
                && wolf.m_269323_() instanceof ServerPlayer owner) {
            player = owner;
        }
        // A credited player earns nothing unless they currently wear a form.
        if (player == null || WolfMorphs.getMorph(player) == null) {
            return;
        }
        addXp(player, xpFor(event.getEntity()));
    }

    /** the level follows the player through respawns and dimension changes */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Copies the XP tag from the old player entity onto the new one; if there is no tag, the
        // new entity is left untouched.
        Tag stored = event.getOriginal().getPersistentData().m_128423_(XP_TAG);
        if (stored != null) {
            event.getEntity().getPersistentData().m_128365_(XP_TAG, stored.m_6426_());
        }
    }
}
