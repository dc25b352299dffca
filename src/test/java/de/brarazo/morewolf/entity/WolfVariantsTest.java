/*
 * Tests wolf variants: the shipped data as loaded and synced to the client, codec parsing with
 * defaults and refusal of non-objects, weighted picking per biome, and WolfLook round trips
 * through NBT and a network buffer.
 */
package de.brarazo.morewolf.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;

/** Job 2: wolf variants from data packs, parsed, synced and picked per biome by weight. */
class WolfVariantsTest {

    static final ResourceLocation FROST = new ResourceLocation("morewolf", "frost_wolf");

    /**
     * Looks up a biome holder by id; a bare name such as "forest" resolves in the minecraft
     * namespace.
     */
    static Holder<Biome> biome(String name) {
        return BuiltInRegistries.BIOME.holder(new ResourceLocation(name));
    }

    /**
     * Returns empty when the codec rejects the JSON, instead of throwing.
     */
    static Optional<WolfVariant> parse(String json) {
        return WolfVariant.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result();
    }

    @Test
    void shippedVariantsLoadAndReachTheClient() {
        TestGame.fresh();
        WolfVariant frost = WolfVariants.get(FROST);
        assertEquals(30.0, frost.maxHealth());
        // The broken.json that TestGame writes is rejected and registers nothing.
        assertNull(WolfVariants.get(new ResourceLocation("test", "broken")));
        assertEquals(frost.look().get(), SyncWolfVariantsPacket.clientLook(FROST));
        // timber_wolf has no look, so the client holds none for it.
        assertNull(SyncWolfVariantsPacket.clientLook(new ResourceLocation("morewolf", "timber_wolf")));
    }

    @Test
    void parsesWithDefaultsAndRefusesNonObjects() {
        // An empty object takes the defaults: 20.0, 0.3 and 4.0, no biomes, 1, and no look.
        assertEquals(new WolfVariant(20.0, 0.3, 4.0, List.of(), 1, Optional.empty()), parse("{}").get());
        // A biome entry may be a tag, marked by #, which here covers snowy taiga, or a single
        // biome such as desert.
        WolfVariant v = parse("{\"max_health\":8,\"biomes\":[\"#minecraft:is_taiga\",\"desert\"],\"look\":{\"model\":\"owl\"}}").get();
        assertEquals(8.0, v.maxHealth());
        assertTrue(v.canSpawnIn(biome("snowy_taiga")) && v.canSpawnIn(biome("desert")) && !v.canSpawnIn(biome("forest")));
        assertEquals(WolfLook.Model.OWL, v.look().get().model());
        assertTrue(parse("[\"x\"]").isEmpty());
    }

    @Test
    void picksByWeightAmongFittingVariants() {
        TestGame.fresh();
        // Every loaded variant is re-encoded to JSON, so the shipped set can be reapplied in
        // finally.
        Map<ResourceLocation, JsonElement> shipped = new HashMap<>();
        WolfVariants.all().forEach((id, v) -> shipped.put(id, WolfVariant.CODEC.encodeStart(JsonOps.INSTANCE, v).result().get()));
        Map<ResourceLocation, JsonElement> more = new HashMap<>(shipped);
        ResourceLocation light = new ResourceLocation("t", "light");
        more.put(light, JsonParser.parseString("{\"biomes\":[\"forest\"]}"));
        try {
            // Applies the shipped variants plus a forest-only variant that uses default values for
            // everything else.
            WolfVariants.INSTANCE.apply(more, null, null);
            RandomSource random = RandomSource.m_216335_(7);
            int lightPicks = 0;
            for (int i = 0; i < 4000; i++) {
                ResourceLocation id = WolfVariants.pickForBiome(biome("forest"), random);
                // Frost never fits forest.
                assertNotEquals(FROST, id);
                if (light.equals(id)) lightPicks++;
            }
            // With the fixed seed 7 the count is repeatable; about 667 of 4000 picks (roughly 1 in
            // 6, give or take 100) means light holds about a sixth of the forest weight.
            assertEquals(667, lightPicks, 100);
            // In grove only frost fits; in plains nothing fits, so the pick is null.
            assertEquals(FROST, WolfVariants.pickForBiome(biome("grove"), random));
            assertNull(WolfVariants.pickForBiome(biome("plains"), random));
        } finally {
            // Reapplying only the shipped map removes light for later tests.
            WolfVariants.INSTANCE.apply(shipped, null, null);
        }
    }

    @Test
    void looksRoundTripThroughNbtAndNetwork() {
        WolfLook look = WolfLook.DEFAULT.with(WolfLook.Model.CHIBI).with(WolfLook.Aura.SOULS)
                .withColor(WolfLook.ColorSlot.EYES, 0x123456).withTails(9).withSkin("s1");
        assertEquals(look, WolfLook.fromTag(look.toTag()));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        look.write(buf);
        // The look is written first and the packet after it, in the same buffer, so they must be
        // read back in that order.
        SyncWolfVariantsPacket.encode(SyncWolfVariantsPacket.of(Map.of(FROST, new WolfVariant(9, 0.2, 1, List.of(), 1, Optional.of(look)))), buf);
        assertEquals(look, WolfLook.read(buf));
        SyncWolfVariantsPacket.Entry entry = SyncWolfVariantsPacket.decode(buf).variants().get(0);
        // The decoded entry keeps the id, 9, 0.2, a 1 and the look, and leaves out the biome list.
        assertEquals(new SyncWolfVariantsPacket.Entry(FROST, 9, 0.2, 1, Optional.of(look)), entry);
        // A null tag yields WolfLook.DEFAULT.
        assertEquals(WolfLook.DEFAULT, WolfLook.fromTag(null));
    }
}
