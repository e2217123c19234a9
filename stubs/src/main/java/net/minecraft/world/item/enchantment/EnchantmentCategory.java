// Stand-in for Minecraft 1.20.1's EnchantmentCategory, as Forge extends it with create().
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

public class EnchantmentCategory {
    public static final EnchantmentCategory ARMOR_HEAD = create("ARMOR_HEAD", item -> item instanceof ArmorItem armor && armor.getEquipmentSlot() == EquipmentSlot.HEAD);

    private final Predicate<Item> delegate;

    private EnchantmentCategory(Predicate<Item> delegate) { this.delegate = delegate; }

    /**
     * The name is ignored; Forge makes it a new enum constant.
     */
    public static EnchantmentCategory create(String name, Predicate<Item> delegate) { return new EnchantmentCategory(delegate); }

    public boolean canEnchant(Item item) { return delegate.test(item); }
}
