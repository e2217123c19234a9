// Stand-in for Minecraft 1.20.1's WorldGenLevel: what a feature reads and writes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel {
    boolean m_46859_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);

    boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
