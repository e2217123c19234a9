/*
 * Block that starts a WardenDistractioninatorBlockEntity run from three triggers: being placed, a
 * neighbour update, or a use with Items.f_42409_. Each trigger passes, when its condition holds,
 * into the private activate. activate acts only when level.f_46443_ is false and calls start,
 * emitVibration and fireNextFirework on the block entity in that order. The block's ticker is also
 * withheld when f_46443_ is set, and it then drives the run each tick through the entity's static
 * tick method.
 */
package net.landatro.thegreatbelow.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class WardenDistractioninatorBlock extends Block implements EntityBlock {

    public WardenDistractioninatorBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(4.5f)
                .m_60918_(SoundType.f_154677_)
                .m_60955_());
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The oldState check skips state changes where the old state already belonged to this
        // block, so only a fresh placement fires; the second condition is level.m_276867_(pos).
        if (!oldState.m_60713_(state.m_60734_()) && level.m_276867_(pos)) {
            activate(level, pos);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Each repeated update during a run still adds a vibration and a rocket through activate,
        // because start ignores calls while the entity is active.
        if (!level.f_46443_ && level.m_276867_(pos)) {
            activate(level, pos);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack item = player.m_21120_(hand);
        // Only this item triggers: the stack is then damaged by one through m_41622_, with a
        // callback that hands the hand to m_21190_, and any other item returns PASS. SUCCESS is
        // returned on both sides, but activate does nothing when level.f_46443_ is set.
        if (item.m_150930_(Items.f_42409_)) {
            activate(level, pos);
            item.m_41622_(1, player, p -> p.m_21190_(hand));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    private void activate(Level level, BlockPos pos) {
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof WardenDistractioninatorBlockEntity distractor) {
                distractor.start();
                distractor.emitVibration();
                distractor.fireNextFirework();
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new WardenDistractioninatorBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The lambda re-checks the type of be because the generic T is not tied to
        // WardenDistractioninatorBlockEntity.
        return level.f_46443_ ? null : (lvl, pos, st, be) -> {
            if (be instanceof WardenDistractioninatorBlockEntity distractor) {
                WardenDistractioninatorBlockEntity.tick(lvl, pos, st, distractor);
            }
        };
    }
}
