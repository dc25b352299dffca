/*
 * Gives seven of the mod's entity types their attribute sets when Forge fires the attribute
 * creation event on the mod bus, with one put per type.
 */
package de.brarazo.morewolf.entity;

import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.wolf.BlackWolfEntity;
import de.brarazo.morewolf.wolf.BlueWolfEntity;
import de.brarazo.morewolf.wolf.BrownWolfEntity;
import de.brarazo.morewolf.wolf.PinkWolfEntity;
import de.brarazo.morewolf.wolf.RedWolfEntity;
import de.brarazo.morewolf.wolf.SnowWolfEntity;
import de.brarazo.morewolf.wolf.VoidWolfEntity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "morewolf", bus = Mod.EventBusSubscriber.Bus.MOD)
public class EntityAttributeEvents {

    /**
     * Handles the event once at startup; a type left out here gets no attribute set from this
     * class.
     */
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Hier die Attribute für jeden Wolf hinzufügen
        event.put(EntityInit.VOID_WOLF.get(), VoidWolfEntity.m_30425_().m_22265_());
        // Each get() needs the type already registered through EntityInit.ENTITIES, and m_22265_
        // builds the species builder into the supplier handed to the event.
        event.put(EntityInit.BLUE_WOLF.get(), BlueWolfEntity.m_30425_().m_22265_());
        event.put(EntityInit.BLACK_WOLF.get(), BlackWolfEntity.m_30425_().m_22265_());
        event.put(EntityInit.SNOW_WOLF.get(), SnowWolfEntity.m_30425_().m_22265_());
        event.put(EntityInit.BROWN_WOLF.get(), BrownWolfEntity.createBaseAttributes().m_22265_());
        event.put(EntityInit.PINK_WOLF.get(), PinkWolfEntity.createBaseAttributes().m_22265_());
        event.put(EntityInit.RED_WOLF.get(), RedWolfEntity.m_30425_().m_22265_());
    }
}
