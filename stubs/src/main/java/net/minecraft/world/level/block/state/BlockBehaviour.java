// Stand-in for Minecraft 1.20.1's BlockBehaviour: the block hooks the level calls, and block properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /**
     * Holds only some of Minecraft's block settings; others such as friction, random ticking and
     * replaceability have no setter here.
     */
    public static class Properties implements Cloneable {
        public float destroyTime, explosionResistance;
        public boolean hasLoot = true, canOcclude = true, requiresCorrectToolForDrops;
        public SoundType soundType = SoundType.f_56742_;
        public MapColor mapColor = MapColor.f_283947_;
        public PushReaction pushReaction = PushReaction.NORMAL;
        public ToIntFunction<BlockState> lightEmission = state -> 0;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            try {
                return (Properties) block.properties.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_222994_() { hasLoot = false; return this; }

        public Properties m_60955_() { canOcclude = false; return this; }

        public Properties m_60999_() { requiresCorrectToolForDrops = true; return this; }

        public Properties m_60918_(SoundType soundType) { this.soundType = soundType; return this; }

        public Properties m_284180_(MapColor mapColor) { this.mapColor = mapColor; return this; }

        public Properties m_278166_(PushReaction pushReaction) { this.pushReaction = pushReaction; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
    }
}
