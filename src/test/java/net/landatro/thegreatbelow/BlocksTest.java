/*
 * Tests the mod's blocks inside a ServerLevel from TestWorld: cracked bedrock's hardness,
 * resistance, piston reaction and loot table; the firework bundle's delayed volley of ten rockets;
 * the murmur crystal's pulse and cooldown cycle; the beam block's effect column, power-up and
 * heartbeat; and the distractioninator's hold on nearby wardens until it explodes. Each test sets
 * blocks at fixed positions, advances time tick by tick, then checks the entities, sounds,
 * particles, game events and explosions the level recorded and the packets players received.
 */
package net.landatro.thegreatbelow;

import static net.landatro.thegreatbelow.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.landatro.thegreatbelow.block.BeamBlockEntity;
import net.landatro.thegreatbelow.block.FireworkBundleBlock;
import net.landatro.thegreatbelow.block.ModBlocks;
import net.landatro.thegreatbelow.block.MurmurCrystalBlock;
import net.landatro.thegreatbelow.misc.HeartbeatShakePacket;
import net.landatro.thegreatbelow.network.packets.MurmurCrystalShakePacket;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class BlocksTest {
    /**
     * ORIGIN sits at y 64; rockets below are checked against its centre (0.5, 64, 0.5) and
     * explosions and warden paths against its corner (0, 64, 0).
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    /**
     * Searches new AABB(near) passed through m_82400_(3); every second block in these tests sits
     * 20 or more blocks away, so each search only sees its own block's rockets.
     */
    private static List<FireworkRocketEntity> rockets(ServerLevel level, BlockPos near) {
        return level.m_45976_(FireworkRocketEntity.class, new AABB(near).m_82400_(3));
    }

    @Test
    void crackedBedrockCannotBeMinedBlownUpPushedOrLooted() {
        ServerLevel level = level(OVERWORLD);
        level.m_46597_(ORIGIN, ModBlocks.CRACKED_BEDROCK.get().m_49966_());
        BlockState state = level.m_8055_(ORIGIN);
        // A destroy speed of -1 is the value the game treats as unbreakable.
        assertEquals(-1.0F, state.getDestroySpeed(level, ORIGIN));
        assertEquals(3600000.0F, state.m_60734_().getExplosionResistance());
        assertEquals(PushReaction.BLOCK, state.getPistonPushReaction());
        assertEquals(new ResourceLocation("empty"), state.m_60734_().getLootTable());
    }

    @Test
    void fireworkBundleFiresTenRocketsTenTicksAfterPowerOrFire() {
        ServerLevel level = level(OVERWORLD);
        Block bundle = ModBlocks.FIREWORK_BUNDLE.get();
        BlockPos second = new BlockPos(20, 64, 0);
        level.m_46597_(ORIGIN, bundle.m_49966_());
        level.m_46597_(second, bundle.m_49966_());
        // Both bundles stay put for 20 idle ticks with no entities, so neither fires without a
        // trigger.
        tick(level, 20);
        assertTrue(level.m_8055_(ORIGIN).m_60713_(bundle));
        assertTrue(level.entities.isEmpty());

        // Setting Blocks.f_50330_ on top must set LIT at once; the volley then comes ten ticks
        // later, so after 5 + 4 ticks no rocket exists and the tenth tick brings all ten.
        level.m_46597_(ORIGIN.m_7494_(), Blocks.f_50330_.m_49966_());
        assertTrue(level.m_8055_(ORIGIN).m_61143_(FireworkBundleBlock.LIT));
        tick(level, 5);
        // A second power source while lit schedules no second volley.
        level.m_46597_(ORIGIN.m_7918_(1, 0, 0), Blocks.f_50330_.m_49966_());
        tick(level, 4);
        assertTrue(level.entities.isEmpty());
        tick(level, 1);

        List<FireworkRocketEntity> rockets = rockets(level, ORIGIN);
        assertEquals(10, rockets.size());
        // An identity set: ten entries prove each rocket got its own ItemStack object rather than
        // sharing one.
        Set<ItemStack> stacks = Collections.newSetFromMap(new IdentityHashMap<>());
        for (FireworkRocketEntity rocket : rockets) {
            assertEquals(new Vec3(0.5, 64, 0.5).toString(), rocket.position().toString());
            Vec3 motion = rocket.m_20184_();
            // The f_82479_ and f_82481_ parts of each rocket's motion stay within 0.3 either way
            // and f_82480_ within 0.8 to 1.1, so all ten climb with only a small spread.
            assertTrue(Math.abs(motion.f_82479_) <= 0.3 && Math.abs(motion.f_82481_) <= 0.3);
            assertTrue(motion.f_82480_ >= 0.8 && motion.f_82480_ <= 1.1);
            stacks.add(rocket.getItem());
            CompoundTag fireworks = rocket.getItem().m_41783_().getCompound("Fireworks");
            assertEquals(2, fireworks.getByte("Flight"));
            ListTag explosions = fireworks.getList("Explosions");
            assertEquals(1, explosions.size());
            CompoundTag explosion = (CompoundTag) explosions.get(0);
            assertEquals(3, explosion.getByte("Type"));
            assertEquals(List.of(0xFF0000, 0xFFFFFF), explosion.getList("Colors").stream().map(t -> ((IntTag) t).getAsInt()).toList());
            assertEquals(List.of(0xFFFFFF), explosion.getList("FadeColors").stream().map(t -> ((IntTag) t).getAsInt()).toList());
        }
        assertEquals(10, stacks.size());
        assertTrue(level.m_46859_(ORIGIN));

        // The fire path, onCaughtFire with null direction and igniter, must also give exactly ten
        // rockets after ten ticks.
        bundle.onCaughtFire(level.m_8055_(second), level, second, null, null);
        tick(level, 10);
        assertEquals(10, rockets(level, second).size());
        assertTrue(level.m_46859_(second));
        // Both trigger paths must emit game events f_223702_ and f_157794_ at the bundle's
        // position with no entity attached.
        for (BlockPos pos : List.of(ORIGIN, second)) {
            assertTrue(level.gameEvents.contains(new Level.GameEventAt(GameEvent.f_223702_, pos, null)));
            assertTrue(level.gameEvents.contains(new Level.GameEventAt(GameEvent.f_157794_, pos, null)));
        }
    }

    @Test
    void murmurCrystalPulsesAtNearbyPlayersAndCycles() {
        ServerLevel level = level(OVERWORLD);
        // near stands 5 blocks from ORIGIN and far 20; the second crystal at x 100 makes the sound
        // counts cover two crystals.
        ServerPlayer near = player(level, 5, 0), far = player(level, 20, 0);
        Block crystal = ModBlocks.MURMUR_CRYSTAL.get();
        level.m_46597_(ORIGIN, crystal.m_49966_());
        level.m_46597_(new BlockPos(100, 64, 0), crystal.m_49966_());
        tick(level, 1);

        // One tick after placement both crystals have pulsed: two sounds, 40 f_175829_ particles
        // in total, and a shake packet only for the player within range.
        assertEquals(2, sounds(level, SoundEvents.f_276532_));
        assertEquals(40, level.particles.stream().filter(p -> p.type() == ParticleTypes.f_175829_).count());
        assertEquals(1, received(near, MurmurCrystalShakePacket.class));
        assertEquals(0, received(far, MurmurCrystalShakePacket.class));
        // Right after a pulse the crystal is in COOLDOWN, not HUMMING, and m_60791_ gives 4.
        BlockState state = level.m_8055_(ORIGIN);
        assertTrue(state.m_61143_(MurmurCrystalBlock.COOLDOWN) && !state.m_61143_(MurmurCrystalBlock.HUMMING));
        assertEquals(4, state.m_60791_());

        // The cooldown lasts 250 ticks: after 249 there is no power-up sound, and on the 250th
        // BEACON_POWER_UP plays at volume 0.2, the state flips to HUMMING and m_60791_ gives 14.
        tick(level, 249);
        assertEquals(0, sounds(level, ModSounds.BEACON_POWER_UP.get()));
        tick(level, 1);
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.BEACON_POWER_UP.get() && s.volume() == 0.2f));
        state = level.m_8055_(ORIGIN);
        assertTrue(state.m_61143_(MurmurCrystalBlock.HUMMING) && !state.m_61143_(MurmurCrystalBlock.COOLDOWN));
        assertEquals(14, state.m_60791_());

        // HUMMING lasts 100 ticks; the next pulse adds two more sounds, one per crystal, and a
        // second shake packet for near.
        tick(level, 99);
        assertEquals(2, sounds(level, SoundEvents.f_276532_));
        tick(level, 1);
        assertEquals(4, sounds(level, SoundEvents.f_276532_));
        assertEquals(2, received(near, MurmurCrystalShakePacket.class));
    }

    @Test
    void beamBlockLiftsWhatStandsInItsColumnAndBeatsAfterEachPowerUp() {
        ServerLevel level = level(OVERWORLD);
        level.m_46597_(ORIGIN, ModBlocks.BEAM_BLOCK.get().m_49966_());
        BeamBlockEntity beam = (BeamBlockEntity) level.m_7702_(ORIGIN);
        PathfinderMob inside = mob(level, 0.5, 0.5), beside = mob(level, 1.5, 0.5);
        inside.m_6034_(0.5, 65, 0.5);
        beside.m_6034_(1.5, 65, 0.5);
        // inside stands in the column above the beam block and beside one block over on x; near is
        // 20 blocks away and far 40, to bound the heartbeat packet's reach.
        ServerPlayer near = player(level, 20, 0), far = player(level, 40, 0);

        List<float[]> colours = new ArrayList<>();
        // On every one of 259 ticks the mob in the column must have f_19620_ with m_19564_ 2 and
        // at most 40 ticks left, and BEACON_POWER_UP must play exactly once, on tick 200.
        for (int t = 1; t <= 259; t++) {
            level.tick();
            colours.add(beam.getBeamColor());
            assertEquals(2, inside.m_21124_(MobEffects.f_19620_).m_19564_());
            assertTrue(inside.m_21124_(MobEffects.f_19620_).m_19557_() <= 40);
            assertEquals(t < 200 ? 0 : 1, sounds(level, ModSounds.BEACON_POWER_UP.get()));
        }
        // The mob beside the column never gets the effect, the power-up plays at volume 10, no
        // heartbeat comes in the first 259 ticks, blue stays at 1.0, and red changes between ticks
        // 11 and 12 (list indexes 10 and 11).
        assertFalse(beside.m_21023_(MobEffects.f_19620_));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.BEACON_POWER_UP.get() && s.volume() == 10.0f));
        assertEquals(0, sounds(level, ModSounds.WARDEN_HEARTBEAT.get()));
        assertTrue(colours.stream().allMatch(c -> c[2] == 1.0f));
        assertFalse(colours.get(10)[0] == colours.get(11)[0]);

        // Tick 260, 60 after the power-up, brings the heartbeat: a HOSTILE sound at volume 2.5, a
        // shake packet for near only, and 20 particle bursts of count 8.
        level.tick();
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.WARDEN_HEARTBEAT.get() && s.source() == SoundSource.HOSTILE && s.volume() == 2.5f));
        assertEquals(1, received(near, HeartbeatShakePacket.class));
        assertEquals(0, received(far, HeartbeatShakePacket.class));
        assertEquals(20, level.particles.stream().filter(p -> p.type() == ParticleTypes.f_123746_ && p.count() == 8).count());
        // Over the next 130 ticks blue must dip below 0.4 while near receives no second shake
        // packet, so one power-up gives one beat.
        float darkest = 1.0f;
        for (int t = 0; t < 130; t++) {
            level.tick();
            darkest = Math.min(darkest, beam.getBeamColor()[2]);
        }
        assertTrue(darkest < 0.4f);
        assertEquals(1, received(near, HeartbeatShakePacket.class));
    }

    @Test
    void distractioninatorSteersWardensUntilItBlowsUp() {
        ServerLevel level = level(OVERWORLD);
        Block distractor = ModBlocks.WARDEN_DISTRACTOR.get();
        level.m_46597_(ORIGIN, distractor.m_49966_());
        // near is 20 blocks off, alsoNear about 32 (sqrt(30² + 10²)) and far 60; all three start
        // with prey in memory f_26372_ and (5, 64, 5) in memory f_217783_.
        Warden near = warden(level, 20, 0), alsoNear = warden(level, -30, 10), far = warden(level, 60, 0);
        PathfinderMob prey = mob(level, 0, 40);
        for (Warden warden : List.of(near, alsoNear, far)) {
            warden.m_6274_().setMemory(MemoryModuleType.f_26372_, prey);
            warden.m_6274_().setMemory(MemoryModuleType.f_217783_, new BlockPos(5, 64, 5));
        }
        ServerPlayer player = player(level, 2, 0);

        // Using the block while holding Items.f_42398_ must PASS and change nothing; holding
        // Items.f_42409_ it must SUCCEED, cost that stack one point of damage and launch rockets
        // at once.
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42398_));
        assertEquals(InteractionResult.PASS, distractor.m_6227_(level.m_8055_(ORIGIN), level, ORIGIN, player, InteractionHand.MAIN_HAND, null));
        tick(level, 1);
        assertTrue(rockets(level, ORIGIN).isEmpty());
        assertFalse(near.getPersistentData().m_128471_("IsDistracted"));

        ItemStack flint = new ItemStack(Items.f_42409_);
        player.m_8061_(EquipmentSlot.MAINHAND, flint);
        assertEquals(InteractionResult.SUCCESS, distractor.m_6227_(level.m_8055_(ORIGIN), level, ORIGIN, player, InteractionHand.MAIN_HAND, null));
        assertEquals(1, flint.getDamageValue());
        int launched = rockets(level, ORIGIN).size();
        assertTrue(launched > 0);
        // Wardens in range are marked IsDistracted, lose their target and their f_217783_ memory,
        // and path to (0, 64, 0); far at 60 blocks keeps prey and has no path target.
        for (Warden warden : List.of(near, alsoNear)) {
            assertTrue(warden.getPersistentData().m_128471_("IsDistracted"));
            assertNull(warden.m_5448_());
            assertFalse(warden.m_6274_().getMemory(MemoryModuleType.f_217783_).isPresent());
            assertEquals(new Vec3(0, 64, 0).toString(), warden.m_21573_().target.toString());
        }
        assertFalse(far.getPersistentData().m_128471_("IsDistracted"));
        assertTrue(far.m_5448_() == prey && far.m_21573_().target == null);

        // 17 more ticks add exactly one rocket, and a target handed back to near is cleared again
        // within one tick, so the hold is reapplied while it lasts.
        tick(level, 17);
        assertEquals(launched + 1, rockets(level, ORIGIN).size());
        near.m_6274_().setMemory(MemoryModuleType.f_26372_, prey);
        tick(level, 1);
        assertNull(near.m_5448_());

        // ticks starts at 19, the ticks run so far, and the loop stops at the first explosion or
        // 700; that explosion must come between tick 300 and 602, with power 2.0 at (0, 64, 0) and
        // interaction NONE.
        int ticks = 19;
        while (level.explosions.isEmpty() && ticks++ < 700) level.tick();
        assertTrue(ticks >= 300 && ticks <= 602, "ran " + ticks + " ticks");
        assertEquals(new Level.Explosion(0, 64, 0, 2.0F, false, Level.ExplosionInteraction.NONE), level.explosions.get(0));
        assertTrue(level.m_46859_(ORIGIN));
        // Both wardens that were distracted end up with HasBeenDistracted; far, never distracted,
        // does not.
        assertTrue(near.getPersistentData().m_128471_("HasBeenDistracted") && alsoNear.getPersistentData().m_128471_("HasBeenDistracted"));
        assertFalse(far.getPersistentData().m_128471_("HasBeenDistracted"));

        // A second distractor 200 blocks away, with Blocks.f_50330_ set on top, must launch
        // rockets straight away without any flint use.
        BlockPos second = new BlockPos(0, 64, 200);
        level.m_46597_(second, distractor.m_49966_());
        level.m_46597_(second.m_7494_(), Blocks.f_50330_.m_49966_());
        assertFalse(rockets(level, second).isEmpty());

        // Player damage must set HasBeenDistracted only on the warden already flagged
        // IsDistracted, not on the calm one.
        Warden distracted = warden(level, 300, 0), calm = warden(level, 310, 0);
        distracted.getPersistentData().m_128379_("IsDistracted", true);
        for (Warden warden : List.of(distracted, calm)) warden.m_6469_(level.damageSources().m_269075_(player), 1.0F);
        assertTrue(distracted.getPersistentData().m_128471_("HasBeenDistracted"));
        assertFalse(calm.getPersistentData().m_128471_("HasBeenDistracted"));
    }
}
