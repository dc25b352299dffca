/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import standin.Game;

/**
 * A player: name, game mode and abilities (flying), permission level, messages shown to them, attacks and
 * right-clicks on entities, crouching, and Forge's PlayerTickEvent around each tick. On the client this is the
 * local player (and the copies of the others).
 */
public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private GameType gameMode = GameType.SURVIVAL;
    private int permissionLevel;

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.setUUID(uuid);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D);
    }

    @Override
    public String getScoreboardName() {
        return name;
    }

    @Override
    public Component m_5446_() {
        return hasCustomName() ? getCustomName() : Component.m_237113_(name);
    }

    // ---- abilities, game mode, permissions ----

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** onUpdateAbilities: tells the client about changed abilities */
    public void m_6885_() {
    }

    public GameType getGameMode() {
        return gameMode;
    }

    /** isCreative */
    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }

    /** isSpectator */
    @Override
    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** hasPermissions: the player's permission level (op level) is at least the given one */
    @Override
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    // ---- messages ----

    /** displayClientMessage: a chat line, or the action bar */
    public void m_5661_(Component message, boolean actionBar) {
        Game.show((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        m_5661_(message, actionBar);
    }

    /** sendSystemMessage: a chat line */
    @Override
    public void m_213846_(Component message) {
        m_5661_(message, false);
    }

    // ---- actions ----

    /** A right-click on the entity: Forge's EntityInteract event first (it may cancel with a result), then the entity. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        if (m_5833_()) {
            return InteractionResult.PASS;
        }
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return event.getCancellationResult();
        }
        return target.interact(this, hand);
    }

    // ---- body ----

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return pose == Pose.CROUCHING ? EntityDimensions.m_20395_(0.6F, 1.5F) : super.getDimensions(pose);
    }

    @Override
    protected float getEyeHeight(Pose pose, EntityDimensions dimensions) {
        return pose == Pose.CROUCHING ? 1.27F : 1.62F;
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    @Override
    protected double getGravity() {
        return abilities.f_35935_ ? 0.0D : super.getGravity();
    }

    @Override
    protected void travel() {
        if (abilities.f_35935_) {
            fallDistance = 0.0F;
        }
        super.travel();
    }

    /** Players who may fly take no fall damage. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return !abilities.f_35936_ && super.m_142535_(fallDistance, multiplier, source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !abilities.invulnerable && super.m_6469_(source, amount);
    }

    /** tick, between Forge's PlayerTickEvent START and END; crouching follows the sneak key (not while flying) */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        Pose pose = m_6144_() && !abilities.f_35935_ ? Pose.CROUCHING : Pose.STANDING;
        if (getPose() != pose) {
            setPose(pose);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
