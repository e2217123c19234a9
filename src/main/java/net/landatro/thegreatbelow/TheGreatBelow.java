package net.landatro.thegreatbelow;

import net.landatro.thegreatbelow.block.ModBlockEntities;
import net.landatro.thegreatbelow.block.ModBlocks;
import net.landatro.thegreatbelow.block.WardenDistractioninatorBlockEntity;
import net.landatro.thegreatbelow.client.ClientModEvents;
import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.enchantment.ModEnchantments;
import net.landatro.thegreatbelow.item.ModCreativeModTabs;
import net.landatro.thegreatbelow.item.ModItems;
import net.landatro.thegreatbelow.network.ModNetworking;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.landatro.thegreatbelow.world.ModFeatures;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * The class the loader constructs: hands every deferred register to the mod bus, opens the network
 * channel, and registers the listeners that carry no subscriber annotation.
 */
@Mod("thegreatbelow")
public class TheGreatBelow {

    /**
     * Every register must reach the mod bus here, in the constructor, before the loader fires
     * registry events.
     */
    public TheGreatBelow() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ModBlocks goes first because loading it also adds the block items made by registerBlock
        // to ModItems.ITEMS, before that register is handed over.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEffects.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModSounds.register(modEventBus);

        // Registers all four packets and their ids once, at construction.
        ModNetworking.register();

        // onWardenAttack is a static @SubscribeEvent method on a class nothing annotates.
        MinecraftForge.EVENT_BUS.register(WardenDistractioninatorBlockEntity.class);

        // Only a client install adds the client setup listener; a dedicated server skips it.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ClientModEvents::onClientSetup);
        }
    }
}
