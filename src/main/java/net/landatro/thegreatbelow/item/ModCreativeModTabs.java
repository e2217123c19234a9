/*
 * Declares the mod's creative-menu tab through a DeferredRegister under the thegreatbelow
 * namespace. The tab's title comes from a translation key, its icon is an Echo Location Goggles
 * stack and its contents are a fixed list of the mod's items and blocks. Nothing is registered
 * until register hands the DeferredRegister to a mod event bus.
 */
package net.landatro.thegreatbelow.item;

import net.landatro.thegreatbelow.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs 
{
	/**
	 * Bound to the creative tab registry key; entries here are created only when the bus fires
	 * that registry's registration.
	 */
	public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "thegreatbelow");

	/**
	 * The builder runs inside the supplier, so the tab and its lambdas are built at registration
	 * rather than when this class loads.
	 */
	public static final RegistryObject<CreativeModeTab> THE_GREAT_BELOW_TAB = CREATIVE_MODE_TABS.register("the_great_below_tab", () -> CreativeModeTab.builder()
																																		.m_257941_(Component.m_237115_("creativetab.thegreatbelow.the_great_below_tab"))
																																		.m_257737_(() -> new ItemStack(ModItems.ECHO_LOCATION_GOGGLES.get()))
																																		.m_257501_((pParameters, pOutput) -> 
																																															  {

																																																   // These .get() calls run only when the contents
																																																   // lambda is invoked, so every item and block named
																																																   // must be registered by then.
																																																   pOutput.m_246326_(ModItems.SCULKSHROOM_ITEM.get());
																																																   pOutput.m_246326_(ModItems.SOUL_REAVER_AXE.get());		
																																																   pOutput.m_246326_(ModItems.ECHO_LOCATION_GOGGLES.get());
																																																   pOutput.m_246326_(ModItems.HIGH_RESONANCE_GOGGLES.get());
																																																   pOutput.m_246326_(ModItems.MURMUR_CRYSTAL_ITEM.get());
																																																   // Blocks such as FIREWORK_BUNDLE come straight from
																																																   // ModBlocks here, not through entries in ModItems.
																																																   pOutput.m_246326_(ModBlocks.FIREWORK_BUNDLE.get());
																																																   pOutput.m_246326_(ModItems.WARDEN_DISTRACTOR_ITEM.get());
																																																   pOutput.m_246326_(ModBlocks.ANCIENT_DEEPSLATE.get());
																																																   pOutput.m_246326_(ModBlocks.ECHO_DEEPSLATE.get()); 
																																																   pOutput.m_246326_(ModBlocks.BEAM_BLOCK.get());	
																																																   pOutput.m_246326_(ModBlocks.CRACKED_BEDROCK.get());
																																																   pOutput.m_246326_(ModItems.SCULK_PIZZA.get());
																																																   pOutput.m_246326_(ModItems.SCULK_SOUP.get());
																																																   pOutput.m_246326_(ModItems.GHOSTS_MUSIC_DISC.get());
   																																																   pOutput.m_246326_(ModItems.GONE_MUSIC_DISC.get());
																																																		
																																															  }).m_257652_());

    /**
     * Must be called with the mod event bus during setup, or the tab is never registered.
     */
    public static void register(IEventBus eventBus) 
    {
		CREATIVE_MODE_TABS.register(eventBus);
	}
}
