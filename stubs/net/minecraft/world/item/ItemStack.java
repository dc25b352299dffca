/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A count of one item, with an optional tag of extra data. */
public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem() */
    public Item m_41720_() {
        return this.item;
    }

    /** isEmpty() */
    public boolean m_41619_() {
        return this.item == null || this.count <= 0;
    }

    /** getCount() */
    public int m_41613_() {
        return this.m_41619_() ? 0 : this.count;
    }

    /** getTag(): the extra data, or null when there is none. */
    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    /** getOrCreateTag() */
    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.tag = new CompoundTag();
        }
        return this.tag;
    }

    /** getHoverName() */
    public Component m_41786_() {
        return this.m_41619_() ? Component.m_237113_("Air") : this.item.m_7626_(this);
    }

    @Override
    public String toString() {
        return this.m_41613_() + " " + (this.m_41619_() ? "air" : this.item) + (this.tag == null ? "" : " " + this.tag);
    }
}
