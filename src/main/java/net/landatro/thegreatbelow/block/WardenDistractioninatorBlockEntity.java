/*
 * Block entity that runs a timed distraction. start arms a countdown of 15 to 30 seconds, and tick
 * counts it down while firing a rocket every 17 ticks and steering each Warden within 50 blocks
 * toward the block; when the count reaches zero the block explodes and is removed. Wardens carry
 * two persistent-data flags shared by these methods and onWardenAttack: IsDistracted is set
 * whenever a Warden is steered, and HasBeenDistracted, once set, makes forceWardenPathfind skip
 * that Warden. The three fields are written and read with the block's saved data.
 */
package net.landatro.thegreatbelow.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WardenDistractioninatorBlockEntity extends BlockEntity {

    /**
     * Shared by all instances and used only to pick the run length.
     */
    private static final Random RANDOM = new Random();
    /**
     * Counts down once per tick while active; the run ends on the first tick that finds it at
     * zero.
     */
    private int ticksRemaining = 0;
    /**
     * Gates tick and makes start a no-op during a run.
     */
    private boolean isActive = false;
    /**
     * Ticks since start, used only to space out rockets.
     */
    private int fireworkTickCounter = 0;

    public WardenDistractioninatorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WARDEN_DISTRACTOR.get(), pos, state);
    }

    public void start() {
        if (!isActive) {
            isActive = true;
            // nextInt(16) gives 0 to 15, so the run is 300 to 600 ticks; for example 7 gives (15 +
            // 7) * 20 = 440.
            ticksRemaining = (15 + RANDOM.nextInt(16)) * 20; // 15-30 seconds in ticks
            fireworkTickCounter = 0;
            // Marks the run to be saved with the chunk.
            m_6596_();
            // Wardens are steered and a rocket fired at once; when start comes from the block's
            // activate, fireNextFirework follows, so that tick spawns two rockets.
            forceWardenPathfind();
            fireFirstFirework();
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, WardenDistractioninatorBlockEntity entity) {
        // isActive stays false after a run ends, so a finished entity is idle until start is
        // called again.
        if (!entity.isActive) return;

        if (entity.ticksRemaining > 0) {
            entity.ticksRemaining--;
            entity.fireworkTickCounter++;
            // start reset the counter to 0, so rockets come on ticks 17, 34, 51 and so on; a
            // 300-tick run fires 17 of them here, since 300 / 17 is about 17.6.
            if (entity.fireworkTickCounter % 17 == 0) {
                entity.fireNextFirework();
            }
            // Steering is repeated every tick, so Wardens that enter the box mid-run are picked up
            // too.
            entity.forceWardenPathfind();
        } else {
            // Build-up finished: Destroy block and explode
            if (!level.f_46443_) {
                // Explosion of strength 2.0 with ExplosionInteraction.NONE at the block's corner
                // coordinates, then the block at pos is removed.
                level.m_255391_(null, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 2.0F, false, Level.ExplosionInteraction.NONE);
                level.m_7471_(pos, false);
            }
            // Cleared even when the f_46443_ check above failed, so the entity stops either way.
            entity.isActive = false;

            // Mark every distracted Warden still in range as having been distracted.
            if (level instanceof ServerLevel serverLevel) {
                // Each Warden still in the 50-block box that carries IsDistracted gets
                // HasBeenDistracted, which keeps any distractor from steering it again.
                List<Warden> nearbyWardens = serverLevel.m_45976_(Warden.class, new AABB(pos).m_82400_(50.0));
                for (Warden warden : nearbyWardens) {
                    if (warden.getPersistentData().m_128471_("IsDistracted")) {
                        if (!warden.getPersistentData().m_128471_("HasBeenDistracted")) {
                            warden.getPersistentData().m_128379_("HasBeenDistracted", true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The run is saved with the block, so a run in progress goes on after a reload.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("TicksRemaining", ticksRemaining);
        tag.m_128379_("IsActive", isActive);
        tag.m_128405_("FireworkTickCounter", fireworkTickCounter);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Keys must match those written in m_183515_ for a saved run to resume.
        ticksRemaining = tag.m_128451_("TicksRemaining");
        isActive = tag.m_128471_("IsActive");
        fireworkTickCounter = tag.m_128451_("FireworkTickCounter");
    }

    public void emitVibration() {
        // Needs a level with f_46443_ false; the game event is sent at the block's position with
        // no source entity.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            this.f_58857_.m_142346_(null, GameEvent.f_223702_, this.m_58899_());
        }
    }

    private void fireFirstFirework() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            spawnFirework(serverLevel);
        }
    }

    private void spawnFirework(ServerLevel serverLevel) {
        Vec3 pos = Vec3.m_82512_(m_58899_());
        ItemStack fireworkStack = new ItemStack(Items.f_42688_);
        CompoundTag itemTag = new CompoundTag();
        CompoundTag fireworkTag = new CompoundTag();
        CompoundTag explosionTag = new CompoundTag();
        explosionTag.m_128344_("Type", (byte) 1); // Type 1 is the "Large Ball"
        explosionTag.m_128385_("Colors", new int[]{0x1E3A5F, 0x4B79A1, 0xA1C8E7});
        explosionTag.m_128385_("FadeColors", new int[]{0x2A5C92, 0x82B2D7});
        explosionTag.m_128379_("Flicker", true);
        explosionTag.m_128379_("Trail", true);

        // The tag nests as Fireworks, holding one Explosions entry and Flight 1, set on the item
        // stack the rocket is built from.
        ListTag explosions = new ListTag();
        explosions.add(explosionTag);
        fireworkTag.m_128365_("Explosions", explosions);
        fireworkTag.m_128344_("Flight", (byte) 1);
        itemTag.m_128365_("Fireworks", fireworkTag);
        fireworkStack.m_41751_(itemTag);

        // Last parameter marks the rocket as shot at an angle so it uses the set velocity
        FireworkRocketEntity firework = new FireworkRocketEntity(serverLevel, fireworkStack, pos.f_82479_, pos.f_82480_, pos.f_82481_, true);
        // Add a bit of upward velocity
        firework.m_20334_(0, 1.8, 0.1);
        serverLevel.m_7967_(firework);
    }

    /**
     * Same work as fireFirstFirework; public so the block can add a rocket on each activation.
     */
    public void fireNextFirework() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            spawnFirework(serverLevel);
        }
    }

    private void forceWardenPathfind() {
        if (f_58857_ instanceof ServerLevel serverLevel) {
            // Range is 50 blocks
            List<Warden> nearbyWardens = serverLevel.m_45976_(Warden.class, new AABB(m_58899_()).m_82400_(50.0));
            // Wardens already marked HasBeenDistracted are left alone; the rest get IsDistracted,
            // have two memories erased and are sent a path to the block's coordinates with the
            // value 1.0.
            for (Warden warden : nearbyWardens) {
                // Only pathfind if the Warden hasn't been marked as distracted before.
                if (!warden.getPersistentData().m_128471_("HasBeenDistracted")) {
                    warden.getPersistentData().m_128379_("IsDistracted", true);
                    Brain<?> brain = warden.m_6274_();

                    // Clear memories to force the Warden to re-evaluate its target
                    brain.m_21936_(MemoryModuleType.f_26372_);
                    brain.m_21936_(MemoryModuleType.f_217783_);

                    warden.m_21573_().m_26519_(m_58899_().m_123341_(), m_58899_().m_123342_(), m_58899_().m_123343_(), 1.0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWardenAttack(LivingAttackEvent event) {
        // Any attack on a Warden counts, whoever the attacker; only Wardens already steered
        // (IsDistracted) become HasBeenDistracted, which ends their steering.
        if (event.getEntity() instanceof Warden warden) {
            // A distracted Warden that gets attacked is marked as HasBeenDistracted.
            if (warden.getPersistentData().m_128471_("IsDistracted") && !warden.getPersistentData().m_128471_("HasBeenDistracted")) {
                warden.getPersistentData().m_128379_("HasBeenDistracted", true);
            }
        }
    }
}
