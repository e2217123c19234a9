/*
 * Declares the mod's blocks in one deferred block register under "thegreatbelow". The static
 * fields only queue suppliers; nothing is built until register hooks BLOCKS to the mod event bus
 * and the registry fires. registerBlock also queues a same-named BlockItem in ModItems.ITEMS, so
 * both registers must reach the bus, which TheGreatBelow's constructor arranges by calling
 * ModBlocks.register and ModItems.register in turn.
 */
package net.landatro.thegreatbelow.block;

import java.util.function.Supplier;

import net.landatro.thegreatbelow.item.ModItems;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's blocks. Blocks made with registerBlock also get a BlockItem of the same name;
 * the others already have their item in ModItems.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "thegreatbelow");

    public static final RegistryObject<Block> BEAM_BLOCK = registerBlock("beam_block", BeamBlock::new);

    public static final RegistryObject<Block> MURMUR_CRYSTAL = BLOCKS.register("murmur_crystal", MurmurCrystalBlock::new);

    public static final RegistryObject<Block> WARDEN_DISTRACTOR =
            BLOCKS.register("warden_distractor", WardenDistractioninatorBlock::new);

    public static final RegistryObject<Block> CRACKED_BEDROCK = BLOCKS.register("cracked_bedrock", CrackedBedrockBlock::new);

    public static final RegistryObject<Block> FIREWORK_BUNDLE = registerBlock("firework_bundle", FireworkBundleBlock::new);

    public static final RegistryObject<Block> ANCIENT_DEEPSLATE = registerBlock("ancient_deepslate",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_)));

    public static final RegistryObject<Block> ECHO_DEEPSLATE = registerBlock("echo_deepslate",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152550_)));

    public static final RegistryObject<Block> SCULKSHROOM = BLOCKS.register("sculkshroom",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));

    /**
     * The block goes in first, then an item whose supplier calls registered.get() only inside its
     * lambda, so the block is looked up when the item is built, not while this field is being
     * queued.
     */
    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }

    /**
     * Only BLOCKS is hooked here; the block items queued by registerBlock sit in ModItems.ITEMS
     * and reach the bus through ModItems' own registration.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
