/*
 * Lists the animal forms a player can take besides the wolf. Each constant fixes an entity type,
 * one variant (a fox type, a cat variant key or a rabbit variant, with the other two left null),
 * an eye height, and an id of the form morewolf:vanilla_<lowercased name>. byId turns a stored id
 * back into its form, and apply() pushes the variant onto a newly created entity. MOON_FOX uses
 * the same red fox type as RED_FOX, so the only thing that sets its entities apart is membership
 * in the weak MOON_FOXES set, which isMoonFox() checks.
 */
package de.brarazo.morewolf.morph;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Rabbit;

/**
 * Vanilla animal forms: foxes, cats and rabbits in their vanilla variants.
 */
public enum VanillaForm {
    /**
     * Fox constants use the four-argument constructor with a null cat key, which leaves rabbit
     * null as well.
     */
    RED_FOX(EntityType.f_20452_, Fox.Type.RED, null, 0.4f),
    SNOW_FOX(EntityType.f_20452_, Fox.Type.SNOW, null, 0.4f),
    /** a red fox that is tracked separately as a moon fox */
    MOON_FOX(EntityType.f_20452_, Fox.Type.RED, null, 0.4f),

    /**
     * Cat constants pass a null fox type and a cat variant registry key.
     */
    TABBY_CAT(EntityType.f_20553_, null, CatVariant.f_218140_, 0.35f),
    BLACK_CAT(EntityType.f_20553_, null, CatVariant.f_218150_, 0.35f),
    SIAMESE_CAT(EntityType.f_20553_, null, CatVariant.f_218143_, 0.35f),
    RAGDOLL_CAT(EntityType.f_20553_, null, CatVariant.f_218147_, 0.35f),
    TUXEDO_CAT(EntityType.f_20553_, null, CatVariant.f_218141_, 0.35f),
    RED_CAT(EntityType.f_20553_, null, CatVariant.f_218142_, 0.35f),
    BRITISH_SHORTHAIR_CAT(EntityType.f_20553_, null, CatVariant.f_218144_, 0.35f),
    CALICO_CAT(EntityType.f_20553_, null, CatVariant.f_218145_, 0.35f),
    PERSIAN_CAT(EntityType.f_20553_, null, CatVariant.f_218146_, 0.35f),
    WHITE_CAT(EntityType.f_20553_, null, CatVariant.f_218148_, 0.35f),
    JELLIE_CAT(EntityType.f_20553_, null, CatVariant.f_218149_, 0.35f),

    /**
     * Rabbit constants pick the three-argument constructor, which nulls both fox and cat.
     */
    BROWN_RABBIT(EntityType.f_20517_, Rabbit.Variant.BROWN, 0.3f),
    WHITE_RABBIT(EntityType.f_20517_, Rabbit.Variant.WHITE, 0.3f),
    BLACK_RABBIT(EntityType.f_20517_, Rabbit.Variant.BLACK, 0.3f),
    SPLOTCHED_RABBIT(EntityType.f_20517_, Rabbit.Variant.WHITE_SPLOTCHED, 0.3f),
    GOLD_RABBIT(EntityType.f_20517_, Rabbit.Variant.GOLD, 0.3f),
    SALT_RABBIT(EntityType.f_20517_, Rabbit.Variant.SALT, 0.3f);

    /** moon fox entities; they share the red variant, so they are tracked here by entity */
    private static final Set<Entity> MOON_FOXES = Collections.newSetFromMap(new WeakHashMap<>());

    private final EntityType<?> type;
    @Nullable
    private final Fox.Type fox;
    @Nullable
    private final ResourceKey<CatVariant> cat;
    @Nullable
    private final Rabbit.Variant rabbit;
    private final float eyeHeight;
    /**
     * Built once per constant, so SNOW_FOX gets morewolf:vanilla_snow_fox; byId relies on this
     * exact form.
     */
    private final ResourceLocation id;

    VanillaForm(EntityType<?> type, @Nullable Fox.Type fox, @Nullable ResourceKey<CatVariant> cat, float eyeHeight) {
        this.type = type;
        this.fox = fox;
        this.cat = cat;
        this.rabbit = null;
        this.eyeHeight = eyeHeight;
        this.id = new ResourceLocation("morewolf", "vanilla_" + name().toLowerCase(Locale.ROOT));
    }

    VanillaForm(EntityType<?> type, Rabbit.Variant rabbit, float eyeHeight) {
        this.type = type;
        this.fox = null;
        this.cat = null;
        this.rabbit = rabbit;
        this.eyeHeight = eyeHeight;
        this.id = new ResourceLocation("morewolf", "vanilla_" + name().toLowerCase(Locale.ROOT));
    }

    public ResourceLocation id() {
        return id;
    }

    @Nullable
    public static VanillaForm byId(@Nullable ResourceLocation id) {
        // A null id, or one that matches no form, gives null; ids carry only lowercase names, so a
        // mixed-case path never matches.
        if (id != null) {
            for (VanillaForm form : values()) {
                if (form.id.equals(id)) {
                    return form;
                }
            }
        }
        return null;
    }

    public EntityType<?> type() {
        return type;
    }

    public float eyeHeight() {
        return eyeHeight;
    }

    public Component displayName() {
        // For example, RED_FOX looks up gui.morewolf.vanilla.red_fox.
        return Component.m_237115_("gui.morewolf.vanilla." + name().toLowerCase(Locale.ROOT));
    }

    public static boolean isMoonFox(Entity entity) {
        // Because the set has weak keys, entities drop out once they are collected, with no
        // explicit removal needed.
        return MOON_FOXES.contains(entity);
    }

    /** apply the animal-specific bits to a freshly created morph entity */
    public void apply(Entity entity) {
        // Each branch checks both the entity's class and that this form has that variant, so
        // applying a form to an entity of another kind changes nothing.
        if (entity instanceof Fox foxEntity && fox != null) {
            foxEntity.m_28464_(fox);
            // Only MOON_FOX registers its entity, because its fox type alone cannot tell it apart
            // from a red fox.
            if (this == MOON_FOX) {
                MOON_FOXES.add(foxEntity);
            }
        } else if (entity instanceof Rabbit rabbitEntity && rabbit != null) {
            rabbitEntity.m_28464_(rabbit);
        } else if (entity instanceof Cat catEntity && cat != null) {
            // The cat variant is kept as a registry key and is resolved through a built-in
            // registry before being handed to the cat.
            catEntity.m_28464_(BuiltInRegistries.f_256754_.m_123013_(cat));
        }
    }
}
