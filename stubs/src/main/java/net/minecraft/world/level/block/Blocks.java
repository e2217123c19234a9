// Stand-in for Minecraft 1.20.1's Blocks: the vanilla blocks the mod reads or places.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class Blocks {
    public static final Block f_50016_ = with();
    public static final Block f_50069_ = with();
    public static final Block f_152550_ = new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_154677_).m_60999_());
    public static final Block f_152551_ = with();
    public static final Block f_220855_ = with();
    public static final Block f_49992_ = with();
    public static final Block f_49993_ = with();
    public static final Block f_50077_ = with();
    public static final Block f_50081_ = with();
    public static final Block f_50082_ = with(BlockStateProperties.f_61374_);
    public static final Block f_50135_ = with();
    public static final Block f_50139_ = with();
    public static final Block f_50140_ = with(BlockStateProperties.f_61374_);
    public static final Block f_50493_ = with();
    public static final Block f_50652_ = with();
    public static final Block f_50681_ = with(BlockStateProperties.f_61435_);
    public static final Block f_50682_ = with(BlockStateProperties.f_61435_);
    public static final Block f_50330_ = with();

    /**
     * Every block made here has default properties, zero strength and stone sound, unlike
     * Minecraft's varied blocks.
     */
    private static Block with(Property<?>... stateProperties) {
        return new Block(BlockBehaviour.Properties.m_284310_()) {
            @Override
            protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(stateProperties); }
        };
    }
}
