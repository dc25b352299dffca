/*
 * Binds CustomWolfRenderer as the renderer factory for each of the seven species entity types
 * during client setup, on the client side only.
 */
package de.brarazo.morewolf.init;

import de.brarazo.morewolf.client.renderer.CustomWolfRenderer;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEventClientBus {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the bindings on the main thread rather than on the parallel setup
        // worker.
        event.enqueueWork(() -> {
            // The constructor reference is a factory that Minecraft calls with a context when
            // renderers are built, giving each type its own CustomWolfRenderer instance.
            EntityRenderers.m_174036_(EntityInit.VOID_WOLF.get(), CustomWolfRenderer::new);
            EntityRenderers.m_174036_(EntityInit.BLUE_WOLF.get(), CustomWolfRenderer::new);
            EntityRenderers.m_174036_(EntityInit.BLACK_WOLF.get(), CustomWolfRenderer::new);
            EntityRenderers.m_174036_(EntityInit.SNOW_WOLF.get(), CustomWolfRenderer::new);
            EntityRenderers.m_174036_(EntityInit.BROWN_WOLF.get(), CustomWolfRenderer::new);
            EntityRenderers.m_174036_(EntityInit.PINK_WOLF.get(), CustomWolfRenderer::new);
            EntityRenderers.m_174036_(EntityInit.RED_WOLF.get(), CustomWolfRenderer::new);
        });
    }
}
