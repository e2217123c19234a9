/*
 * Gives every warden that joins a server-side level a top-priority goal that, in the thegreatbelow
 * dimension, pushes it back toward players. The goal counts ticks spent on one block, roars every
 * 20 of them, and at 100 tries to teleport near the nearest player within 100 blocks. Separately,
 * it tries to teleport whenever its target is that nearest player and is more than 50 blocks away.
 * A true IsDistracted flag in the warden's persistent data pauses all of this.
 */
package net.landatro.thegreatbelow.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow")
public class WardenEnhancer5000 {

    private static final ResourceLocation GREAT_BELOW_DIM = new ResourceLocation("thegreatbelow", "thegreatbelow");

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // The level check keeps the goal off client-side copies of the warden.
        if (event.getEntity() instanceof Warden warden && !warden.m_9236_().f_46443_) {
            // An entity can join a level more than once, for instance on a dimension change or
            // chunk load, so the existing goals are scanned to avoid stacking a second copy.
            boolean alreadyAdded = warden.f_21345_.m_148105_().stream()
                    .anyMatch(g -> g.m_26015_() instanceof RelentlessWardenGoal);

            if (!alreadyAdded) {
                // Priority 0 puts it ahead of the other goals in this selector, and its MOVE and
                // LOOK flags claim those controls while it runs.
                warden.f_21345_.m_25352_(0, new RelentlessWardenGoal(warden));
            }
        }
    }

    private static class RelentlessWardenGoal extends Goal {
        private final Warden warden;
        /**
         * lastPos is null before the first tick, so that tick never counts as stuck.
         */
        private BlockPos lastPos = null;
        /**
         * Counts consecutive ticks on one block; any move, a teleport attempt or distraction
         * resets it.
         */
        private int stuckCounter = 0;

        private static final int ROAR_INTERVAL = 20;
        /**
         * At 20 ticks per second this is five seconds standing still; the roar fires at counts 20,
         * 40, 60, 80 and 100, just before the teleport.
         */
        private static final int TELEPORT_DELAY = 100;
        /**
         * nextInt(5) gives 0 to 4 and TELEPORT_RADIUS / 2 is integer 2, so each horizontal offset
         * runs from -2 to 2 around the player.
         */
        private static final int TELEPORT_RADIUS = 5;

        public RelentlessWardenGoal(Warden warden) {
            this.warden = warden;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Only active in the custom dimension
            return warden.m_9236_().m_46472_().m_135782_().equals(GREAT_BELOW_DIM);
        }

        @Override
        public void m_8037_() {
            if (!(warden.m_9236_() instanceof ServerLevel serverLevel)) return;

            // Check if the Warden is currently distracted
            if (warden.getPersistentData().m_128471_("IsDistracted")) {
                // If distracted, reset stuck counter and location tracking
                // and skip all behavior (roaring, teleporting) while it investigates.
                lastPos = warden.m_20183_();
                stuckCounter = 0;
                return;
            }

            BlockPos currentPos = warden.m_20183_();
            if (lastPos != null && lastPos.equals(currentPos)) {
                stuckCounter++;
                if (stuckCounter % ROAR_INTERVAL == 0) {
                    // Trigger a roar sound when stuck
                    serverLevel.m_5594_(
                            null,
                            warden.m_20183_(),
                            SoundEvents.f_215769_,
                            SoundSource.HOSTILE,
                            2.0f,
                            0.8f
                    );
                }
                if (stuckCounter >= TELEPORT_DELAY) {
                    Player nearest = serverLevel.m_45930_(warden, 100.0);
                    if (nearest != null) teleportNearPlayer(serverLevel, nearest.m_20183_());
                    // The counter resets even when no player is found or the spot is blocked, so a
                    // stuck warden retries every 100 ticks.
                    stuckCounter = 0;
                }
            } else {
                stuckCounter = 0;
            }

            lastPos = currentPos;

            // This check runs every tick whether or not the warden is stuck: 2500 is 50 squared,
            // so a warden whose target is the nearest player and is 51 blocks away tries to
            // teleport at once.
            Player nearest = serverLevel.m_45930_(warden, 100.0);
            if (nearest != null && warden.m_5448_() == nearest && warden.m_20280_(nearest) > 2500) {
                teleportNearPlayer(serverLevel, nearest.m_20183_());
            }
        }

        private void teleportNearPlayer(ServerLevel level, BlockPos playerPos) {
            // Double-check distraction before teleporting
            if (warden.getPersistentData().m_128471_("IsDistracted")) return;

            // The Y offset is 0, so the target block is at the player's foot level.
            BlockPos targetPos = playerPos.m_7918_(
                    warden.m_217043_().m_188503_(TELEPORT_RADIUS) - TELEPORT_RADIUS / 2,
                    0,
                    warden.m_217043_().m_188503_(TELEPORT_RADIUS) - TELEPORT_RADIUS / 2
            );

            // If the chosen block is not empty, nothing happens, not even particles or sound, and
            // no other spot is tried.
            if (level.m_46859_(targetPos)) {
                // Particles around the warden
                level.m_8767_(ParticleTypes.f_123745_, warden.m_20185_(), warden.m_20186_() + 1, warden.m_20189_(),
                        50, 0.5, 1.0, 0.5, 0.2);
                // Sound at warden's current position
                level.m_5594_(null, warden.m_20183_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 0.5f);

                // Adding 0.5 to X and Z centres the warden on the block.
                warden.m_6021_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(), targetPos.m_123343_() + 0.5);

                // Particles at new target position
                level.m_8767_(ParticleTypes.f_123745_, warden.m_20185_(), warden.m_20186_() + 1, warden.m_20189_(),
                        50, 0.5, 1.0, 0.5, 0.2);
                // Sound at new target position
                level.m_5594_(null, targetPos, SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 0.5f);
            }
        }
    }
}
