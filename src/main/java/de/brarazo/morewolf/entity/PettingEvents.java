/*
 * Handles sneak petting. onInteract filters the click and cancels the normal interaction, pet
 * applies the cooldown, head tilt, sound, particles and heal on the server, and onLivingTick ends
 * the tilt later. pet and onLivingTick share state only through two keys in the wolf's Forge
 * persistent data.
 */
package de.brarazo.morewolf.entity;

import de.brarazo.morewolf.MoreWolfConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Petting: sneak + right-click with an empty main hand tilts the wolf's head for two
 * seconds and heals a tamed, hurt wolf a little — with a per-wolf cooldown against
 * spam-petting.
 */
@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PettingEvents {

    private static final String LAST_PET_TAG = "morewolf_last_pet";
    private static final String HEAD_TILT_TAG = "morewolf_head_tilt";
    /**
     * Minimum number of game ticks between two pets of the same wolf, which is one second at 20
     * ticks per second.
     */
    private static final int PET_COOLDOWN = 20;
    private static final int HEAD_TILT_TICKS = 40;

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        if (!MoreWolfConfig.PETTING_ENABLED.get()) {
            return;
        }
        // Only the main-hand event counts, so one click is not handled twice. The remaining checks
        // enforce the sneak and empty-hand rule.
        if (event.getHand() != InteractionHand.MAIN_HAND
                || !(event.getTarget() instanceof Wolf wolf)
                || !(player.m_6144_() && player.m_21205_().m_41619_())) {
            return;
        }
        // The event is cancelled on both sides so the wolf's own interaction does not also run,
        // and the reported result follows the level's side flag.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().f_46443_));
        if (event.getLevel() instanceof ServerLevel level) {
            pet(level, wolf);
        }
    }

    private static void pet(ServerLevel level, Wolf wolf) {
        // Angry wolves growl instead of being petted.
        if (wolf.m_21660_()) {
            wolf.m_5496_(SoundEvents.f_12619_, 1.0F, 1.0F);
            return;
        }
        CompoundTag data = wolf.getPersistentData();
        long now = level.m_46467_();
        // Example: after a pet at game time 1000, a click at 1015 is ignored because 15 < 20, and
        // a click at 1020 goes through. A wolf with no tag has never been petted and passes.
        if (data.m_128441_(LAST_PET_TAG) && now - data.m_128454_(LAST_PET_TAG) < PET_COOLDOWN) {
            return;
        }
        data.m_128356_(LAST_PET_TAG, now);
        data.m_128405_(HEAD_TILT_TAG, HEAD_TILT_TICKS);
        wolf.m_30444_(true); // start the head tilt
        // The pitch is 1.0 plus the difference of two random floats times 0.2, so it stays between
        // 0.8 and 1.2.
        wolf.m_5496_(SoundEvents.f_12622_, 1.0F,
                1.0F + (wolf.m_217043_().m_188501_() - wolf.m_217043_().m_188501_()) * 0.2F);
        level.m_8767_(ParticleTypes.f_123750_, wolf.m_20185_(), wolf.m_20186_() + wolf.m_20206_() + 0.3,
                wolf.m_20189_(), 3, 0.3, 0.1, 0.3, 0.0);
        // Heals only a tamed wolf that is below full health, by the configured amount.
        if (wolf.m_21824_() && wolf.m_21223_() < wolf.m_21233_()) {
            wolf.m_5634_(MoreWolfConfig.PETTING_HEAL.get().floatValue());
        }
    }

    /** Counts down the head tilt on the server and ends it when it runs out. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Wolf wolf) || wolf.m_9236_().f_46443_) {
            return;
        }
        CompoundTag data = wolf.getPersistentData();
        if (!data.m_128441_(HEAD_TILT_TAG)) {
            return;
        }
        // pet sets the counter to 40. Each server tick then stores 39, 38 and so on, and the tick
        // that reaches 0 removes the key, 40 ticks after the pet. Petting again sets the counter
        // back to 40.
        int ticks = data.m_128451_(HEAD_TILT_TAG) - 1;
        if (ticks <= 0) {
            data.m_128473_(HEAD_TILT_TAG);
            wolf.m_30444_(false);
        } else {
            data.m_128405_(HEAD_TILT_TAG, ticks);
        }
    }
}
