/*
 * Wires the custom wolf into Forge's two event buses. The mod bus registers its attributes and its
 * spawn placement. The game bus registers WolfVariants for data reloads, sends the loaded variants
 * to clients on datapack sync, and cancels mixed breeding. WolfVariants is both the reload
 * listener and the source of the synced list.
 */
package de.brarazo.morewolf.entity;

import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.network.ModNetwork;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

public class ModEntityEvents {

    @Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModBus {

        @SubscribeEvent
        public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            // Builds the attribute set once from CustomWolfEntity's static builder and binds it to
            // the entity type.
            event.put(EntityInit.CUSTOM_WOLF.get(), CustomWolfEntity.m_30425_().m_22265_());
        }

        @SubscribeEvent
        public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
            // REPLACE overrides any placement already registered for this type with ground
            // spawning that checkSpawnRules approves.
            event.register(EntityInit.CUSTOM_WOLF.get(), SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CustomWolfEntity::checkSpawnRules,
                    SpawnPlacementRegisterEvent.Operation.REPLACE);
        }
    }

    @Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeBus {

        @SubscribeEvent
        public static void onAddReloadListener(AddReloadListenerEvent event) {
            event.addListener(WolfVariants.INSTANCE);
        }

        /** Sends the current variant list to every player being synced. */
        @SubscribeEvent
        public static void onDatapackSync(OnDatapackSyncEvent event) {
            // The packet is built once and sent unchanged to each player, whether a single player
            // joined or everyone is being resynced.
            SyncWolfVariantsPacket packet = SyncWolfVariantsPacket.of(WolfVariants.all());
            event.getPlayers().forEach(player -> ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player), packet));
        }

        /** Blocks breeding between a custom wolf and a non-custom one. */
        @SubscribeEvent
        public static void onBabySpawn(BabyEntitySpawnEvent event) {
            // This compares two booleans. Two custom parents or two non-custom parents pass, and
            // exactly one custom parent cancels the birth.
            if ((event.getParentA() instanceof CustomWolfEntity)
                    != (event.getParentB() instanceof CustomWolfEntity)) {
                event.setCanceled(true);
            }
        }
    }
}
