/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;

/**
 * The attribute suppliers of the living entity types: the vanilla ones, plus those a mod adds through Forge's
 * EntityAttributeCreationEvent (handed over with {@link #put}).
 */
public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /**
     * Only six types here; the game holds a supplier for every living type.
     */
    private static void vanilla() {
        if (SUPPLIERS.isEmpty()) {
            SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
            SUPPLIERS.put(EntityType.f_20499_, Wolf.m_30425_().m_22265_());
            SUPPLIERS.put(EntityType.f_20452_, Fox.createAttributes().m_22265_());
            SUPPLIERS.put(EntityType.f_20553_, Cat.createAttributes().m_22265_());
            SUPPLIERS.put(EntityType.f_20517_, Rabbit.createAttributes().m_22265_());
            SUPPLIERS.put(EntityType.f_20501_, Mob.createMobAttributes().m_22265_());
        }
    }

    /** The supplier of the type, or null when it has none. */
    @Nullable
    public static synchronized AttributeSupplier getSupplier(EntityType<?> type) {
        vanilla();
        return SUPPLIERS.get(type);
    }

    /** Sets (or replaces) the supplier of a living entity type. */
    public static synchronized void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        vanilla();
        SUPPLIERS.put(type, supplier);
    }
}
