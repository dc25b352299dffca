package de.brarazo.morewolf.client;

import de.brarazo.morewolf.MoreWolfConfig;
import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.entity.WolfAura;
import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.morph.VanillaForm;
import de.brarazo.morewolf.morph.WolfEmote;
import de.brarazo.morewolf.morph.WolfEmotes;
import de.brarazo.morewolf.morph.WolfMorph;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.morph.WolfScent;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Renders morphed players as a body in their look/form's own model instead of as the player.
 *
 * <p>Every form travels as a {@link WolfMorph}: a disguise body (a custom wolf or a vanilla animal)
 * mirrors the owner's pose each frame and renders while the player itself is hidden. First-person
 * hand rendering is hidden as well.
 */
@Mod.EventBusSubscriber(modid = "morewolf", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MorphRenderer {

  /** One disguise body, remembering which morph it was built for. */
  private record Disguise(LivingEntity entity, WolfMorph morph) {}

  /** Player id -> the body form they currently render as. */
  private static final Map<UUID, Disguise> DISGUISES = new HashMap<>();

  /**
   * Blocks sunk at full lie-down. A lie-down amount of 0.5 sinks the body 0.02 blocks.
   */
  private static final float CAT_LIE_SINK = 0.04F;

  @Nullable
  private static Method catLieDown;

  @Nullable
  private static Method foxSleeping;

  /** A client-side custom wolf with the given form applied, or null on failure. */
  @Nullable
  public static CustomWolfEntity createWolf(Level level, WolfMorph morph) {
    CustomWolfEntity wolf = EntityInit.CUSTOM_WOLF.get().create(level);
    if (wolf == null) return null;
    ResourceLocation variant = morph.variantId();
    if (variant != null) {
      wolf.setVariant(variant);
      // Variant morphs take their look from the synced variant list
      wolf.setLook(SyncWolfVariantsPacket.clientLook(variant));
    } else {
      wolf.setLook(morph.look()); // a direct look
    }
    return wolf;
  }

  /** A client-side vanilla animal with the form applied, or null on failure. */
  @Nullable
  public static LivingEntity createAnimal(Level level, VanillaForm form) {
    // Entity types that do not create a LivingEntity give null, and the form is not applied.
    Object entity = form.type().create(level);
    if (entity instanceof LivingEntity animal) {
      form.apply(animal);
      return animal;
    }
    return null;
  }

  @SubscribeEvent
  public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
    Player player = event.getEntity();
    WolfMorph morph = WolfMorphs.getMorph(player);
    if (morph == null) return;

    // The player is cancelled before the body is built. A morphed player therefore never renders
    // as a player, even when the body fails or the player is invisible.
    event.setCanceled(true);

    LivingEntity wolf = wolfFor(player, morph);
    if (wolf == null || player.isInvisible()) return;

    copyPose(player, wolf);
    wolf.setCustomNameVisible(showName(player));

    float partial = event.getPartialTick();
    // Interpolating between last and current yaw keeps turning smooth between ticks.
    float yaw = Mth.lerp(partial, player.yRotO, player.getYRot());
    EntityRenderer<? super LivingEntity> renderer =
        Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(wolf);
    float lieDown = wolf instanceof Cat cat ? cat.getLieDownAmount(partial) : 0f;
    event.getPoseStack().pushPose();
    // Cats sink a little while lying down
    event.getPoseStack().translate(0.0D, -CAT_LIE_SINK * lieDown, 0.0D);
    renderer.render(wolf, yaw, partial, event.getPoseStack(), event.getMultiBufferSource(),
        event.getPackedLight());
    event.getPoseStack().popPose();
  }

  /**
   * Scent: a scented creature renders again into the outline buffer, outlined in the colour
   * {@link WolfScent#colorFor} gives its kind; a disguise takes the colour of its player.
   */
  @SubscribeEvent
  public static void onRenderLiving(RenderLivingEvent.Pre<?, ?> event) {
    // The re-render below fires this event again with the outline source. Returning here stops
    // endless recursion.
    if (event.getMultiBufferSource() instanceof OutlineBufferSource) return; // the outlined pass itself
    LivingEntity entity = event.getEntity();
    Entity scented = entity;
    // A disguise body takes its scent from the owning player. When that player is not in the
    // level, scented becomes null and no outline is drawn.
    for (Map.Entry<UUID, Disguise> entry : DISGUISES.entrySet()) {
      if (entry.getValue().entity() == entity) scented = entity.level().getPlayerByUUID(entry.getKey());
    }
    Integer color = scented == null ? null : WolfScent.colorFor(scented);
    if (color == null) return;
    // The outline source also feeds the normal buffers, so the cancelled render is replaced, not
    // lost.
    event.setCanceled(true);
    OutlineBufferSource outline = Minecraft.getInstance().renderBuffers().outlineBufferSource();
    // Unpacks 0xRRGGBB. For example, 0x33CC99 gives 51, 204, 153, with full alpha.
    outline.setColor(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF, 0xFF);
    float yaw = Mth.lerp(event.getPartialTick(), entity.yRotO, entity.getYRot());
    Minecraft.getInstance().getEntityRenderDispatcher().getRenderer(entity).render(entity, yaw,
        event.getPartialTick(), event.getPoseStack(), outline, event.getPackedLight());
  }

  /** A wolf sees no hands in first person. */
  @SubscribeEvent
  public static void onRenderHand(RenderHandEvent event) {
    Player player = Minecraft.getInstance().player;
    if (player != null && WolfMorphs.getMorph(player) != null) {
      event.setCanceled(true);
    }
  }

  @SubscribeEvent
  public static void onClientTick(TickEvent.ClientTickEvent event) {
    if (event.phase != TickEvent.Phase.END) return;
    Minecraft minecraft = Minecraft.getInstance();
    Iterator<Map.Entry<UUID, Disguise>> entries = DISGUISES.entrySet().iterator();
    while (entries.hasNext()) {
      Map.Entry<UUID, Disguise> entry = entries.next();
      // With no level loaded, every entry is removed.
      Player player = minecraft.level == null ? null : minecraft.level.getPlayerByUUID(entry.getKey());
      if (player == null || WolfMorphs.getMorph(player) == null) {
        entries.remove(); // Player left the level or morphed back to human
        continue;
      }
      // Drive the walk animation from the player's horizontal movement
      float speed = (float) Mth.length(
          player.getX() - player.xo, 0.0D, player.getZ() - player.zo);
      entry.getValue().entity().walkAnimation.update(Math.min(speed * 4.0F, 1.0F), 0.4F);
      if (entry.getValue().entity() instanceof Cat cat) {
        fadeCatPose(cat);
      } else if (entry.getValue().entity() instanceof Rabbit rabbit) {
        // The body is never added to the level, so nothing else ticks it.
        rabbit.tick(); // Tick the rabbit so its hop animation advances
        // While moving faster than 0.02 blocks per tick, the rabbit hops at most once every 10
        // ticks.
        if (speed > 0.02F && player.tickCount % 10 == 0) rabbit.startJumping();
      }
      if (entry.getValue().entity() instanceof CustomWolfEntity custom && custom.getLook() != null) {
        WolfAura.tick(player, custom.getLook());
      }
    }
  }

  /** Whether another player's name shows above their disguise, per config and team visibility. */
  private static boolean showName(Player player) {
    Player self = Minecraft.getInstance().player;
    // The local player's own body never shows a name.
    if (self == null || player == self) return false;
    return switch (MoreWolfConfig.NAME_TAGS.get()) {
      case ALWAYS -> true;
      case NEVER -> false;
      case TEAM -> {
        Team team = player.getTeam();
        // Under TEAM, a player without a team always shows a name. A viewer without a team sees
        // names under both HIDE rules.
        if (team == null) yield true;
        Team mine = self.getTeam();
        yield switch (team.getNameTagVisibility()) {
          case ALWAYS -> true;
          case NEVER -> false;
          case HIDE_FOR_OTHER_TEAMS -> mine == null || team.isAlliedTo(mine);
          case HIDE_FOR_OWN_TEAM -> mine == null || !team.isAlliedTo(mine);
        };
      }
    };
  }

  /** The player's disguise body for this morph, rebuilt on form or level change. */
  @Nullable
  private static LivingEntity wolfFor(Player player, WolfMorph morph) {
    Disguise disguise = DISGUISES.get(player.getUUID());
    // The body is rebuilt when it is missing, when it belongs to another level (for example, after
    // a dimension change), or when the morph no longer equals the stored one.
    if (disguise == null || disguise.entity().level() != player.level()
        || !disguise.morph().equals(morph)) {
      VanillaForm vanilla = morph.vanilla();
      LivingEntity wolf = vanilla != null ? createAnimal(player.level(), vanilla)
          : createWolf(player.level(), morph);
      // On failure the old entry stays in the map and nothing renders this frame.
      if (wolf == null) return null;
      if (player != Minecraft.getInstance().player) { // Only other players' disguises carry a name
        wolf.setCustomName(player.getDisplayName());
      }
      disguise = new Disguise(wolf, morph);
      DISGUISES.put(player.getUUID(), disguise);
    }
    return disguise.entity();
  }

  /** Runs the cat's private lie-down update by reflection; failures are ignored. */
  private static void fadeCatPose(Cat cat) {
    try {
      if (catLieDown == null) {
        // The lookup is cached after the first success. A failed lookup leaves the field null and
        // is retried every tick.
        catLieDown = ObfuscationReflectionHelper.findMethod(Cat.class, "m_28170_");
      }
      catLieDown.invoke(cat);
    } catch (ReflectiveOperationException | RuntimeException ignored) {
    }
  }

  /** Sets the fox's private sleeping flag by reflection, falling back to sitting. */
  private static void setFoxSleeping(Fox fox, boolean sleeping) {
    try {
      if (foxSleeping == null) {
        foxSleeping = ObfuscationReflectionHelper.findMethod(Fox.class, "m_28626_", boolean.class);
      }
      foxSleeping.invoke(fox, sleeping);
    } catch (ReflectiveOperationException | RuntimeException ignored) {
      // On failure, sleeping falls back to sitting, and an existing sit is never cleared.
      fox.setSitting(sleeping || fox.isSitting());
    }
  }

  /** No room above: the player's box, stretched 0.3 blocks upward, collides. */
  private static boolean lowCeiling(Player player) {
    // noCollision false means the stretched box hits something, so the body crawls.
    return !player.level().noCollision(player,
        player.getBoundingBox().expandTowards(0.0D, 0.3D, 0.0D));
  }

  /** Copies the player's position, rotation and pose state onto the disguise body. */
  private static void copyPose(Player player, LivingEntity wolf) {
    // The previous positions and rotations are copied too, so the renderer's partial-tick
    // interpolation matches the player's.
    wolf.setPos(player.getX(), player.getY(), player.getZ());
    wolf.xo = player.xo;
    wolf.yo = player.yo;
    wolf.zo = player.zo;
    wolf.setYRot(player.getYRot());
    wolf.yRotO = player.yRotO;
    wolf.setXRot(player.getXRot());
    wolf.xRotO = player.xRotO;
    wolf.yBodyRot = player.yBodyRot;
    wolf.yBodyRotO = player.yBodyRotO;
    wolf.yHeadRot = player.yHeadRot;
    wolf.yHeadRotO = player.yHeadRotO;
    // Copying tickCount keeps tick-driven animations in step with the player.
    wolf.tickCount = player.tickCount;
    wolf.setOnGround(player.onGround());

    WolfEmote emote = WolfEmotes.clientEmote(player.getUUID());
    // Crouching counts as sitting.
    boolean sit = player.isCrouching() || emote.isSitting();
    if (wolf instanceof CustomWolfEntity custom) {
      custom.setEmote(emote);
      custom.setOrderedToSit(sit);
      custom.setCrawling(lowCeiling(player));
      custom.setSwimmingPose(player.isInWater() && !player.onGround());
      // Airborne, not in a liquid, not climbing and not riding
      custom.setFlying(!player.onGround() && !player.isInWater() && !player.isInLava()
          && !player.onClimbable() && !player.isPassenger());
    } else {
      // Other bodies have no beg or howl pose, so those emotes sit instead.
      sit |= emote == WolfEmote.BEG || emote == WolfEmote.HOWL;
      if (wolf instanceof Fox fox) {
        fox.setSitting(sit && !emote.isLying()); // Lying uses the fox's sleep pose
        setFoxSleeping(fox, emote.isLying());
      } else if (wolf instanceof Cat cat) {
        cat.setOrderedToSit(sit && !emote.isLying());
        cat.setLying(emote.isLying());
      }
    }
  }
}
