/*
 * Defines a block that draws its normal model and creates a BeamBlockEntity at its position. The
 * ticker hook runs BeamBlockEntity.tick where level.f_46443_ is false and returns no ticker where
 * it is true, so the beam's behaviour lives entirely in the block entity.
 */
package net.landatro.thegreatbelow.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block under the beam; its block entity does the work.
 */
public class BeamBlock extends BaseEntityBlock {

    public BeamBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(3.0f)
                .m_60955_());
    }

    /**
     * BaseEntityBlock's own render shape is INVISIBLE; returning MODEL is what makes this block's
     * model draw at all.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed beam block gets its own BeamBlockEntity, the type that BeamBlockEntity::tick
        // in the ticker below is written for.
        return new BeamBlockEntity(pos, state);
    }

    /**
     * The ticker is built against BEAM_BLOCK_ENTITY, so that registered type must be the one whose
     * instances m_142194_ creates.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Server only, as for the murmur crystal.
        return level.f_46443_ ? null : m_152132_(type, ModBlockEntities.BEAM_BLOCK_ENTITY.get(), BeamBlockEntity::tick);
    }
}
