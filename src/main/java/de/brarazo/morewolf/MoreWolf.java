/*
 * Wires the mod into Forge when it is built. The entity, item and tab deferred registers are
 * attached to the mod event bus, and the common and client config specs are registered. The
 * network channel is left to common setup.
 */
package de.brarazo.morewolf;

import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.init.ItemInit;
import de.brarazo.morewolf.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** The mod's start: registers, configs and the network channel. */
@Mod("morewolf")
public class MoreWolf {

    public MoreWolf() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        EntityInit.ENTITIES.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        ItemInit.TABS.register(modEventBus);
        modEventBus.addListener(this::commonSetup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, MoreWolfConfig.SPEC);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers ModNetwork.register until after the parallel setup event, so the
        // channel is registered on the main thread rather than on a setup worker thread.
        event.enqueueWork(ModNetwork::register);
    }
}
