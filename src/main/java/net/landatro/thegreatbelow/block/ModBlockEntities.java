/*
 * Registers the mod's three block entity types in a DeferredRegister under the thegreatbelow
 * namespace, each bound to the one ModBlocks block that hosts it. The suppliers run only when the
 * register fires, so the ModBlocks entries must exist by then. The block entity constructors read
 * these RegistryObjects, so they work only after register has been given the mod event bus.
 */
package net.landatro.thegreatbelow.block;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "thegreatbelow");

    public static final RegistryObject<BlockEntityType<BeamBlockEntity>> BEAM_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("beam_block_entity",
                    () -> BlockEntityType.Builder.m_155273_(BeamBlockEntity::new,
                            ModBlocks.BEAM_BLOCK.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<MurmurCrystalBlockEntity>> MURMUR_CRYSTAL =
            BLOCK_ENTITIES.register("murmur_crystal", () ->
                    BlockEntityType.Builder.m_155273_(
                            MurmurCrystalBlockEntity::new,
                            ModBlocks.MURMUR_CRYSTAL.get()
                    ).m_58966_(null));

    public static final RegistryObject<BlockEntityType<WardenDistractioninatorBlockEntity>> WARDEN_DISTRACTOR =
            BLOCK_ENTITIES.register("warden_distractor",
                    () -> BlockEntityType.Builder.m_155273_(WardenDistractioninatorBlockEntity::new,
                            ModBlocks.WARDEN_DISTRACTOR.get()).m_58966_(null));

    /**
     * Until this is called with the mod event bus, none of the RegistryObjects above resolve.
     */
    public static void register(IEventBus modEventBus) {
        BLOCK_ENTITIES.register(modEventBus);
    }
}
