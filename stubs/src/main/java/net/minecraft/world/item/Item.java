// Stand-in for Minecraft 1.20.1's Item, with the Forge hooks the mod overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    /**
     * These UUID values differ from the ones Minecraft's Item declares.
     */
    protected static final UUID f_41374_ = UUID.fromString("7f1c5e9a-3d52-4b0e-9a41-0c6f2d8e1b01");
    protected static final UUID f_41375_ = UUID.fromString("7f1c5e9a-3d52-4b0e-9a41-0c6f2d8e1b02");
    private final int maxStackSize, maxDamage;
    @Nullable
    private final FoodProperties foodProperties;

    /**
     * Only stack size, durability and food are kept; Minecraft also keeps rarity, crafting
     * remainder and fire resistance.
     */
    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.foodProperties = properties.foodProperties;
    }

    @Override
    public Item m_5456_() { return this; }

    public int getMaxDamage() { return maxDamage; }

    @Nullable
    public FoodProperties getFoodProperties() { return foodProperties; }

    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }

    public boolean m_8120_(ItemStack stack) { return maxStackSize == 1 && maxDamage > 0; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return foodProperties != null ? entity.m_5584_(level, stack) : stack;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.category.canEnchant(this); }

    public void onArmorTick(ItemStack stack, Level level, Player player) {}

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        FoodProperties foodProperties;

        public Properties m_41487_(int maxStackSize) { this.maxStackSize = maxStackSize; return this; }

        public Properties m_41503_(int maxDamage) { this.maxDamage = maxDamage; this.maxStackSize = 1; return this; }

        public Properties m_41489_(FoodProperties food) { this.foodProperties = food; return this; }
    }
}
