/*
 * Places a MURMUR_CRYSTAL cluster during world generation. The origin is checked and seeded, and
 * then a fixed loop of random offsets is tried. A candidate is accepted only if it touches exactly
 * one crystal. Because every accepted block can anchor later candidates, the outcome depends on
 * the order of the random draws.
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
 * Grows a cluster of MURMUR_CRYSTAL blocks downward from the origin, using the same growth rule as
 * EchoDeepslateFeature but with the other block.
 */
public class MurmurCrystalFeature extends Feature<NoneFeatureConfiguration> {

    public MurmurCrystalFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();

        // Nothing is placed unless both origin checks pass, and false tells the caller the feature
        // did not generate.
        if (!level.m_46859_(origin)) return false;
        if (!level.m_8055_(origin.m_7494_()).m_60713_(Blocks.f_152550_)) return false;

        level.m_7731_(origin, ModBlocks.MURMUR_CRYSTAL.get().m_49966_(), 2);

        for (int i = 0; i < 1500; i++) {
            // Worked example: X draws of 5 and 2 give an offset of +3, and a Y draw of 4 gives an
            // offset of -4. Equal bounds on the two horizontal draws centre the spread on the
            // origin.
            BlockPos next = origin.m_7918_(
                    random.m_188503_(8) - random.m_188503_(8),
                    -random.m_188503_(12),
                    random.m_188503_(8) - random.m_188503_(8)
            );

            if (!level.m_46859_(next)) continue;

            // Grow only where exactly one adjacent block is already part of the cluster
            int neighborCount = 0;
            // For example, a candidate that sits beside the origin and one earlier crystal reaches
            // a count of 2 and breaks out, so it is rejected.
            for (Direction dir : Direction.values()) {
                BlockState neighbor = level.m_8055_(next.m_121945_(dir));
                if (neighbor.m_60713_(ModBlocks.MURMUR_CRYSTAL.get())) {
                    neighborCount++;
                    if (neighborCount > 1) break;
                }
            }

            // The world is written only here and at the origin, so the loop cannot replace a block
            // that failed the emptiness check.
            if (neighborCount == 1) {
                level.m_7731_(next, ModBlocks.MURMUR_CRYSTAL.get().m_49966_(), 2);
            }
        }


        // Success is reported once the origin is placed, however many of the 1500 attempts
        // succeeded.
        return true;
    }
}
