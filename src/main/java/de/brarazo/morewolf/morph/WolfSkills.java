package de.brarazo.morewolf.morph;

import de.brarazo.morewolf.MoreWolfConfig;

import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The server side of the skill tree: learning nodes (paying points and
 * obeying the prerequisite / level gates), passive stat modifiers,
 * and the active skill powers.
 *
 * <p>Per-player data lives in the persistent NBT compound:
 * <ul>
 *   <li>{@code morewolf_learned} — nodes bought with tree points
 *   <li>{@code morewolf_granted} — nodes force-granted by an admin (no cost,
 *       bypass all gates)</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WolfSkills {

    /**
     * These keys are the saved data. Changing them leaves existing players with empty skill lists.
     */
    private static final String LEARNED_TAG = "morewolf_learned";
    private static final String GRANTED_TAG = "morewolf_granted";

    /** Per player+skill cooldown deadlines, keyed by {@code uuid-string + "/" + skill}. */
    private static final Map<String, Long> READY_AT = new HashMap<>();

    /** Stable modifier UUIDs so reapplying replaces instead of stacking. */
    private static final UUID DAMAGE_ID = UUID.fromString("6f3b2a7e-1c1d-4c55-9b0e-2a4f5d6e7a01");
    private static final UUID HEALTH_ID = UUID.fromString("6f3b2a7e-1c1d-4c55-9b0e-2a4f5d6e7a02");
    private static final UUID ARMOR_ID = UUID.fromString("6f3b2a7e-1c1d-4c55-9b0e-2a4f5d6e7a03");
    private static final UUID SPEED_ID = UUID.fromString("6f3b2a7e-1c1d-4c55-9b0e-2a4f5d6e7a04");

    // ---- point economy ------------------------------------------------------

    /** Total tree points the player has earned — starting points plus level-ups. */
    public static int totalPoints(Player player) {
        int points = MoreWolfConfig.STARTING_POINTS.get();
        if (MoreWolfConfig.LEVELING_ENABLED.get()) {
            // Integer division: with 3 levels per point, level 7 adds 2 points.
            points += WolfLevels.level(player) / MoreWolfConfig.LEVELS_PER_POINT.get();
        }
        return points;
    }

    /** Points sunk into learned nodes (granted nodes cost nothing). */
    public static int spentPoints(Player player) {
        // Only learned nodes are summed, so granted nodes stay free.
        return read(player, LEARNED_TAG).stream().mapToInt(SkillNode::cost).sum();
    }

    /** Spendable points left for the tree (never negative). */
    public static int freePoints(Player player) {
        // The budget can shrink below what was spent, for example after the starting points
        // setting is lowered. The result is then 0, never a debt.
        return Math.max(0, totalPoints(player) - spentPoints(player));
    }

    // ---- ownership ----------------------------------------------------------

    /** Every node the player owns — learned plus admin-granted. Admins own all. */
    public static Set<SkillNode> owned(ServerPlayer player) {
        // Admins own every node whatever their lists hold, so has() is always true for them.
        if (WolfMorphs.isAdmin(player)) {
            return EnumSet.allOf(SkillNode.class);
        }
        // read() builds a fresh set each call, so adding the granted nodes does not touch stored
        // data.
        Set<SkillNode> owned = read(player, LEARNED_TAG);
        owned.addAll(read(player, GRANTED_TAG));
        return owned;
    }

    /** Does the player currently have this node? */
    public static boolean has(ServerPlayer player, SkillNode node) {
        return owned(player).contains(node);
    }

    /**
     * Buys a node: gate checks, then the node is stored as learned, a
     * success sound plays and passives are refreshed. Failures show an
     * overlay message naming the missing requirement.
     */
    public static void learn(ServerPlayer player, SkillNode node) {
        Set<SkillNode> owned = owned(player);
        String blocker = null;
        // Ownership is checked before the gates, so a node that is already granted, or any node
        // for an admin, never triggers a message or a charge.
        if (owned.contains(node)) {
            return; // already owned — silently ignored
        }
        if (!node.isEnabled()) {
            blocker = "message.morewolf.skill_disabled";
        } else if (node.requirement() != null && !owned.contains(node.requirement())) {
            blocker = "message.morewolf.skill_needs_previous";
        } else if (MoreWolfConfig.LEVELING_ENABLED.get() && WolfLevels.level(player) < node.requiredLevel()) {
            blocker = "message.morewolf.skill_needs_level";
        } else if (freePoints(player) < node.cost()) {
            blocker = "message.morewolf.skill_needs_points";
        }
        if (blocker != null) {
            player.m_5661_(
                    Component.m_237110_(blocker, node.requiredLevel()).m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Only the learned list is re-read, so granted nodes are never copied into it and never
        // start costing points.
        Set<SkillNode> learned = read(player, LEARNED_TAG);
        learned.add(node);
        write(player, LEARNED_TAG, learned);
        player.m_9236_().m_6269_(null, player, SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8f, 1.3f);
        player.m_5661_(Component.m_237110_("message.morewolf.skill_learned",
                Component.m_237115_(node.translationKey())).m_130940_(ChatFormatting.GOLD), true);
        changed(player);
    }

    /** Admin operation: force-grant nodes — persists on the "granted" list. */
    public static void grant(ServerPlayer player, Collection<SkillNode> nodes) {
        // The learned list is left alone. A node on both lists keeps costing points until it is
        // revoked or reset.
        Set<SkillNode> granted = read(player, GRANTED_TAG);
        granted.addAll(nodes);
        write(player, GRANTED_TAG, granted);
        changed(player);
    }

    /** Admin operation: strip nodes from BOTH lists. */
    public static void revoke(ServerPlayer player, Collection<SkillNode> nodes) {
        Set<SkillNode> granted = read(player, GRANTED_TAG);
        Set<SkillNode> learned = read(player, LEARNED_TAG);
        granted.removeAll(nodes);
        // Removing from the learned list refunds the node's cost. Nodes that required a revoked
        // node are left owned.
        learned.removeAll(nodes);
        write(player, GRANTED_TAG, granted);
        write(player, LEARNED_TAG, learned);
        changed(player);
    }

    /** Refunds every learned point — a fresh slate with the full budget free. */
    public static void reset(ServerPlayer player) {
        // Only learned nodes are cleared; admin grants survive a reset.
        write(player, LEARNED_TAG, EnumSet.noneOf(SkillNode.class));
        changed(player);
    }

    /** Recompute passives and notify the client. */
    private static void changed(ServerPlayer player) {
        applyPassives(player);
        WolfMorphs.sendPermission(player);
    }

    private static Set<SkillNode> read(Player player, String key) {
        // The EnumSet drops duplicates. Stored names that no longer match a SkillNode are skipped,
        // so they neither count as owned nor cost points.
        Set<SkillNode> nodes = EnumSet.noneOf(SkillNode.class);
        // 8 = string tag type
        for (Tag tag : player.getPersistentData().m_128437_(key, 8)) {
            SkillNode node = SkillNode.byName(tag.m_7916_());
            if (node != null) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    private static void write(ServerPlayer player, String key, Set<SkillNode> nodes) {
        ListTag list = new ListTag();
        // Nodes are stored by enum constant name. Renaming a constant makes saved entries
        // unreadable, and they are dropped on the next read.
        nodes.forEach(node -> list.add(StringTag.m_129297_(node.name())));
        player.getPersistentData().m_128365_(key, list);
    }

    // ---- passive attribute effects ------------------------------------------

    /**
     * Applies the owned stat nodes as transient attribute modifiers:
     * <ul>
     *   <li>Claws → attack damage (+1, second tier +1.5)</li>
     *   <li>Thick Fur → max health (+2/+4) and armour (+1/+2)</li>
     *   <li>Swift Paws → movement speed (+8%, second tier +8% more)</li>
     * </ul>
     * Modifier UUIDs are stable so reapplying replaces — never stacks.
     * Called after learning changes and from the periodic tick.
     */
    public static void applyPassives(ServerPlayer player) {
        // passives only ever work in a form — nothing may linger past it
        boolean morphed = WolfMorphs.getMorph(player) != null;
        // An empty set makes every amount 0, which removes all four modifiers below.
        Set<SkillNode> owned = morphed ? owned(player) : EnumSet.noneOf(SkillNode.class);
        double damage = (owned.contains(SkillNode.CLAWS_1) ? 1.0 : 0.0)
                + (owned.contains(SkillNode.CLAWS_2) ? 1.5 : 0.0);
        double health = (owned.contains(SkillNode.THICK_FUR_1) ? 2.0 : 0.0)
                + (owned.contains(SkillNode.THICK_FUR_2) ? 4.0 : 0.0);
        double armor = (owned.contains(SkillNode.THICK_FUR_1) ? 1.0 : 0.0)
                + (owned.contains(SkillNode.THICK_FUR_2) ? 2.0 : 0.0);
        // MULTIPLY_BASE adds amount × base speed: both tiers give 0.16, so base speed × 1.16.
        double speed = (owned.contains(SkillNode.SWIFT_PAWS_1) ? 0.08 : 0.0)
                + (owned.contains(SkillNode.SWIFT_PAWS_2) ? 0.08 : 0.0);
        setModifier(player, Attributes.f_22281_, DAMAGE_ID, "MoreWolf claws", damage, AttributeModifier.Operation.ADDITION);
        setModifier(player, Attributes.f_22276_, HEALTH_ID, "MoreWolf thick fur", health, AttributeModifier.Operation.ADDITION);
        setModifier(player, Attributes.f_22284_, ARMOR_ID, "MoreWolf thick fur", armor, AttributeModifier.Operation.ADDITION);
        setModifier(player, Attributes.f_22279_, SPEED_ID, "MoreWolf swift paws", speed, AttributeModifier.Operation.MULTIPLY_BASE);
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_()); // clamp after losing Thick Fur
        }
    }

    /** Idempotent modifier write: skip when already matching, replace otherwise. */
    private static void setModifier(ServerPlayer player, Attribute type, UUID id, String name,
                                    double amount, AttributeModifier.Operation operation) {
        AttributeInstance instance = player.m_21051_(type);
        if (instance == null) {
            return;
        }
        AttributeModifier existing = instance.m_22111_(id);
        if (existing != null && existing.m_22218_() == amount) {
            return;
        }
        // The old modifier has to go before the new one is added, because two modifiers may not
        // share a UUID on one attribute. Removing it also clears a stale value when the amount has
        // dropped to zero.
        instance.m_22120_(id);
        // A zero amount leaves no modifier at all rather than a zero-valued one.
        if (amount != 0.0) {
            instance.m_22118_(new AttributeModifier(id, name, amount, operation));
        }
    }

    // ---- active powers ------------------------------------------------------

    /**
     * Runs one skill power for the pressing player: morph + unlock check,
     * per-skill cooldown (counted in server ticks), then the effect.
     * Hunting Fever halves Pounce's cooldown. Every power stops any
     * running emote first.
     */
    public static void use(ServerPlayer player, WolfSkill skill) {
        // powers need an animal form — none of this works in human shape
        if (WolfMorphs.getMorph(player) == null) {
            player.m_5661_(Component.m_237115_("message.morewolf.not_morphed")
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        if (!MoreWolfConfig.SKILLS_ENABLED.get()) {
            player.m_5661_(Component.m_237115_("message.morewolf.skills_disabled")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // this skill is switched off
        if (!skill.isAvailable()) {
            player.m_5661_(Component.m_237115_("message.morewolf.skill_disabled")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        SkillNode node = SkillNode.forSkill(skill);
        if (node == null || !has(player, node)) {
            player.m_5661_(
                    Component.m_237110_("message.morewolf.skill_locked", Component.m_237115_(skill.translationKey()))
                            .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // This key format must match the prefix removed in onLogout.
        String key = player.m_20148_() + "/" + skill.name();
        long now = player.f_8924_.m_129921_();
        // A missing entry means the power is ready.
        long readyAt = READY_AT.getOrDefault(key, 0L);
        if (now < readyAt) {
            // For example, 21 ticks left gives (21 + 19) / 20 = 2 seconds, and 20 ticks left gives
            // 1.
            long seconds = (readyAt - now + 19) / 20; // ceil to whole seconds
            player.m_5661_(Component.m_237110_("message.morewolf.skill_cooldown",
                    Component.m_237115_(skill.translationKey()), seconds).m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        int cooldownTicks = skill.cooldownSeconds() * 20;
        if (skill == WolfSkill.POUNCE && has(player, SkillNode.HUNTING_FEVER)) {
            // Seconds × 20 is always even, so halving is exact: a 15 s cooldown is 300 ticks and
            // becomes 150.
            cooldownTicks /= 2;
        }
        // The cooldown starts only after every check passes, so refused presses cost nothing. It
        // is set before the effect runs, and the Hunting Fever halving is read at use time.
        READY_AT.put(key, now + cooldownTicks);
        WolfEmotes.stop(player); // any active power interrupts a running emote

        ServerLevel level = player.m_284548_();
        // Every WolfSkill constant needs a case here. An unlisted one still spends its cooldown
        // and shows its name, but has no effect.
        switch (skill) {
            case HOWL -> howl(level, player);
            case POUNCE -> pounce(level, player);
            case SHADOW_DASH -> shadowDash(level, player);
            case FROST_BREATH -> frostBreath(level, player);
        }
        player.m_5661_(Component.m_237115_(skill.translationKey())
                .m_130940_(ChatFormatting.GOLD), true);
    }

    /** Howl: buffs morphed players and the howler's own wolves nearby; Pack Leader widens and lengthens it. */
    private static void howl(ServerLevel level, ServerPlayer player) {
        FormSounds.play(player, WolfEmote.HOWL, 3.0f, 1.0f);
        // For example, a radius of 8 becomes 12 with Pack Leader, and a duration of 10 s becomes
        // 10 × 20 × 1.5 = 300 ticks. The int cast truncates fractions.
        double factor = has(player, SkillNode.PACK_LEADER) ? 1.5 : 1.0;
        AABB area = player.m_20191_().m_82400_(MoreWolfConfig.HOWL_RADIUS.get() * factor);
        int duration = (int) (MoreWolfConfig.HOWL_DURATION.get() * 20 * factor);
        // every morphed player in range, the howler included
        for (Player nearby : level.m_6443_(Player.class, area,
                p -> WolfMorphs.getMorph(p) != null)) {
            empower(nearby, duration);
        }
        // only the howler's own tamed wolves
        for (Wolf wolf : level.m_6443_(Wolf.class, area, w -> w.m_21830_(player))) {
            empower(wolf, duration);
        }
        level.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0,
                player.m_20189_(), 30, 1.5, 0.5, 1.5, 0.02);
    }

    private static void empower(LivingEntity entity, int duration) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 0));
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 0));
    }

    /**
     * Pounce: launches the player along their look vector and grants a
     * short buff, lasting longer under Hunting Fever.
     */
    private static void pounce(ServerLevel level, ServerPlayer player) {
        Vec3 look = player.m_20154_();
        // The unnormalised look vector is used, so looking steeply up or down shortens the
        // horizontal push. The upward 0.55 is fixed.
        player.m_20334_(look.f_82479_ * 1.3, 0.55, look.f_82481_ * 1.3);
        player.f_19864_ = true; // force-send the velocity to the client
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_,
                has(player, SkillNode.HUNTING_FEVER) ? 120 : 60, 1));
        FormSounds.play(player, WolfEmote.GROWL, 1.5f, 1.0f);
        level.m_8767_(ParticleTypes.f_123797_, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                15, 0.4, 0.3, 0.4, 0.1);
    }

    /**
     * Shadow Dash: a short burst along the horizontal look direction plus
     * 3 seconds of Invisibility.
     */
    private static void shadowDash(ServerLevel level, ServerPlayer player) {
        level.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(),
                30, 0.4, 0.4, 0.4, 0.02);
        Vec3 look = player.m_20154_();
        // Flattening and normalising keeps the dash length the same at any pitch.
        Vec3 flat = new Vec3(look.f_82479_, 0.0, look.f_82481_).m_82541_();
        player.m_20334_(flat.f_82479_ * 2.2, 0.15, flat.f_82481_ * 2.2);
        player.f_19864_ = true; // force-send the dash velocity to the client
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 60, 0, false, false));
        level.m_6269_(null, player, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.8f, 1.4f);
    }

    /**
     * Frost Breath: instantaneous cone in front of the player — any living
     * thing caught in it (except the player's own wolves) is slowed for 5 s
     * and frozen; non-players also take the configured damage.
     */
    private static void frostBreath(ServerLevel level, ServerPlayer player) {
        Vec3 eyes = player.m_146892_();
        Vec3 look = player.m_20154_();
        // the mist trail — each puff spreads wider with distance
        for (double d = 1.0; d <= 6.0; d += 0.5) {
            Vec3 p = eyes.m_82549_(look.m_82490_(d));
            level.m_8767_(ParticleTypes.f_175821_, p.f_82479_, p.f_82480_, p.f_82481_,
                    3, 0.15 * d, 0.15 * d, 0.15 * d, 0.01);
        }
        level.m_6269_(null, player, SoundEvents.f_144200_, SoundSource.PLAYERS, 1.5f, 0.8f);
        float damage = MoreWolfConfig.FROST_DAMAGE.get().floatValue();
        for (LivingEntity target : level.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(6.0),
                e -> e != player && e.m_6084_()
                        && !(e instanceof Wolf wolf && wolf.m_21830_(player)))) {
            Vec3 toTarget = target.m_20182_().m_82546_(player.m_20182_());
            // A dot product of 0.6 with the unit direction is about 53° either side of the look
            // vector, so the cone is roughly 106° wide. Distance is measured between positions,
            // which trims the corners of the 6-block box queried above.
            if (toTarget.m_82553_() > 6.0 || look.m_82526_(toTarget.m_82541_()) < 0.6) {
                continue; // outside the ~53° cone
            }
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1));
            // Math.max never lowers a value that is already larger.
            target.m_146917_(Math.max(target.m_146888_(), 160));
            // Players are only slowed, never damaged, and a damage setting of 0 skips the hit.
            if (!(target instanceof Player) && damage > 0f) {
                target.m_6469_(level.m_269111_().m_269109_(), damage);
            }
        }
    }

    // ---- periodic upkeep + persistence ---------------------------------------

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        // once a second is plenty — these only re-stamp timed effects
        if (player.f_19797_ % 20 != 0) {
            return;
        }
        // Passives and flight run before the morph check so an unmorphed player still gets the
        // modifiers stripped and any owl flight taken back.
        applyPassives(player);
        updateFlight(player);
        if (WolfMorphs.getMorph(player) == null) {
            return; // no form, no animal perks
        }
        // shape perks — night vision and animal powers refresh only while that
        // form is active, so leaving any of them fades naturally within seconds
        FormKind kind = FormKind.of(player);
        boolean perks = MoreWolfConfig.ANIMAL_PERKS.get();
        if (MoreWolfConfig.NIGHT_VISION.get() && WolfMorphs.nightVision(player)
                && (!perks || kind.nightVision())) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 260, 0, true, false, false));
        }
        if (perks) {
            switch (kind) {
                case FOX -> player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 0, true, false, false));
                case CAT -> player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 0, true, false, false));
                case OWL -> player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, true, false, false));
                case RABBIT -> player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 1, true, false, false));
                case LIZARD -> player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 60, 0, true, false, false));
                case PENGUIN -> {
                    if (player.m_20069_()) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 60, 0, true, false, false));
                    }
                }
                default -> {}
            }
        }
        if (has(player, SkillNode.SWIFT_PAWS_2)) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 0, true, false, false));
        }
    }

    private static final String FLIGHT_TAG = "morewolf_owl_flight";

    /**
     * Owl form grants flight outside creative and spectator mode. The tag
     * marks flight granted here, so only that flight is taken away again
     * once the owl form or its config ends; a flying player then drops.
     */
    private static void updateFlight(ServerPlayer player) {
        // Returning here also leaves the flight tag in place. Back in survival, the tag is acted
        // on at the next check.
        if (player.m_7500_() || player.m_5833_()) {
            return; // leave their abilities alone entirely
        }
        boolean owl = MoreWolfConfig.OWL_FLIGHT.get() && MoreWolfConfig.ANIMAL_PERKS.get()
                && WolfMorphs.getMorph(player) != null && FormKind.of(player) == FormKind.OWL;
        if (owl) {
            if (!player.m_150110_().f_35936_) {
                player.m_150110_().f_35936_ = true;
                player.m_6885_();
            }
            player.getPersistentData().m_128379_(FLIGHT_TAG, true);
        } else if (player.getPersistentData().m_128471_(FLIGHT_TAG)) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_6885_();
            player.getPersistentData().m_128473_(FLIGHT_TAG);
        }
    }

    /** Cat form is light on its feet — landings are cushioned to nothing. */
    @SubscribeEvent
    public static void onFall(LivingFallEvent event) {
        if (event.getEntity() instanceof ServerPlayer player
                && MoreWolfConfig.ANIMAL_PERKS.get() && WolfMorphs.getMorph(player) != null
                && FormKind.of(player) == FormKind.CAT) {
            event.setDamageMultiplier(0.0f);
        }
    }

    /** Keep learned + granted sets when the player entity is recreated. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Only the skill lists are carried over. The flight tag is not, so a recreated player
        // loses that marker.
        for (String key : new String[]{LEARNED_TAG, GRANTED_TAG}) {
            Tag saved = event.getOriginal().getPersistentData().m_128423_(key);
            if (saved != null) {
                event.getEntity().getPersistentData().m_128365_(key, saved.m_6426_());
            }
        }
    }

    /** Drop the departing player's cooldown entries — bounded memory. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        String prefix = event.getEntity().m_20148_() + "/";
        // A player who logs out and back in starts with every power ready.
        READY_AT.keySet().removeIf(key -> key.startsWith(prefix));
    }
}
