/*
 * Launches a volley of fireworks. A redstone signal at placement, a neighbour change while
 * powered, or catching fire all lead to ignite, which marks the block LIT and schedules a tick 10
 * ticks later. When that tick finds LIT, it spawns ten rockets and removes the block, so each
 * block fires only once.
 */
package net.landatro.thegreatbelow.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;

public class FireworkBundleBlock extends Block {
    /**
     * LIT starts false. It records that ignition has happened and stops a second ignition from
     * scheduling another volley.
     */
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");

    public FireworkBundleBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // The oldState check skips calls where the previous state was already this block, such as
        // the LIT change made in ignite.
        if (!oldState.m_60713_(state.m_60734_()) && level.m_276867_(pos)) {
            this.ignite(level, pos, state);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // This runs on every neighbour update while m_276867_ holds; once LIT is set, the repeat
        // calls do nothing.
        if (level.m_276867_(pos)) {
            this.ignite(level, pos, state);
        }
    }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction direction, @Nullable LivingEntity igniter) {
        this.ignite(level, pos, state);
    }

    private void ignite(Level level, BlockPos pos, BlockState state) {
        // Acts only when f_46443_ is false, and only once per block, because LIT is true
        // afterwards.
        if (!level.f_46443_ && !state.m_61143_(LIT)) {
            level.m_7731_(pos, state.m_61124_(LIT, true), 3);
            level.m_186460_(pos, this, 10);
            level.m_142346_(null, GameEvent.f_223702_, pos);
        }
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Only a LIT state explodes, so a tick that reaches an unlit block does nothing.
        if (state.m_61143_(LIT)) {
            explode(level, pos);
        }
    }

    private void explode(ServerLevel level, BlockPos pos) {
        // Each of the ten rockets gets its own freshly built stack and tags, so no NBT objects are
        // shared between them.
        for (int i = 0; i < 10; ++i) {
            ItemStack firework = new ItemStack(Items.f_42688_);
            CompoundTag fireworksTag = new CompoundTag();
            // Follows the vanilla firework layout: Flight and Explosions sit in a compound stored
            // under "Fireworks" in the item tag.
            fireworksTag.m_128344_("Flight", (byte) 2);

            ListTag explosions = new ListTag();
            CompoundTag explosion = new CompoundTag();
            explosion.m_128344_("Type", (byte) 3);

            ListTag colorsTag = new ListTag();
            colorsTag.add(IntTag.m_128679_(0xFF0000));
            colorsTag.add(IntTag.m_128679_(0xFFFFFF));

            explosion.m_128365_("Colors", colorsTag);

            ListTag fadeColorsTag = new ListTag();
            fadeColorsTag.add(IntTag.m_128679_(0xFFFFFF));
            explosion.m_128365_("FadeColors", fadeColorsTag);

            explosions.add(explosion);
            fireworksTag.m_128365_("Explosions", explosions);

            CompoundTag itemTag = new CompoundTag();
            itemTag.m_128365_("Fireworks", fireworksTag);
            firework.m_41751_(itemTag);

            FireworkRocketEntity rocket = new FireworkRocketEntity(level,
                    pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, firework);
            // The horizontal components are (random - 0.5) * 0.6, which falls in [-0.3, 0.3), and
            // the vertical one is 0.8 plus up to 0.3. For example, random 0.5 on every draw gives
            // (0, 0.95, 0), so the rocket goes straight up.
            rocket.m_20334_((level.f_46441_.m_188500_() - 0.5) * 0.6, 0.8 + level.f_46441_.m_188500_() * 0.3, (level.f_46441_.m_188500_() - 0.5) * 0.6);
            level.m_7967_(rocket);
        }

        // The block is removed after all rockets are spawned, which ends the block's single use.
        level.m_7471_(pos, false);
        level.m_142346_(null, GameEvent.f_157794_, pos);
    }
}
