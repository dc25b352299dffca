package de.brarazo.morewolf.item;

import de.brarazo.morewolf.entity.WolfVariants;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * A spawn egg that can carry a wolf variant. The variant travels in the stack's
 * entity data, so a single registered item serves every variant.
 */
public class WolfSpawnEggItem extends ForgeSpawnEggItem {

	/**
	 * The type is a supplier so the item can be built before the entity type exists.
	 */
	public WolfSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
		super(type, backgroundColor, highlightColor, properties);
	}

	/** An egg whose entity is born with the given variant. */
	public ItemStack forVariant(ResourceLocation variant) {
		// Every variant egg is the same registered item. Only the stack data differs.
		ItemStack stack = new ItemStack(this);
		CompoundTag entityTag = new CompoundTag();
		// The variant is stored as its full string form under EntityTag.Variant. variantOf reads
		// the same keys, so the two must change together.
		entityTag.m_128359_("Variant", variant.toString());
		stack.m_41784_().m_128365_("EntityTag", entityTag);
		return stack;
	}

	/** The variant baked into the egg, or null for the plain egg. */
	@Nullable
	public static ResourceLocation variantOf(ItemStack stack) {
		// A stack without data is the plain egg.
		CompoundTag tag = stack.m_41783_();
		// 10 = compound tag type
		if (tag == null || !tag.m_128425_("EntityTag", 10)) {
			return null;
		}
		String variant = tag.m_128469_("EntityTag").m_128461_("Variant");
		// An empty Variant string also counts as the plain egg.
		return variant.isEmpty() ? null : ResourceLocation.m_135820_(variant);
	}

	@Override
	public Component m_7626_(ItemStack stack) {
		// The plain egg keeps the inherited name. A variant egg names its variant through the
		// translation argument.
		ResourceLocation variant = variantOf(stack);
		if (variant == null) {
			return super.m_7626_(stack);
		}
		return Component.m_237110_("item.morewolf.variant_spawn_egg", WolfVariants.displayName(variant));
	}
}
