/*
 * Declares the mod's enchantment register, holding only precision, plus an enchantment category
 * whose test matches just the goggles item; that item is fetched inside the predicate, so it is
 * resolved only when an item is tested.
 */
package net.landatro.thegreatbelow.enchantment;

import net.landatro.thegreatbelow.item.ModItems;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    /**
     * Entries added here become live only after ENCHANTMENTS is registered on the mod event bus.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "thegreatbelow");

    /**
     * Only the rarity and the HEAD slot come from this call, because PrecisionEnchantment fixes
     * its own category.
     */
    public static final RegistryObject<Enchantment> PRECISION = ENCHANTMENTS.register("precision",
            () -> new PrecisionEnchantment(Enchantment.Rarity.UNCOMMON, EquipmentSlot.HEAD));

    // Custom enchantment category for the echo location goggles
    public static final EnchantmentCategory ECHO_GOGGLES_CATEGORY = EnchantmentCategory.create("echo_goggles",
            item -> item == ModItems.ECHO_LOCATION_GOGGLES.get() );
}
