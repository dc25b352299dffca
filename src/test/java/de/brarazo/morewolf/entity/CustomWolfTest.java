/*
 * Checks custom wolves from spawn to breeding. It covers spawn eggs with and without a variant,
 * natural spawning per biome under the naturalSpawning config, and a spawn particle. It also
 * covers the egg's variant name and its two colour layers, and the creative tab's item count.
 * Finally it checks that a variant sets the wolf's stats and survives saving, and which parent
 * pairs BabyEntitySpawnEvent lets breed.
 */
package de.brarazo.morewolf.entity;

import static org.junit.jupiter.api.Assertions.*;

import de.brarazo.morewolf.TestGame;
import de.brarazo.morewolf.init.EntityInit;
import de.brarazo.morewolf.init.ItemInit;
import de.brarazo.morewolf.item.WolfSpawnEggItem;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

import standin.Game;
import standin.ModLoader;

/** Job 3: custom wolves, their variants, spawning, eggs, breeding and aura. */
class CustomWolfTest {

    static final ResourceLocation FROST = new ResourceLocation("morewolf", "frost_wolf");

    @Test
    void eggsAndNaturalSpawnsGiveVariantWolves() {
        TestGame.fresh();
        Game.clientLevel.particles.clear();
        // Shown lines by index: 0 is the plain egg, 1 the frost egg, 2 the forest spawn, 4 snowy
        // taiga and 6 plains; the two config lines produce indices 3 and 5, and the forty ticks
        // add no line.
        List<String> shown = TestGame.run("egg", "egg morewolf:frost_wolf", "tick 40", "natural minecraft:forest",
                "config common naturalSpawning false", "natural minecraft:snowy_taiga",
                "config common naturalSpawning true", "natural minecraft:plains");
        // A plain egg still yields some morewolf variant, but which one is not fixed.
        assertTrue(shown.get(0).contains(" variant morewolf:"), shown.toString());
        assertTrue(shown.get(1).endsWith("health 30.0/30.0 variant morewolf:frost_wolf"), shown.toString());
        assertTrue(shown.get(2).endsWith("health 24.0/24.0 variant morewolf:timber_wolf"), shown.toString());
        // Snowy taiga is refused because naturalSpawning is off at that point; plains is refused
        // with spawning back on, because WolfVariantsTest shows no variant fits plains.
        assertEquals("[spawn] refused in minecraft:snowy_taiga", shown.get(4));
        assertEquals("[spawn] refused in minecraft:plains", shown.get(6));
        // The client particle list was cleared at the start, so this particle type must have come
        // from these spawns.
        assertTrue(Game.clientLevel.particles.stream().anyMatch(p -> p.particle() == ParticleTypes.f_175821_));
        WolfSpawnEggItem egg = ItemInit.CUSTOM_WOLF_SPAWN_EGG.get();
        ItemStack frostEgg = egg.forVariant(FROST);
        assertEquals("Frost Wolf Spawn Egg", frostEgg.m_41786_().getString());
        ItemColor colors = ModLoader.itemColors.get(egg);
        // Both layer colours come from the frost variant; an egg without a variant gets a
        // different layer-1 colour.
        assertEquals(0xE8EEF4, colors.m_92671_(frostEgg, 0));
        assertEquals(0x9AB0C8, colors.m_92671_(frostEgg, 1));
        assertEquals(0x8A5CF6, colors.m_92671_(new ItemStack(egg), 1));
        // The mod's creative tab shows exactly three items.
        assertEquals(3, ItemInit.MOREWOLF_TAB.get().displayItems(new CreativeModeTab.ItemDisplayParameters(false)).size());
    }

    @Test
    void variantSetsStatsAndSurvivesSaving() {
        TestGame.fresh();
        CustomWolfEntity wolf = EntityInit.CUSTOM_WOLF.get().create(Game.serverLevel);
        // The value 4 is set before the variant; afterwards the two health readings are 15 and 30.
        wolf.m_21153_(4.0F);
        wolf.setVariant(FROST);
        assertEquals(15.0F, wolf.m_21223_());
        assertEquals(30.0F, wolf.m_21233_());
        assertEquals(0.32, wolf.m_21051_(Attributes.f_22279_).m_22135_(), 1e-9);
        assertEquals(5.0, wolf.m_21051_(Attributes.f_22281_).m_22135_(), 1e-9);
        CompoundTag tag = wolf.saveWithoutId(new CompoundTag());
        CustomWolfEntity loaded = EntityInit.CUSTOM_WOLF.get().create(Game.serverLevel);
        // A reloaded wolf keeps the variant id and, with it, the maximum of 30 and the NOBLE look
        // model.
        loaded.load(tag);
        assertEquals(FROST, loaded.getVariantId());
        assertEquals(30.0F, loaded.m_21233_());
        assertEquals(WolfLook.Model.NOBLE, loaded.getLook().model());
        // An explicitly set look replaces the variant's look.
        loaded.setLook(WolfLook.DEFAULT_CAT);
        assertEquals(WolfLook.DEFAULT_CAT, loaded.getLook());
        // A species wolf writes no Variant key when saved.
        assertFalse(EntityInit.VOID_WOLF.get().create(Game.serverLevel).saveWithoutId(new CompoundTag()).m_128441_("Variant"));
    }

    @Test
    void breedsOnlyCustomWithCustom() {
        TestGame.fresh();
        CustomWolfEntity custom = EntityInit.CUSTOM_WOLF.get().create(Game.serverLevel);
        var vanilla = EntityType.f_20499_.create(Game.serverLevel);
        var species = EntityInit.VOID_WOLF.get().create(Game.serverLevel);
        // post returns true when the event was cancelled: custom with vanilla and vanilla with
        // species are blocked, while custom with species and vanilla with vanilla may breed.
        assertTrue(MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(custom, vanilla, null)));
        assertTrue(MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(vanilla, species, null)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(custom, species, null)));
        assertFalse(MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(vanilla, vanilla, null)));
    }
}
