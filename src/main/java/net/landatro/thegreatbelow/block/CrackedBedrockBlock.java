/*
 * A plain block with no methods of its own: all its behaviour comes from the
 * BlockBehaviour.Properties chain handed to Block, which includes PushReaction.BLOCK, a vanilla
 * map colour and sound type, and the two numbers passed to m_60913_.
 */
package net.landatro.thegreatbelow.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public class CrackedBedrockBlock extends Block {
    public CrackedBedrockBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283947_)
                .m_60913_(-1.0F, 3600000.0F)
                .m_222994_()
                .m_60918_(SoundType.f_56742_)
                .m_278166_(PushReaction.BLOCK)
        );
    }
}
