/*
 * Connects the mod's client side to Forge's two event buses. On the mod bus it registers
 * renderers, the look models' body layers, spawn egg tinting, a scent legend overlay, two reload
 * listeners and four key mappings. On the game bus, each client tick turns queued key presses into
 * actions: opening the book, requesting a morph toggle from the server, using the quick skill, or
 * opening the wheel. Logging out clears the static client-side morph, emote, scent and variant
 * state so nothing carries over to the next server. The key mapping fields are shared by both
 * buses: ModBus registers them once and ForgeBus polls them every tick.
 */
package de.brarazo.morewolf.client;

import com.mojang.blaze3d.platform.InputConstants;

import de.brarazo.morewolf.client.gui.ScentLegend;
import de.brarazo.morewolf.client.gui.WheelScreen;
import de.brarazo.morewolf.client.gui.WolfBookScreen;
import de.brarazo.morewolf.client.model.CatLookModel;
import de.brarazo.morewolf.client.model.ChibiWolfModel;
import de.brarazo.morewolf.client.model.FoxLookModel;
import de.brarazo.morewolf.client.model.HowlingWolfModel;
import de.brarazo.morewolf.client.model.LizardLookModel;
import de.brarazo.morewolf.client.model.NobleWolfModel;
import de.brarazo.morewolf.client.model.OwlLookModel;
import de.brarazo.morewolf.client.model.PenguinLookModel;
import de.brarazo.morewolf.client.model.RabbitLookModel;
import de.brarazo.morewolf.client.model.WolfyWolfModel;
import de.brarazo.morewolf.client.renderer.CustomWolfRenderer;
import de.brarazo.morewolf.client.renderer.LookTextures;
import de.brarazo.morewolf.client.renderer.MoonFoxRenderer;
import de.brarazo.morewolf.client.renderer.SpawnEggColors;
import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.init.ItemInit;
import de.brarazo.morewolf.item.WolfSpawnEggItem;
import de.brarazo.morewolf.morph.SkinStore;
import de.brarazo.morewolf.morph.WolfEmotes;
import de.brarazo.morewolf.morph.WolfMorphs;
import de.brarazo.morewolf.morph.WolfScent;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;
import de.brarazo.morewolf.network.ToggleMorphPacket;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Keybinds, client registrations and logout reset of client-side wolf state. */
public class ClientEvents {
  /**
   * The four mappings share one category; their default keys are G, V, R and B, and players can
   * rebind them once they are registered in registerKeyMappings.
   */
  public static final KeyMapping OPEN_GUI_KEY = new KeyMapping("key.morewolf.open_gui",
          InputConstants.Type.KEYSYM, InputConstants.KEY_G, "key.categories.morewolf");
  public static final KeyMapping MORPH_KEY = new KeyMapping("key.morewolf.morph",
          InputConstants.Type.KEYSYM, InputConstants.KEY_V, "key.categories.morewolf");
  public static final KeyMapping SKILL_KEY = new KeyMapping("key.morewolf.skill",
          InputConstants.Type.KEYSYM, InputConstants.KEY_R, "key.categories.morewolf");
  public static final KeyMapping WHEEL_KEY = new KeyMapping("key.morewolf.wheel",
          InputConstants.Type.KEYSYM, InputConstants.KEY_B, "key.categories.morewolf");

  /** Mod-bus client events: renderer, layers and reload-listener registration. */
  @Mod.EventBusSubscriber(modid = "morewolf", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
  public static class ModBus {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
      event.registerEntityRenderer(EntityInit.CUSTOM_WOLF.get(), CustomWolfRenderer::new);
      // This swaps the renderer for every vanilla fox in the world, not only for fox disguises.
      event.registerEntityRenderer(EntityType.FOX, MoonFoxRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
      // Each look model's LAYER key is paired with the factory that builds its body layer, so
      // renderers can bake that model later.
      event.registerLayerDefinition(NobleWolfModel.LAYER, NobleWolfModel::createBodyLayer);
      event.registerLayerDefinition(ChibiWolfModel.LAYER, ChibiWolfModel::createBodyLayer);
      event.registerLayerDefinition(WolfyWolfModel.LAYER, WolfyWolfModel::createBodyLayer);
      event.registerLayerDefinition(HowlingWolfModel.LAYER, HowlingWolfModel::createBodyLayer);
      event.registerLayerDefinition(FoxLookModel.LAYER, FoxLookModel::createBodyLayer);
      event.registerLayerDefinition(CatLookModel.LAYER, CatLookModel::createBodyLayer);
      event.registerLayerDefinition(LizardLookModel.LAYER, LizardLookModel::createBodyLayer);
      event.registerLayerDefinition(OwlLookModel.LAYER, OwlLookModel::createBodyLayer);
      event.registerLayerDefinition(PenguinLookModel.LAYER, PenguinLookModel::createBodyLayer);
      event.registerLayerDefinition(RabbitLookModel.LAYER, RabbitLookModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
      // The cast throws ClassCastException at registration if the registered spawn egg is not a
      // WolfSpawnEggItem.
      WolfSpawnEggItem egg = (WolfSpawnEggItem) ItemInit.CUSTOM_WOLF_SPAWN_EGG.get();
      // The tint for each stack and tint layer comes from SpawnEggColors, and the handler is bound
      // to this one item only.
      event.register((stack, layer) -> SpawnEggColors.INSTANCE.color(egg, stack, layer), egg);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
      // The legend is drawn above every other overlay; the gui, partial tick and screen size are
      // ignored, and only the graphics context is passed on.
      event.registerAboveAll("scent_legend",
          (gui, graphics, partialTick, width, height) -> ScentLegend.render(graphics));
    }

    /** The look-texture cache and the spawn egg colours follow resource reloads. */
    @SubscribeEvent
    public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
      // Registering the cache as a reload listener lets it follow resource pack changes.
      event.registerReloadListener(LookTextures.INSTANCE);
      // Skin changes drop just the affected entry from the look-texture cache
      SkinStore.setClientListener(LookTextures.INSTANCE::invalidate);
      // Spawn egg colours are recomputed on reload as well.
      event.registerReloadListener(SpawnEggColors.INSTANCE);
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
      event.register(OPEN_GUI_KEY);
      event.register(MORPH_KEY);
      event.register(SKILL_KEY);
      event.register(WHEEL_KEY);
    }
  }

  /** Game-bus client events: ticks and logout cleanup. */
  @Mod.EventBusSubscriber(modid = "morewolf", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
  public static class ForgeBus {
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
      // Client ticks fire at both START and END, so this check keeps key handling to once per
      // tick.
      if (event.phase != TickEvent.Phase.END) return;
      Minecraft minecraft = Minecraft.getInstance();
      // The loop drains every queued click; presses made while a screen is open or before a player
      // exists are consumed and dropped, not kept for later.
      while (OPEN_GUI_KEY.consumeClick()) {
        if (minecraft.player != null && minecraft.screen == null) {
          WolfBookScreen.open();
        }
      }
      while (MORPH_KEY.consumeClick()) {
        if (minecraft.player != null && minecraft.screen == null) {
          // The client only asks; the server decides whether the player morphs or turns back.
          ModNetwork.CHANNEL.sendToServer(new ToggleMorphPacket());
        }
      }
      while (SKILL_KEY.consumeClick()) {
        if (minecraft.player != null && minecraft.screen == null) {
          WheelScreen.useQuickSkill();
        }
      }
      while (WHEEL_KEY.consumeClick()) {
        if (minecraft.player != null && minecraft.screen == null) {
          // The wheel opens only while a morph is active.
          if (WolfMorphs.getMorph(minecraft.player) != null) {
            minecraft.setScreen(new WheelScreen());
          } else {
            // The true flag shows the grey notice in the action bar instead of in chat.
            minecraft.player.displayClientMessage(
                Component.translatable("message.morewolf.not_morphed").withStyle(ChatFormatting.GRAY), true);
          }
        }
      }
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
      // All four resets run on every logout, so a new connection starts with no morphs, emotes,
      // scent state or variants from the last server.
      WolfMorphs.clearClientState();
      WolfEmotes.clearClientState();
      WolfScent.reset();
      // An empty immutable list stands for no synced variants until the next server sends them.
      SyncWolfVariantsPacket.clientVariants = List.of();
    }
  }
}
