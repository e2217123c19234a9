// Stand-in for Minecraft 1.20.1's Feature.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

public abstract class Feature<FC> {
    /**
     * The codec is dropped here, unlike Minecraft, which keeps it.
     */
    protected Feature(Codec<FC> codec) {}

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
