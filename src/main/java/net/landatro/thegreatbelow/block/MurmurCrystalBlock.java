/*
 * A crystal block whose light and state follow two boolean properties driven by its block entity.
 * Placing it on the server starts the entity's cycle, and only the server gets a ticker, which
 * hands each tick to MurmurCrystalBlockEntity.tick. The entity then writes HUMMING and COOLDOWN
 * back into the block state as it switches phases.
 */
package net.landatro.thegreatbelow.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;

public class MurmurCrystalBlock extends BaseEntityBlock {
    @Override
    public RenderShape m_7514_(BlockState state) {
        // Overrides BaseEntityBlock's invisible default so the block model renders.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // m_152132_ returns the ticker only when the requested type is MURMUR_CRYSTAL; clients get
        // null, so all the timing happens on the server.
        return level.f_46443_ ? null : m_152132_(type,
                ModBlockEntities.MURMUR_CRYSTAL.get(),
                (lvl, pos, st, be) -> MurmurCrystalBlockEntity.tick(lvl, pos, st, be));
    }

    public static final BooleanProperty HUMMING = BooleanProperty.m_61465_("humming");
    public static final BooleanProperty COOLDOWN = BooleanProperty.m_61465_("cooldown");

    public MurmurCrystalBlock() {
        // The light function depends on state: it gives 14 while HUMMING is true and 4 otherwise.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283889_)
                .m_60978_(2.0f)
                .m_60953_(state -> state.m_61143_(HUMMING) ? 14 : 4)
                .m_60918_(SoundType.f_154654_)
                .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(HUMMING, false)
                .m_61124_(COOLDOWN, false));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MurmurCrystalBlockEntity(pos, state);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HUMMING, COOLDOWN);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.m_6807_(state, level, pos, oldState, movedByPiston);
        // start() puts the entity into HUMMING with an expired timer, so its next tick plays the
        // burst.
        if (!level.f_46443_) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof MurmurCrystalBlockEntity crystal) {
                crystal.start();
            }
        }
    }
}
