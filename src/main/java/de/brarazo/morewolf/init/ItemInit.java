/*
 * Registers one spawn egg item and one creative tab under the "morewolf" namespace through two
 * deferred registers. The tab lists the plain egg first and then one egg per entry in
 * SyncWolfVariantsPacket.clientVariants. Each variant egg is the same registered item, with the
 * variant written into its stack data by forVariant.
 */
package de.brarazo.morewolf.init;

import de.brarazo.morewolf.item.WolfSpawnEggItem;
import de.brarazo.morewolf.network.SyncWolfVariantsPacket;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemInit {
	
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "morewolf");
	public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "morewolf");
	
	// Egg colours: dark grey background, purple highlight.
	public static final RegistryObject<WolfSpawnEggItem> CUSTOM_WOLF_SPAWN_EGG = ITEMS.register("custom_wolf_spawn_egg",
			() -> new WolfSpawnEggItem(EntityInit.CUSTOM_WOLF, 0x2B2B3A, 0x8A5CF6, new Item.Properties()));
	
	/**
	 * The icon and contents lambdas call CUSTOM_WOLF_SPAWN_EGG.get() only when they run, because a
	 * RegistryObject cannot be read before its item is registered.
	 */
	public static final RegistryObject<CreativeModeTab> MOREWOLF_TAB = TABS.register("morewolf",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("itemGroup.morewolf"))
					.m_257737_(() -> CUSTOM_WOLF_SPAWN_EGG.get().m_7968_())
					.m_257501_((parameters, output) -> {
						output.m_246326_(CUSTOM_WOLF_SPAWN_EGG.get());	// base egg
						// one egg per known variant
						for (SyncWolfVariantsPacket.Entry entry : SyncWolfVariantsPacket.clientVariants) {
							// The variant list is read each time this lambda runs, so the tab
							// shows whatever clientVariants holds then. An empty list leaves only
							// the plain egg.
							output.m_246342_(CUSTOM_WOLF_SPAWN_EGG.get().forVariant(entry.id()));
						}
					})
					.m_257652_());
}
