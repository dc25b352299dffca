/*
 * Starts the game through TestGame and checks what loading the mod registered: eight wolf entity
 * types, default attributes for the void wolf, a spawn placement for the custom wolf, the spawn
 * egg's item id, two configs, four key mappings and the variant reload listener. It also checks
 * that the shipped variants arrived on both server and client.
 */
package de.brarazo.morewolf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.brarazo.morewolf.entity.WolfVariants;
import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.init.ItemInit;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import org.junit.jupiter.api.Test;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

import standin.ModLoader;

/** Job 1: the mod loads as Forge loads it. */
class ModLoadTest {

    @Test
    void registersEntitiesItemsConfigsAndListeners() {
        TestGame.fresh();
        // Each id doubles as the assertion message, so a failure names the entity type that is
        // absent.
        for (String id : new String[] {"custom_wolf", "void_wolf", "black_wolf", "blue_wolf", "snow_wolf", "pink_wolf", "brown_wolf", "red_wolf"}) {
            assertTrue(BuiltInRegistries.ENTITY_TYPE.m_7804_(new ResourceLocation("morewolf", id)), id);
        }
        assertTrue(DefaultAttributes.getSupplier(EntityInit.VOID_WOLF.get()) != null);
        assertTrue(ModLoader.spawnPlacements.containsKey(EntityInit.CUSTOM_WOLF.get()));
        assertEquals(new ResourceLocation("morewolf", "custom_wolf_spawn_egg"), BuiltInRegistries.ITEM.m_7981_(ItemInit.CUSTOM_WOLF_SPAWN_EGG.get()));
        // These are exact counts, so adding a config or a key mapping means updating them.
        assertEquals(2, ModLoader.configs.size());
        assertEquals(4, ModLoader.keyMappings.size());
        assertTrue(ModLoader.serverReloadListeners.contains(WolfVariants.INSTANCE));
        // the shipped variants reached the server and, through the channel, the client
        assertEquals(2, WolfVariants.all().size());
        assertEquals(2, SyncWolfVariantsPacket.clientVariants.size());
    }
}
