/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraftforge.event.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus: where and when entity types may spawn naturally (the loader hands them to SpawnPlacements). */
public class SpawnPlacementRegisterEvent extends Event {
    /** How a registration combines with the rule already there. */
    public enum Operation {
        /** Drops the rule that was there. */
        REPLACE
    }

    /** An entity type's spawn rule. */
    public record Placement<T extends Entity>(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {

        /** Hands the rule to the game's SpawnPlacements. */
        public void apply() {
            SpawnPlacements.register(entityType, placementType, heightmap, predicate);
        }
    }

    private final Map<EntityType<?>, Placement<?>> placements = new LinkedHashMap<>();

    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.put(entityType, new Placement<>(entityType, placementType, heightmap, predicate));
    }

    /** The rules registered, per type. */
    public Map<EntityType<?>, Placement<?>> getPlacements() {
        return placements;
    }
}
