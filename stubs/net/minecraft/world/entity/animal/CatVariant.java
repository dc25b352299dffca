/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.entity.animal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A cat's coat: its texture. The eleven vanilla coats are keyed in {@link #ALL} (what the cat variant registry holds). */
public record CatVariant(ResourceLocation texture) {
    private static final ResourceKey<Registry<CatVariant>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("cat_variant"));
    private static final Map<ResourceKey<CatVariant>, CatVariant> VARIANTS = new LinkedHashMap<>();

    /** TABBY */
    public static final ResourceKey<CatVariant> f_218140_ = register("tabby", "tabby");
    /** BLACK (the tuxedo cat) */
    public static final ResourceKey<CatVariant> f_218141_ = register("black", "black");
    /** RED */
    public static final ResourceKey<CatVariant> f_218142_ = register("red", "red");
    /** SIAMESE */
    public static final ResourceKey<CatVariant> f_218143_ = register("siamese", "siamese");
    /** BRITISH_SHORTHAIR */
    public static final ResourceKey<CatVariant> f_218144_ = register("british_shorthair", "british_shorthair");
    /** CALICO */
    public static final ResourceKey<CatVariant> f_218145_ = register("calico", "calico");
    /** PERSIAN */
    public static final ResourceKey<CatVariant> f_218146_ = register("persian", "persian");
    /** RAGDOLL */
    public static final ResourceKey<CatVariant> f_218147_ = register("ragdoll", "ragdoll");
    /** WHITE */
    public static final ResourceKey<CatVariant> f_218148_ = register("white", "white");
    /** JELLIE */
    public static final ResourceKey<CatVariant> f_218149_ = register("jellie", "jellie");
    /** ALL_BLACK */
    public static final ResourceKey<CatVariant> f_218150_ = register("all_black", "all_black");

    /** Every vanilla coat by key, in the game's order. */
    public static final Map<ResourceKey<CatVariant>, CatVariant> ALL = Collections.unmodifiableMap(VARIANTS);

    private static ResourceKey<CatVariant> register(String id, String texture) {
        ResourceKey<CatVariant> key = ResourceKey.create(REGISTRY, new ResourceLocation(id));
        VARIANTS.put(key, new CatVariant(new ResourceLocation("textures/entity/cat/" + texture + ".png")));
        return key;
    }

    /** The coats in order (their index is what a cat saves and syncs). */
    static List<CatVariant> list() {
        return new ArrayList<>(VARIANTS.values());
    }
}
