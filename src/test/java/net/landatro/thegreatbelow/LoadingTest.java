/*
 * Checks that StandInLauncher.load registers the mod's entries, key binding, block entity renderer
 * and event handlers, and that the creative tab lists its items in a fixed order. The first test
 * reads the public RegistryObject fields of eight holder classes by reflection, so adding or
 * removing an entry changes the counts it expects. It then loads again and requires that nothing
 * is registered twice. Each test calls load itself, so neither relies on the other running first.
 */
package net.landatro.thegreatbelow;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import net.landatro.thegreatbelow.block.ModBlockEntities;
import net.landatro.thegreatbelow.block.ModBlocks;
import net.landatro.thegreatbelow.block.WardenDistractioninatorBlockEntity;
import net.landatro.thegreatbelow.client.ClientScreenshakeHandler;
import net.landatro.thegreatbelow.client.NightVisionShaderHandler;
import net.landatro.thegreatbelow.client.ShhhShaderHandler;
import net.landatro.thegreatbelow.client.SoulVisionShaderHandler;
import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.enchantment.ModEnchantments;
import net.landatro.thegreatbelow.entity.ai.goal.WardenEnhancer5000;
import net.landatro.thegreatbelow.events.AntiFlightCheese;
import net.landatro.thegreatbelow.events.DarknessConsumesYouMuahaha;
import net.landatro.thegreatbelow.events.LightReplacerHandler;
import net.landatro.thegreatbelow.events.ModEvents;
import net.landatro.thegreatbelow.events.WardenBuff;
import net.landatro.thegreatbelow.item.ModCreativeModTabs;
import net.landatro.thegreatbelow.item.ModItems;
import net.landatro.thegreatbelow.keybinds.ModKeyBindings;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.landatro.thegreatbelow.world.ModFeatures;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.StandInLauncher;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class LoadingTest {

    @Test
    void loadingResolvesEveryEntryAndSubscribesEveryHandler() throws IllegalAccessException {
        StandInLauncher.load();
        int resolved = 0;
        for (Class<?> holder : List.of(ModBlocks.class, ModItems.class, ModBlockEntities.class, ModEffects.class,
                ModEnchantments.class, ModCreativeModTabs.class, ModFeatures.class, ModSounds.class)) {
            // getFields gives public fields only, inherited ones too, and get(null) reads them as
            // static, so a public instance field would throw.
            for (Field field : holder.getFields()) {
                if (field.get(null) instanceof RegistryObject<?> entry) {
                    assertNotNull(entry.get(), entry.getId().toString());
                    resolved++;
                }
            }
        }
        // One count per holder, in list order: 8 blocks, 13 items, 3 block entities, 3 effects, 1
        // enchantment, 1 tab, 2 features and 5 sounds, 36 in all.
        assertEquals(8 + 13 + 3 + 3 + 1 + 1 + 2 + 5, resolved);
        // 17 is the 13 ModItems entries plus the four block items below, so an extra or missing
        // item key fails here.
        assertEquals(17, ForgeRegistries.ITEMS.getKeys().size());
        // The four blocks made with their own item are placed by it.
        for (RegistryObject<?> block : List.of(ModBlocks.BEAM_BLOCK, ModBlocks.FIREWORK_BUNDLE, ModBlocks.ANCIENT_DEEPSLATE, ModBlocks.ECHO_DEEPSLATE)) {
            // The cast throws if the item under the block's id is not a BlockItem, and assertSame
            // needs the very same block instance, not an equal one.
            assertSame(block.get(), ((BlockItem) ForgeRegistries.ITEMS.getValue(block.getId())).getBlock());
        }

        // The key binding must be in the client's list with this name, this category and the
        // default key K.
        assertTrue(Minecraft.m_91087_().keyMappings.contains(ModKeyBindings.ECHO_PING_KEY));
        assertEquals("key.thegreatbelow.echo_ping", ModKeyBindings.ECHO_PING_KEY.getName());
        assertEquals("key.categories.thegreatbelow", ModKeyBindings.ECHO_PING_KEY.getCategory());
        assertEquals(GLFW.GLFW_KEY_K, ModKeyBindings.ECHO_PING_KEY.getKey().value());
        // Without a provider here, Minecraft.render would skip the beam block entities instead of
        // drawing them.
        assertTrue(BlockEntityRenderers.PROVIDERS.containsKey(ModBlockEntities.BEAM_BLOCK_ENTITY.get()));

        EventBus forgeBus = (EventBus) MinecraftForge.EVENT_BUS;
        for (Class<?> handler : List.of(ClientScreenshakeHandler.class, NightVisionShaderHandler.class, ShhhShaderHandler.class,
                SoulVisionShaderHandler.class, WardenEnhancer5000.class, AntiFlightCheese.class, DarknessConsumesYouMuahaha.class,
                LightReplacerHandler.class, WardenBuff.class, ModEvents.class, ModEvents.TickHandler.class,
                ModEvents.ClientTickHandler.class, WardenDistractioninatorBlockEntity.class)) {
            // Each class must be subscribed to the Forge bus, and its name is the failure message.
            assertTrue(forgeBus.isRegistered(handler), handler.getName());
        }
        assertTrue(((EventBus) FMLJavaModLoadingContext.get().getModEventBus()).isRegistered(ModKeyBindings.class));

        List<?> items = List.copyOf(ForgeRegistries.ITEMS.getKeys());
        StandInLauncher.load();
        // A second load must keep the item keys and their order, which were copied before it, and
        // still leave one key mapping, not two.
        assertEquals(items, List.copyOf(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(1, Minecraft.m_91087_().keyMappings.size());
    }

    @Test
    void creativeTabListsItsFifteenEntriesInOrder() {
        StandInLauncher.load();
        CreativeModeTab tab = ModCreativeModTabs.THE_GREAT_BELOW_TAB.get();
        // Each display stack becomes its item's registry path, so the names are compared in the
        // order the tab shows them.
        List<String> shown = tab.getDisplayItems().stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_()).path()).toList();
        // All 15 must appear in exactly this order, which leaves two of the 17 item keys out of
        // the tab.
        assertEquals(List.of("sculkshroom_item", "soul_reaver_axe", "echo_location_goggles", "high_resonance_goggles",
                "murmur_crystal", "firework_bundle", "warden_distractor_item", "ancient_deepslate", "echo_deepslate",
                "beam_block", "cracked_bedrock", "sculk_pizza", "sculk_soup", "ghosts_music_disc", "gone_music_disc"), shown);
        assertSame(ModItems.ECHO_LOCATION_GOGGLES.get(), tab.getIconItem().m_41720_());
    }
}
