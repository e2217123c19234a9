// Stand-in for Minecraft 1.20.1's CreativeModeTab: lists the stacks its generator accepts.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public interface Output {
        void m_246326_(ItemLike item);
    }

    public record ItemDisplayParameters() {}

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder builder() { return new Builder(); }

    public ItemStack getIconItem() { return iconGenerator.get(); }

    /**
     * Runs the generator anew on each call, where Minecraft builds the contents once and caches
     * them.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public static class Builder {
        private Supplier<ItemStack> iconGenerator;
        private DisplayItemsGenerator displayItemsGenerator;

        /**
         * The name is dropped here; Minecraft keeps it as the tab title.
         */
        public Builder m_257941_(Component displayName) { return this; }

        public Builder m_257737_(Supplier<ItemStack> icon) { this.iconGenerator = icon; return this; }

        public Builder m_257501_(DisplayItemsGenerator generator) { this.displayItemsGenerator = generator; return this; }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
