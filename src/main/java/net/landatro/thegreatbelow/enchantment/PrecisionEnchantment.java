/*
 * Defines a single-level enchantment limited to the goggles item. It is built with the head-armor
 * category, but both overridden item checks test the stack's item for EchoLocationGogglesItem, so
 * other helmets are refused.
 */
package net.landatro.thegreatbelow.enchantment;

import net.landatro.thegreatbelow.item.EchoLocationGogglesItem;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class PrecisionEnchantment extends Enchantment {

    public PrecisionEnchantment(Rarity rarity, EquipmentSlot... slots) {
        super(rarity, EnchantmentCategory.ARMOR_HEAD, slots);
    }

    @Override
    public int m_6586_() {
        return 1; // max level of the enchantment, in this case, level 1
    }

    /**
     * Both cost methods ignore level and return a fixed 10 and 30; with a maximum level of 1, a
     * per-level formula would change nothing.
     */
    @Override
    public int m_6183_(int level) {
        return 10;
    }

    @Override
    public int m_6175_(int level) {
        return 30;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Allow the enchantment to be applied to the custom goggles item
        return stack.m_41720_() instanceof EchoLocationGogglesItem;
    }

    /**
     * The table check repeats the same instanceof test, so both paths accept the same items.
     */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_() instanceof EchoLocationGogglesItem;
    }
}
