/*
 * Runs the crystal's repeating two-phase cycle on the server, using an enum phase and a tick
 * timer. When the timer runs out in HUMMING, it plays a sound, spawns particles, sends a
 * MurmurCrystalShakePacket to each ServerPlayer in the box around the block, and moves to COOLDOWN
 * for 250 ticks. COOLDOWN then plays a quiet sound and returns to HUMMING for 100 ticks. Each
 * switch also rewrites the block's properties, so one full cycle takes 350 ticks.
 */
package net.landatro.thegreatbelow.block;

import net.landatro.thegreatbelow.network.ModNetworking;
import net.landatro.thegreatbelow.network.packets.MurmurCrystalShakePacket;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkDirection;

public class MurmurCrystalBlockEntity extends BlockEntity {

    private enum State { IDLE, HUMMING, COOLDOWN }

    private State state = State.IDLE;
    /**
     * The timer is decremented before the phase check, so a timer of 100 fires on the 100th tick
     * and a timer of 0 fires on the very next tick.
     */
    private int timer = 0;

    public MurmurCrystalBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MURMUR_CRYSTAL.get(), pos, state);
    }

    public void start() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        setState(State.HUMMING, 0);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MurmurCrystalBlockEntity be) {
        if (!(level instanceof ServerLevel serverLevel)) return;

        be.timer--;

        // In this method, state is the BlockState parameter, while be.state is the phase.
        switch (be.state) {
            case HUMMING -> {
                if (be.timer <= 0) {
                    serverLevel.m_5594_(null, pos,
                            SoundEvents.f_276532_,
                            SoundSource.BLOCKS, 1.0f, 1.0f);

                    for (int i = 0; i < 20; i++) {
                        // The x and z offsets fall in [-0.5, 0.5) around the block centre, and y
                        // lies 0.5 to 1.5 above the block's base.
                        double x = pos.m_123341_() + 0.5 + (serverLevel.f_46441_.m_188500_() - 0.5);
                        double y = pos.m_123342_() + 0.5 + serverLevel.f_46441_.m_188500_();
                        double z = pos.m_123343_() + 0.5 + (serverLevel.f_46441_.m_188500_() - 0.5);
                        serverLevel.m_8767_(ParticleTypes.f_175829_, x, y, z,
                                1, 0, 0, 0, 0);
                    }

                    // 查找附近玩家并发送抖动包
                    AABB area = new AABB(pos).m_82400_(10);
                    for (ServerPlayer player : serverLevel.m_45976_(ServerPlayer.class, area)) {
                        ModNetworking.CHANNEL.sendTo(
                                new MurmurCrystalShakePacket(pos),
                                player.f_8906_.f_9742_,
                                NetworkDirection.PLAY_TO_CLIENT
                        );
                    }

                    // In both branches the phase and timer are set after the block state, so they
                    // are the last values written, whatever the state change triggers on the
                    // block.
                    setBlockState(serverLevel, pos, state, false, true);
                    be.setState(State.COOLDOWN, 250);
                }
            }
            case COOLDOWN -> {
                if (be.timer <= 0) {
                    serverLevel.m_5594_(null, pos,
                            ModSounds.BEACON_POWER_UP.get(),
                            SoundSource.BLOCKS, 0.2f, 0.2f);
                    setBlockState(serverLevel, pos, state, true, false);
                    be.setState(State.HUMMING, 100);
                }
            }
            // IDLE is only the initial phase; leaving it means a full 100-tick wait in HUMMING
            // rather than an immediate burst.
            case IDLE -> be.setState(State.HUMMING, 100);
        }
    }

    private static void setBlockState(ServerLevel level, BlockPos pos, BlockState oldState,
                                      boolean humming, boolean cooldown) {
        level.m_7731_(pos,
                oldState.m_61124_(MurmurCrystalBlock.HUMMING, humming)
                        .m_61124_(MurmurCrystalBlock.COOLDOWN, cooldown),
                3);
    }

    private void setState(State newState, int ticks) {
        this.state = newState;
        this.timer = ticks;
        this.m_6596_();
    }
}
