/*
 * Declares the mod's eight entity types in one DeferredRegister: seven fixed species and the
 * data-driven custom wolf. Each entry holds a supplier, so the EntityType is only built when Forge
 * runs registration, and RegistryObject.get() works only after that. ENTITIES has to be registered
 * with the mod event bus for any of these types to exist. All eight use the same builder settings
 * and differ only in constructor and id.
 */
package de.brarazo.morewolf.init;

import de.brarazo.morewolf.entity.CustomWolfEntity;
import de.brarazo.morewolf.wolf.BlackWolfEntity;
import de.brarazo.morewolf.wolf.BlueWolfEntity;
import de.brarazo.morewolf.wolf.BrownWolfEntity;
import de.brarazo.morewolf.wolf.PinkWolfEntity;
import de.brarazo.morewolf.wolf.RedWolfEntity;
import de.brarazo.morewolf.wolf.SnowWolfEntity;
import de.brarazo.morewolf.wolf.VoidWolfEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityInit {
    /**
     * Entries are created under the morewolf namespace, so each id resolves as morewolf plus the
     * given name.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "morewolf");

    /**
     * Every entry follows one pattern: MobCategory.CREATURE, m_20699_(0.6f, 0.85f), and m_20712_
     * given the same string as the registry name. Copy that pattern when adding a species so its
     * values match the others.
     */
    public static final RegistryObject<EntityType<VoidWolfEntity>> VOID_WOLF =
            ENTITIES.register("void_wolf", () -> EntityType.Builder.m_20704_(VoidWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("void_wolf"));

    public static final RegistryObject<EntityType<BlackWolfEntity>> BLACK_WOLF =
            ENTITIES.register("black_wolf", () -> EntityType.Builder.m_20704_(BlackWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("black_wolf"));

    public static final RegistryObject<EntityType<BlueWolfEntity>> BLUE_WOLF =
            ENTITIES.register("blue_wolf", () -> EntityType.Builder.m_20704_(BlueWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("blue_wolf"));

    public static final RegistryObject<EntityType<SnowWolfEntity>> SNOW_WOLF =
            ENTITIES.register("snow_wolf", () -> EntityType.Builder.m_20704_(SnowWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("snow_wolf"));

    public static final RegistryObject<EntityType<PinkWolfEntity>> PINK_WOLF =
            ENTITIES.register("pink_wolf", () -> EntityType.Builder.m_20704_(PinkWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("pink_wolf"));

    public static final RegistryObject<EntityType<BrownWolfEntity>> BROWN_WOLF =
            ENTITIES.register("brown_wolf", () -> EntityType.Builder.m_20704_(BrownWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("brown_wolf"));

    public static final RegistryObject<EntityType<RedWolfEntity>> RED_WOLF =
            ENTITIES.register("red_wolf", () -> EntityType.Builder.m_20704_(RedWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("red_wolf"));

    /**
     * The type built directly on CustomWolfEntity, whose null texture name makes it take a variant
     * at spawn instead of a species texture.
     */
    public static final RegistryObject<EntityType<CustomWolfEntity>> CUSTOM_WOLF =
            ENTITIES.register("custom_wolf", () -> EntityType.Builder.m_20704_(CustomWolfEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 0.85f)
                    .m_20712_("custom_wolf"));
}
