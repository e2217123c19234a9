/*
 * Replaces blocks near players and near newly joining wardens with other blocks, and plays a
 * particle effect at each converted spot. On each server player tick in the level whose identifier
 * string matches DIMENSION_NAME, a cube around the player is scanned and four block types are
 * converted at random. When a warden first joins a server level, a smaller cube around it is
 * scanned and three further block types are swapped as well as the same four. Both scans share
 * shouldConvertBlock, convertBlock and spawnSculkSoulEffect.
 */
package net.landatro.thegreatbelow.events;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LightReplacerHandler {
    /**
     * Compared exactly with the string form of an identifier taken from the player's level, and
     * any other level returns early.
     */
    private static final String DIMENSION_NAME = "thegreatbelow:thegreatbelow";
    /**
     * Shared by every call and used only for the 0.9 draw in the player scan.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only server-side players pass, so the conversion runs on the server's copy of the world.
        if (event.player instanceof ServerPlayer player) {
            Level level = player.m_9236_();
            if (!level.m_46472_().m_135782_().toString().equals(DIMENSION_NAME)) return;

            // A radius of 32 makes the loops below visit 65^3 = 274,625 positions on every call.
            spreadSculkAroundPlayer(player, level, 32);
        }
    }

    // Scans the cube around the player and converts matching blocks with a 90% chance each.
    private static void spreadSculkAroundPlayer(ServerPlayer player, Level level, int radius) {
        BlockPos center = player.m_20183_();
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    Block block = state.m_60734_();

                    // The type check runs first, so a random number is drawn only for matching
                    // blocks. nextDouble gives values in [0, 1), so about 9 in 10 matches convert
                    // on a pass, and the rest are checked again on a later tick.
                    if (shouldConvertBlock(block) && RANDOM.nextDouble() < 0.9) {
                        convertBlock(level, pos, state, block);
                        spawnSculkSoulEffect(level, pos);
                    }
                }
            }
        }
    }

    /**
     * The same four-type set drives both scans, and convertBlock has one branch per type. A type
     * added here also needs a branch there, or it is matched but left unchanged.
     */
    private static boolean shouldConvertBlock(Block block) {
        return block == Blocks.f_49992_ || block == Blocks.f_49993_ || block == Blocks.f_50652_ || block == Blocks.f_50493_;
    }

    /**
     * The first two types share one replacement. Each replacement is written from its block's
     * default state, so no property of the old block carries over.
     */
    private static void convertBlock(Level level, BlockPos pos, BlockState state, Block block) {
        if (block == Blocks.f_49992_ || block == Blocks.f_49993_) {
            level.m_46597_(pos, Blocks.f_50135_.m_49966_());
        } else if (block == Blocks.f_50652_) {
            level.m_46597_(pos, Blocks.f_152551_.m_49966_());
        } else if (block == Blocks.f_50493_) {
            level.m_46597_(pos, Blocks.f_220855_.m_49966_());
        }
    }

    /**
     * Does nothing outside a ServerLevel. Both bursts are centred horizontally on the block (+0.5
     * on x and z), one at +1.0 and one at +0.7 on y.
     */
    private static void spawnSculkSoulEffect(Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_235898_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 1.0,
                    pos.m_123343_() + 0.5,
                    8,
                    0.2, 0.2, 0.2,
                    0.01
            );
            serverLevel.m_8767_(
                    ParticleTypes.f_235900_,
                    pos.m_123341_() + 0.5,
                    pos.m_123342_() + 0.7,
                    pos.m_123343_() + 0.5,
                    2,
                    0.0, 0.0, 0.0,
                    0.0
            );
        }
    }

    @SubscribeEvent
    public static void onWardenSpawn(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        // A warden loaded from disk with its chunk is skipped: its neighbouring chunks may not be
        // loaded yet, and it converted its surroundings when it first joined.
        if (entity instanceof Warden warden && !event.loadedFromDisk()) {
            // Client-side levels are skipped, so blocks are only changed on the server.
            if (event.getLevel() instanceof ServerLevel level) {
                // A radius of 10 covers 21^3 = 9,261 positions around the position where the
                // entity joins.
                convertTorchesAndLanternsInRadius(warden.m_20183_(), level, 10);
            }
        }
    }

    /**
     * Unlike the player scan there is no random chance, so every match in the 21^3 cube converts
     * and gets the effect.
     */
    private static void convertTorchesAndLanternsInRadius(BlockPos center, ServerLevel level, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    BlockState state = level.m_8055_(pos);
                    Block block = state.m_60734_();

                    if (tryReplaceBlock(level, pos, state, block)) {
                        spawnSculkSoulEffect(level, pos);
                    }
                }
            }
        }
    }

    /**
     * Tests the types in order and returns true only after writing a block, and the caller uses
     * that to decide on the effect.
     */
    private static boolean tryReplaceBlock(Level level, BlockPos pos, BlockState state, Block block) {
        if (block == Blocks.f_50081_) {
            level.m_46597_(pos, Blocks.f_50139_.m_49966_());
            return true;
        }

        if (block == Blocks.f_50082_) {
            // Keep the wall torch's facing on the replacement
            BlockState newState = Blocks.f_50140_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61374_,
                            state.m_61143_(BlockStateProperties.f_61374_));
            level.m_46597_(pos, newState);
            return true;
        }

        if (block == Blocks.f_50681_) {
            // The boolean property is read from the old state and set on the replacement, so it
            // keeps the same value.
            boolean hanging = state.m_61143_(BlockStateProperties.f_61435_);
            BlockState soulLantern = Blocks.f_50682_.m_49966_()
                    .m_61124_(BlockStateProperties.f_61435_, hanging);
            level.m_46597_(pos, soulLantern);
            return true;
        }
        // Falls back to the shared set, so a warden also converts the player scan's four types,
        // every time rather than with a 90% chance.
        if (shouldConvertBlock(block)) {
            convertBlock(level, pos, state, block);
            return true;
        }

        return false;
    }
}
