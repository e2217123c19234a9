/*
 * Gives living entities in the 100-block column above the block an effect each tick, then runs a
 * server timeline in tickServer. BEACON_POWER_UP plays every 200 ticks and arms a 60-tick
 * countdown that ends in WARDEN_HEARTBEAT, a HeartbeatShakePacket to nearby players and a column
 * of particles. beamColor is recomputed every tick from a sine wave, using a darker palette from
 * the heartbeat until the next power-up.
 */
package net.landatro.thegreatbelow.block;

import java.util.List;

import net.landatro.thegreatbelow.misc.HeartbeatShakePacket;
import net.landatro.thegreatbelow.network.ModNetworking;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class BeamBlockEntity extends BlockEntity {

    private int beaconSoundCooldown = 0;
    /**
     * -1 means no heartbeat is pending; a positive value counts down, and reaching 0 fires the
     * heartbeat on the next tick.
     */
    private int heartbeatSoundCooldown = -1;
    private float pulseIntensity = 0.0f;
    private float[] beamColor = new float[]{1.0f, 1.0f, 1.0f};
    private int lightTicks = 0;
    private float colorFadeTime = 0.0f;
    private boolean isHeartbeatPlaying = false;

    public BeamBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BEAM_BLOCK_ENTITY.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, BeamBlockEntity blockEntity) {
        // Stops when f_46443_ is set; the cast to ServerLevel at the end of this method relies on
        // this.
        if (level.f_46443_) return;

        // By AABB's (minX, minY, minZ, maxX, maxY, maxZ) order, the box is one block wide and runs
        // from 1 to 101 blocks above the block.
        AABB verticalBeam = new AABB(pos.m_123341_(), pos.m_123342_() + 1, pos.m_123343_(),
                pos.m_123341_() + 1, pos.m_123342_() + 101, pos.m_123343_() + 1);

        List<Entity> entities = level.m_45933_(null, verticalBeam);

        for (Entity entity : entities) {
            BlockPos entityPos = entity.m_20183_();
            // The box query also returns entities that only overlap the column; comparing the
            // first and third coordinates of the entity's block position keeps only those inside
            // it.
            if (entity instanceof LivingEntity living &&
                    entityPos.m_123341_() == pos.m_123341_() && entityPos.m_123343_() == pos.m_123343_()) {
                living.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 40, 2));
            }
        }
        blockEntity.tickServer((ServerLevel) level, pos, state);
    }

    public void tickServer(ServerLevel level, BlockPos pos, BlockState state) {
        beaconSoundCooldown++;

        if (beaconSoundCooldown >= 200) {
            float pitch = 0.9f + level.m_213780_().m_188501_() * 0.2f;
            level.m_5594_(null, pos, ModSounds.BEACON_POWER_UP.get(), SoundSource.BLOCKS, 10.0f, pitch);
            beaconSoundCooldown = 0;
            // The countdown below already runs on this tick (60 → 59), reaches 0 after 59 more
            // ticks and fires on the tick after that, so the heartbeat follows the power-up by 60
            // ticks.
            heartbeatSoundCooldown = 60;
            isHeartbeatPlaying = false;
            beamColor = new float[]{1.0f, 1.0f, 1.0f};
        }

        if (heartbeatSoundCooldown > 0) {
            heartbeatSoundCooldown--;
        } else if (heartbeatSoundCooldown == 0) {
            float pitch = 0.9f + level.m_213780_().m_188501_() * 0.2f;
            level.m_6263_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                    ModSounds.WARDEN_HEARTBEAT.get(), SoundSource.HOSTILE, 2.5f, pitch);
            heartbeatSoundCooldown = -1;
            isHeartbeatPlaying = true;

            for (ServerPlayer player : level.m_6907_()) {
                if (player.m_20238_(pos.m_252807_()) < 1024) {
                    ModNetworking.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> player),
                            new HeartbeatShakePacket(pos)
                    );
                }
            }
            triggerSoulParticles(level, pos);
        }

        // One full sine cycle takes about 2π / 0.05 ≈ 126 ticks, and t always stays in [0, 1].
        colorFadeTime += 0.05f;
        float t = (float) ((Math.sin(colorFadeTime) + 1.0) / 2.0);

        // With a power-up at tick T, the heartbeat at T + 60 and the next power-up at T + 200,
        // this palette holds for 140 of every 200 ticks; at t = 0.5 it gives (0.25, 0.45, 0.65).
        if (isHeartbeatPlaying) {
            beamColor = new float[]{
                    lerp(0.4f, 0.1f, t),
                    lerp(0.8f, 0.1f, t),
                    lerp(1.0f, 0.3f, t)
            };
        } else {
            beamColor = new float[]{
                    lerp(1.0f, 0.4f, t),
                    lerp(1.0f, 0.8f, t),
                    lerp(1.0f, 1.0f, t)
            };
        }
    }

    private void triggerSoulParticles(ServerLevel level, BlockPos pos) {
        // y takes the values 1, 6, ..., 96, giving 20 calls of 8 particles each along the beam.
        for (int y = 1; y <= 100; y += 5) {
            level.m_8767_(ParticleTypes.f_123746_,
                    pos.m_123341_() + 0.5, pos.m_123342_() + y, pos.m_123343_() + 0.5,
                    8, 0.2, 0.1, 0.2, 0.01);
        }
    }

    public float[] getBeamColor() { return beamColor; }
    public float getPulseIntensity() { return pulseIntensity; }
    public boolean isGlowing() { return lightTicks > 0; }

    private float lerp(float start, float end, float t) {
        return start + t * (end - start);
    }

    /**
     * Stretched 256 blocks up and down so the 256-block beam is not culled when the block itself is
     * out of view.
     */
    @Override
    public AABB getRenderBoundingBox() {
        return new AABB(this.m_58899_()).m_82377_(0.5D, 256.0D, 0.5D);
    }
}
