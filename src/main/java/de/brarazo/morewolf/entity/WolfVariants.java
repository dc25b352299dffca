/*
 * Loads wolf variants from JSON files under "wolf_variants" on reload and publishes them as one
 * shared singleton map. apply parses each file with WolfVariant.CODEC, logs and skips those that
 * yield no result, and replaces the whole map in a single write. The static accessors and both
 * pick methods read whatever map is current. Before the first load the map is empty, so the
 * lookups return null or false.
 */
package de.brarazo.morewolf.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.biome.Biome;

import org.slf4j.Logger;

/**
 * Data-driven wolf flavours from {@code data/<namespace>/wolf_variants/*.json}.
 */
public class WolfVariants extends SimpleJsonResourceReloadListener {

    public static final WolfVariants INSTANCE = new WolfVariants();

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Volatile and replaced as a whole, never modified, so readers see either the old map or the
     * complete new one.
     */
    private volatile Map<ResourceLocation, WolfVariant> variants = Map.of();

    private WolfVariants() {
        super(new Gson(), "wolf_variants");
    }

    protected void apply(Map<ResourceLocation, JsonElement> jsons, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, WolfVariant> loaded = new LinkedHashMap<>();
        // resultOrPartial logs the error with the file id and still keeps a partial result when
        // the codec produces one.
        jsons.forEach((id, json) -> WolfVariant.CODEC.parse(JsonOps.INSTANCE, json)
                .resultOrPartial(error -> LOGGER.error("Invalid wolf variant {}: {}", id, error))
                .ifPresent(variant -> loaded.put(id, variant)));
        this.variants = Map.copyOf(loaded);
        LOGGER.info("Loaded {} wolf variants", this.variants.size());
    }

    public static Map<ResourceLocation, WolfVariant> all() {
        return INSTANCE.variants;
    }

    @Nullable
    public static WolfVariant get(ResourceLocation id) {
        // Returns null for an unknown id, and for every id before the first load.
        return INSTANCE.variants.get(id);
    }

    public static Component displayName(ResourceLocation id) {
        return Component.m_237115_("entity." + id.m_135827_() + "." + id.m_135815_());
    }

    public static boolean anyCanSpawnIn(Holder<Biome> biome) {
        // A variant whose biome list is empty never matches, because canSpawnIn loops over no
        // entries.
        return INSTANCE.variants.values().stream().anyMatch(variant -> variant.canSpawnIn(biome));
    }

    /** Weighted pick among the variants that fit the biome; null when none does. */
    @Nullable
    public static ResourceLocation pickForBiome(Holder<Biome> biome, RandomSource random) {
        List<Map.Entry<ResourceLocation, WolfVariant>> pool = new ArrayList<>();
        int total = 0;
        for (Map.Entry<ResourceLocation, WolfVariant> entry : INSTANCE.variants.entrySet()) {
            if (entry.getValue().canSpawnIn(biome)) {
                pool.add(entry);
                total += entry.getValue().spawnWeight();
            }
        }
        if (pool.isEmpty()) {
            return null;
        }
        // With matching weights 3 then 1, a roll of 0 to 2 drops below zero at the first entry and
        // a roll of 3 at the second.
        int roll = random.m_188503_(total);
        for (Map.Entry<ResourceLocation, WolfVariant> entry : pool) {
            if ((roll -= entry.getValue().spawnWeight()) < 0) {
                return entry.getKey();
            }
        }
        // Reached only if no entry pushed the roll below zero; it then falls back to the last
        // matching variant.
        return pool.get(pool.size() - 1).getKey();
    }

    /** Any loaded variant, uniformly; null when none is loaded. */
    @Nullable
    public static ResourceLocation pickAny(RandomSource random) {
        // Copies the keys into a list so a random index can be used.
        List<ResourceLocation> ids = List.copyOf(INSTANCE.variants.keySet());
        return ids.isEmpty() ? null : ids.get(random.m_188503_(ids.size()));
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> jsons, ResourceManager manager, ProfilerFiller filler) {
        // The overridden hook forwards its arguments unchanged, so all loading logic lives in
        // apply.
        apply(jsons, manager, filler);
    }
}
