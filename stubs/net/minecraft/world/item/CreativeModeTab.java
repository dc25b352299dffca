/* Stand-in of the game (Minecraft 1.20.1 / Forge 47 / Mojang libraries), written for MoreWolf: not the game itself. */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

/** A tab of the creative inventory: the items its generator puts in (title and icon are not kept). */
public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    /** builder() (Forge) */
    public static Builder builder() {
        return new Builder();
    }

    /** The tab's items, as its generator lists them now. */
    public List<ItemStack> displayItems(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        this.displayItemsGenerator.m_257865_(parameters, items::add);
        return items;
    }

    /** What a tab's generator is given: whether the player may see operator items. */
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    /** Fills a tab. */
    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept(parameters, output) */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    /** Takes the items of a tab. */
    @FunctionalInterface
    public interface Output {
        /** accept(stack) */
        void m_246342_(ItemStack stack);

        /** accept(item) */
        default void m_246326_(ItemLike item) {
            this.m_246342_(new ItemStack(item));
        }
    }

    public static class Builder {
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
        };

        /** title(component) */
        public Builder m_257941_(Component title) {
            return this;
        }

        /** icon(supplier) */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        /** displayItems(generator) */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build() */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }
}
