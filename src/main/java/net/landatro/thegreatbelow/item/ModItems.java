/*
 * Declares the mod's items in a DeferredRegister, each as a RegistryObject whose supplier builds
 * the item when item registration fires. Block items wrap blocks from ModBlocks, foods chain a
 * FoodProperties.Builder with effects, and the two helmets use their own ArmorItem subclasses. The
 * music discs play sounds from ModSounds. register must be called with the mod event bus before
 * any of these exist.
 */
package net.landatro.thegreatbelow.item;

import java.util.List;

import javax.annotation.Nullable;

import net.landatro.thegreatbelow.block.ModBlocks;
import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems 
{
	/**
	 * Each string passed to register becomes an item id under this namespace.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "thegreatbelow");


	/**
	 * ModBlocks.CRACKED_BEDROCK.get() runs inside the supplier, so it is only called during item
	 * registration, after blocks are registered.
	 */
	public static final RegistryObject<Item> CRACKED_BEDROCK_ITEM = ITEMS.register("cracked_bedrock", 
		() -> new BlockItem(ModBlocks.CRACKED_BEDROCK.get(), 
		new Item.Properties()));

	/**
	 * SculkshroomItem receives a supplier for its block rather than the block itself, and its
	 * food's SHH_EFFECT lasts 160 ticks with probability 1.0f, so every meal applies it.
	 */
	public static final RegistryObject<Item> SCULKSHROOM_ITEM = ITEMS.register("sculkshroom_item",
			() -> new SculkshroomItem(() -> ModBlocks.SCULKSHROOM.get(), 
			new Item.Properties().m_41489_(new FoodProperties.Builder()
			.m_38760_(1)
			.m_38758_(0.1f)
			.m_38765_()
			.effect(() -> new MobEffectInstance(ModEffects.SHH_EFFECT.get(), 160), 1.0f)
			.m_38767_())));

	public static final RegistryObject<Item> MURMUR_CRYSTAL_ITEM = ITEMS.register("murmur_crystal", 
		() -> new BlockItem(ModBlocks.MURMUR_CRYSTAL.get(), 
		new Item.Properties()));

	/**
	 * Netherite tier, with 5 added to that tier's damage bonus and 0f as the speed argument.
	 */
	public static final RegistryObject<Item> PRIMORDIAL_SWORD = ITEMS.register("primordial_sword",
			() -> new SwordItem(Tiers.NETHERITE,
			5,
			0f,
			new Item.Properties()));

	/**
	 * Unlike SculkshroomItem, WardenDistractioninatorItem receives the block already resolved with
	 * .get().
	 */
	public static final RegistryObject<Item> WARDEN_DISTRACTOR_ITEM = ITEMS.register("warden_distractor_item",
		() -> new WardenDistractioninatorItem(ModBlocks.WARDEN_DISTRACTOR.get(),
		new Item.Properties()));

	/**
	 * Registered through a method reference, so SoulReaverAxe must have a constructor with no
	 * arguments.
	 */
	public static final RegistryObject<Item> SOUL_REAVER_AXE = ITEMS.register("soul_reaver_axe", SoulReaverAxe::new);

	public static final RegistryObject<Item> PRIMORDIAL_GEM = ITEMS.register("primordial_gem", 
		() -> new Item(new Item.Properties()));

	/**
	 * Both effects have probability 1.0f: the first lasts 100 ticks at amplifier 1, the second 180
	 * ticks at amplifier 0; the anonymous subclass returns true from m_5812_ for every stack.
	 */
	public static final RegistryObject<Item> SCULK_PIZZA = ITEMS.register("sculk_pizza", 
		() -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
		.m_38760_(8)
		.m_38758_(5.2f)
		.m_38765_()
		.effect(() -> new MobEffectInstance(MobEffects.f_19605_, 100, 1), 1.0f)
		.effect(() -> new MobEffectInstance(MobEffects.f_216964_, 180, 0), 1.0f)
		.m_38767_())) 
	{@Override public boolean m_5812_(ItemStack stack) {return true;}});

	/**
	 * SHH_EFFECT lasts 1200 ticks here, against 160 from the sculkshroom, and this subclass also
	 * adds its own tooltip.
	 */
	public static final RegistryObject<Item> SCULK_SOUP = ITEMS.register("sculk_soup",
		() -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
		.m_38760_(3)
		.m_38758_(1.2f)
		.m_38765_()
		.effect(() -> new MobEffectInstance(ModEffects.SHH_EFFECT.get(), 1200, 0), 1.0f)
		.effect(() -> new MobEffectInstance(MobEffects.f_216964_, 180, 0), 1.0f)
		.m_38767_()))
	{
	@Override
	public boolean m_5812_(ItemStack stack) 
	{
		return true;
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) 
	{
		// The outer style gives the whole assembled line the 0x8888AA colour, while the word
		// wildly also gets its own style before it is appended.
		tooltip.add(Component.m_237113_("Known to be ").m_7220_(Component.m_237113_("wildly").m_130938_(style -> style.m_131155_(true))).m_130946_(" psychoactive").m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x8888AA))));
	}
});

    /**
     * Both helmets share the Netherite armour material and the HELMET type; their behaviour is in
     * their own classes.
     */
    public static final RegistryObject<Item> ECHO_LOCATION_GOGGLES = ITEMS.register("echo_location_goggles",
        () -> new EchoLocationGogglesItem(
            ArmorMaterials.NETHERITE,
            ArmorItem.Type.HELMET,
            new Item.Properties().m_41487_(1)
        )
    );

	public static final RegistryObject<Item> HIGH_RESONANCE_GOGGLES = ITEMS.register("high_resonance_goggles",
        () -> new HighResonanceGogglesItem(
            ArmorMaterials.NETHERITE,
            ArmorItem.Type.HELMET,
            new Item.Properties().m_41487_(1)
        )
    );

	/**
	 * Comparator output 6, the ModSounds supplier passed unresolved, and a length of 4520 ticks,
	 * which is 226 seconds.
	 */
	public static final RegistryObject<Item> GHOSTS_MUSIC_DISC = ITEMS.register("ghosts_music_disc", 
		() -> new RecordItem(6, ModSounds.GHOSTS, new Item.Properties().m_41487_(1), 4520));

    /**
     * 3440 ticks is 172 seconds.
     */
    public static final RegistryObject<Item> GONE_MUSIC_DISC = ITEMS.register("gone_music_disc", 
		() -> new RecordItem(6, ModSounds.GONE, new Item.Properties().m_41487_(1), 3440));

	/**
	 * Call once with the mod event bus; none of the RegistryObjects above resolve before that.
	 */
	public static void register(IEventBus eventBus) 
	{
		ITEMS.register(eventBus);
	}
}
