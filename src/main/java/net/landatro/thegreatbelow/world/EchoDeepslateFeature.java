/*
 * Places a cluster of the mod's ECHO_DEEPSLATE block during world generation. The origin is seeded
 * once both position checks pass. Then random candidates around and below it are tried, and each
 * is kept only if it touches exactly one cluster block. Blocks placed earlier become neighbours
 * for later candidates, so the cluster grows outward as connected strands.
 */
package net.landatro.thegreatbelow.world;

import com.mojang.serialization.Codec;

import net.landatro.thegreatbelow.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Grows an ECHO_DEEPSLATE cluster with the same rules as MurmurCrystalFeature, only with the block
 * swapped.
 */
public class EchoDeepslateFeature extends Feature<NoneFeatureConfiguration> {

    public EchoDeepslateFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Both guards return false before any block is written, so a rejected origin leaves the
        // level unchanged.
        if (!level.m_46859_(origin)) return false;
        if (!level.m_8055_(origin.m_7494_()).m_60713_(Blocks.f_152550_)) return false;

        level.m_7731_(origin, ModBlocks.ECHO_DEEPSLATE.get().m_49966_(), 2);

        // 1500 counts attempts, not placements, and a rejected candidate still uses up an
        // iteration.
        for (int i = 0; i < 1500; i++) {
            BlockPos next = origin.m_7918_(
                    random.m_188503_(8) - random.m_188503_(8),   // X offset
                    -random.m_188503_(12),                       // Y offset (downward)
                    random.m_188503_(8) - random.m_188503_(8)    // Z offset
            );

            if (!level.m_46859_(next)) continue;

            // Count how many Echo Deepslate blocks are adjacent
            int neighborCount = 0;
            // Counting stops at two, so neighborCount ends as 0, 1 or 2. A detached candidate (0)
            // and one that would thicken the cluster (2) are both skipped.
            for (Direction dir : Direction.values()) {
                BlockState neighbor = level.m_8055_(next.m_121945_(dir));
                if (neighbor.m_60713_(ModBlocks.ECHO_DEEPSLATE.get())) {
                    neighborCount++;
                    if (neighborCount > 1) break; // More than 1 neighbor — reject
                }
            }

            if (neighborCount == 1) {
                level.m_7731_(next, ModBlocks.ECHO_DEEPSLATE.get().m_49966_(), 2);
            }
        }


        // True is returned even when no candidate was kept, because the origin block is already
        // set.
        return true;
    }
}
