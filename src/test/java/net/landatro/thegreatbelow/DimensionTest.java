/*
 * Tests for the Great Below dimension's server hooks, built on the TestWorld helpers that create
 * levels, players, mobs and wardens, tick them, and record messages, sounds, particles and
 * packets. Most tests set up the same actors both in the dimension and in the overworld, so each
 * behaviour is checked where it must fire and where it must not. The handlers are reached only
 * through level ticks, dimension changes and posted Forge events, never called directly. Several
 * handlers keep per-player cooldowns measured in game time, so tests move the clock by hand to
 * land just inside or just past a window.
 */
package net.landatro.thegreatbelow;

import static net.landatro.thegreatbelow.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.landatro.thegreatbelow.block.ModBlocks;
import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.world.ModFeatures;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

class DimensionTest {
    /**
     * Built from its resource location so that sounds() can count how often the warden ambient
     * sound plays, which the darkness test uses as the cue of a night-vision strip.
     */
    private static final SoundEvent WARDEN_AMBIENT = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.warden.ambient"));

    /** A level of the dimension whose game time is past the 200-tick cooldowns. */
    private static ServerLevel greatBelow() {
        ServerLevel level = level(GREAT_BELOW);
        level.setGameTime(1000);
        return level;
    }

    /**
     * Sets f_35935_ to true on every player given; it is the flag the anti-flight handler clears.
     * Varargs lets one call arm several players at once.
     */
    private static void fly(ServerPlayer... players) {
        for (ServerPlayer player : players) player.m_150110_().f_35935_ = true;
    }

    /**
     * Only survival players inside the dimension are grounded: the creative player and the
     * overworld player keep the flag after the same tick. The warning is limited by a 200-tick
     * cooldown: first tick at 1000 warns, 1190 grounds silently, 1200 warns again.
     */
    @Test
    void antiFlightCheeseGroundsSurvivalPlayersInTheDimension() {
        ServerLevel below = greatBelow(), overworld = level(OVERWORLD);
        ServerPlayer flyer = player(below, 0, 0), creative = player(below, 3, 0), outside = player(overworld, 0, 0);
        creative.m_143403_(GameType.CREATIVE);
        fly(flyer, creative, outside);
        below.tick();
        overworld.tick();
        assertFalse(flyer.m_150110_().f_35935_);
        assertTrue(creative.m_150110_().f_35935_ && outside.m_150110_().f_35935_);
        assertEquals(1, flyer.messages.size());
        assertTrue(flyer.messages.get(0).text().getString().contains("Something is keeping you from flying..."));

        fly(flyer);
        // 190 ticks after the first warning is still inside the window, so the flag is cleared but
        // the message count stays at 1.
        below.setGameTime(below.m_46467_() + 190);
        below.tick();
        assertFalse(flyer.m_150110_().f_35935_);
        assertEquals(1, flyer.messages.size());
        fly(flyer);
        // Now a full 200 ticks have passed since the first warning, so grounding sends the second
        // message.
        below.setGameTime(below.m_46467_() + 10);
        below.tick();
        assertEquals(2, flyer.messages.size());

        // Gliding with an upward speed of 0.5 ends the glide, zeroes the vertical part while
        // leaving the horizontal 0.1, and sends exactly one motion packet so the client takes the
        // new speed.
        flyer.startFallFlying();
        flyer.m_20334_(0.1, 0.5, 0.2);
        below.tick();
        assertFalse(flyer.m_21255_());
        assertEquals(0.0, flyer.m_20184_().f_82480_);
        assertEquals(0.1, flyer.m_20184_().f_82479_);
        assertEquals(List.of(new ClientboundSetEntityMotionPacket(flyer)), flyer.f_8906_.f_9742_.received);
        // A small upward speed of 0.15 is left alone, and on the ground even 0.5 is kept, so only
        // larger upward speed while airborne is cut.
        flyer.m_20334_(0, 0.15, 0);
        below.tick();
        assertEquals(0.15, flyer.m_20184_().f_82480_);
        flyer.setOnGround(true);
        flyer.m_20334_(0, 0.5, 0);
        below.tick();
        assertEquals(0.5, flyer.m_20184_().f_82480_);

        // Entering the dimension grounds the traveller during changeDimension itself, with no tick
        // in between.
        ServerPlayer traveller = player(overworld, 5, 0);
        fly(traveller);
        traveller.changeDimension(below);
        assertFalse(traveller.m_150110_().f_35935_);

        // Logging out clears the player's warning cooldown, so the next grounding warns again even
        // though game time has not moved since the second warning.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(flyer));
        fly(flyer);
        below.tick();
        assertEquals(3, flyer.messages.size());
    }

    /**
     * A survival player in the dimension loses f_19611_, gains f_19610_ for 400 and f_216964_ for
     * 900 ticks, gets two messages in this order, and one warden ambient sound plays. A player
     * with soul vision, a creative player and an overworld player keep their f_19611_.
     */
    @Test
    void darknessStripsOtherNightVisionInTheDimension() {
        ServerLevel below = greatBelow(), overworld = level(OVERWORLD);
        ServerPlayer survivor = player(below, 0, 0), seer = player(below, 4, 0), creative = player(below, 8, 0), outside = player(overworld, 0, 0), ghost = player(below, 12, 0);
        creative.m_143403_(GameType.CREATIVE);
        seer.m_7292_(new MobEffectInstance(ModEffects.SOUL_VISION.get(), 6));
        // Soul vision of only 2 ticks; ghost is left out of the loop below, so any f_19611_ it
        // holds comes from that effect, and the test checks it is never warned or given f_19610_.
        ghost.m_7292_(new MobEffectInstance(ModEffects.SOUL_VISION.get(), 2));
        for (ServerPlayer player : List.of(survivor, seer, creative, outside)) player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000));
        below.tick();
        overworld.tick();
        assertFalse(survivor.m_21023_(MobEffects.f_19611_));
        assertEquals(400, survivor.m_21124_(MobEffects.f_19610_).m_19557_());
        assertEquals(900, survivor.m_21124_(MobEffects.f_216964_).m_19557_());
        assertEquals(List.of("§7Nightvision removed.", "§8A dark haze envelopes The Great Below... §8§oYour Night Vision will be of no use here.."),
                survivor.messages.stream().map(m -> m.text().getString()).toList());
        assertEquals(1, sounds(below, WARDEN_AMBIENT));
        for (ServerPlayer kept : List.of(seer, creative, outside)) assertTrue(kept.m_21023_(MobEffects.f_19611_));

        // Night vision re-applied within the next 5 ticks survives, so the strip is held back by a
        // cooldown; moving the clock 80 ticks on lets the next tick strip it again.
        survivor.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000));
        tick(below, 5);
        assertTrue(survivor.m_21023_(MobEffects.f_19611_));
        below.setGameTime(below.m_46467_() + 80);
        below.tick();
        assertFalse(survivor.m_21023_(MobEffects.f_19611_));
        // The second strip does not reset f_216964_ to 900; its first duration keeps counting
        // down.
        assertTrue(survivor.m_21124_(MobEffects.f_216964_).m_19557_() < 900);
        // Seer's 6-tick soul vision has run out by now, so it is stripped like any other survivor.
        assertFalse(seer.m_21023_(MobEffects.f_19611_));
        assertTrue(ghost.m_21023_(MobEffects.f_19611_) && ghost.messages.isEmpty() && !ghost.m_21023_(MobEffects.f_19610_));
        assertEquals(2, sounds(below, WARDEN_AMBIENT));

        // Leaving and coming back resets the cooldown: one tick after re-entry strips again and
        // plays a third ambient sound.
        survivor.changeDimension(overworld);
        overworld.tick();
        survivor.changeDimension(below);
        survivor.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 1000));
        below.tick();
        assertEquals(3, sounds(below, WARDEN_AMBIENT));
    }

    /**
     * In the dimension each of the four mapped blocks around a player becomes its target block
     * within 10 ticks, while the same row in the overworld is unchanged. An unmapped block near
     * the player stays, and a mapped block at z 33, farther out than the row at z 30, stays, so
     * the reach ends between the two.
     */
    @Test
    void lightReplacerTurnsBlocksToSculkAroundPlayersAndJoiningWardens() {
        ServerLevel below = level(GREAT_BELOW), overworld = level(OVERWORLD);
        Map<Block, Block> conversions = Map.of(Blocks.f_49992_, Blocks.f_50135_, Blocks.f_49993_, Blocks.f_50135_,
                Blocks.f_50652_, Blocks.f_152551_, Blocks.f_50493_, Blocks.f_220855_);
        // Copying the keys to a list fixes one order, so each source block gets its own x offset
        // and is looked up again by index.
        List<Block> from = new ArrayList<>(conversions.keySet());
        for (int i = 0; i < from.size(); i++) {
            below.m_46597_(new BlockPos(4 + i, 63, 30), from.get(i).m_49966_());
            overworld.m_46597_(new BlockPos(4 + i, 63, 30), from.get(i).m_49966_());
        }
        below.m_46597_(new BlockPos(0, 63, 2), Blocks.f_50069_.m_49966_());
        below.m_46597_(new BlockPos(0, 64, 33), Blocks.f_49992_.m_49966_());
        player(below, 0, 0);
        player(overworld, 0, 0);
        tick(below, 10);
        tick(overworld, 10);
        for (int i = 0; i < from.size(); i++) {
            assertTrue(below.m_8055_(new BlockPos(4 + i, 63, 30)).m_60713_(conversions.get(from.get(i))));
            assertTrue(overworld.m_8055_(new BlockPos(4 + i, 63, 30)).m_60713_(from.get(i)));
        }
        assertTrue(below.m_8055_(new BlockPos(0, 63, 2)).m_60713_(Blocks.f_50069_));
        assertTrue(below.m_8055_(new BlockPos(0, 64, 33)).m_60713_(Blocks.f_49992_));
        // The conversion also spawns particles, and both particle types must appear.
        assertTrue(below.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_235898_));
        assertTrue(below.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_235900_));

        // Second half: a warden joining any level, here the overworld, turns light blocks within
        // 10 blocks on each axis into their soul forms, keeping facing and the f_61435_ value; the
        // torch 11 blocks away on x is untouched.
        ServerLevel anywhere = level(OVERWORLD);
        BlockPos torch = new BlockPos(100, 64, 3), wallTorch = new BlockPos(100, 66, -10), hanging = new BlockPos(110, 64, 0),
                standing = new BlockPos(90, 64, 0), sand = new BlockPos(100, 74, 0), farTorch = new BlockPos(111, 64, 0);
        anywhere.m_46597_(torch, Blocks.f_50081_.m_49966_());
        anywhere.m_46597_(farTorch, Blocks.f_50081_.m_49966_());
        anywhere.m_46597_(wallTorch, Blocks.f_50082_.m_49966_().m_61124_(BlockStateProperties.f_61374_, Direction.EAST));
        anywhere.m_46597_(hanging, Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true));
        anywhere.m_46597_(standing, Blocks.f_50681_.m_49966_().m_61124_(BlockStateProperties.f_61435_, false));
        anywhere.m_46597_(sand, Blocks.f_49992_.m_49966_());
        // The conversion runs as the warden joins, so the blocks are checked with no tick.
        warden(anywhere, 100, 0);
        assertTrue(anywhere.m_8055_(torch).m_60713_(Blocks.f_50139_));
        assertTrue(anywhere.m_8055_(farTorch).m_60713_(Blocks.f_50081_));
        BlockState soulWallTorch = anywhere.m_8055_(wallTorch);
        assertTrue(soulWallTorch.m_60713_(Blocks.f_50140_) && soulWallTorch.m_61143_(BlockStateProperties.f_61374_) == Direction.EAST);
        assertEquals(Blocks.f_50682_.m_49966_().m_61124_(BlockStateProperties.f_61435_, true), anywhere.m_8055_(hanging));
        assertEquals(Blocks.f_50682_.m_49966_().m_61124_(BlockStateProperties.f_61435_, false), anywhere.m_8055_(standing));
        assertTrue(anywhere.m_8055_(sand).m_60713_(Blocks.f_50135_));

        // A warden joining with loadedFromDisk set to true converts nothing: the lantern put back
        // at hanging stays as it is.
        Warden saved = new Warden(anywhere);
        saved.m_6034_(110, 64, 0);
        anywhere.m_46597_(hanging, Blocks.f_50681_.m_49966_());
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(saved, anywhere, true));
        assertTrue(anywhere.m_8055_(hanging).m_60713_(Blocks.f_50681_));
    }

    /**
     * In the dimension a warden takes none of a 10-point hit and keeps its 500 health. A 4-point
     * player hit drops the mob to 10, while the same 4 points elsewhere leave 16 of 20, so mobs in
     * the dimension lose more than the raw amount.
     */
    @Test
    void wardenBuffShieldsWardensAndHitsOtherMobsAgainInTheDimension() {
        ServerLevel below = level(GREAT_BELOW), overworld = level(OVERWORLD);
        Warden warden = warden(below, 0, 0);
        PathfinderMob mob = mob(below, 5, 0), elsewhere = mob(overworld, 0, 0);
        warden.m_6469_(below.damageSources().m_287172_(), 10.0F);
        mob.m_6469_(below.damageSources().m_269075_(player(below, 10, 0)), 4.0F);
        elsewhere.m_6469_(overworld.damageSources().m_287172_(), 4.0F);
        assertEquals(500.0F, warden.m_21223_());
        assertEquals(10.0F, mob.m_21223_());
        assertEquals(16.0F, elsewhere.m_21223_());
    }

    /**
     * Wardens in the dimension roar every 20 ticks and are pulled toward players; distracted
     * wardens and wardens outside the dimension do neither.
     */
    @Test
    void wardenEnhancerMakesWardensRoarAndFollowPlayersInTheDimension() {
        ServerLevel below = level(GREAT_BELOW), overworld = level(OVERWORLD);
        ServerPlayer player = player(below, 0, 0);
        Warden stuck = warden(below, 20, 0), distracted = warden(below, -20, 0), hunter = warden(below, 0, 70);
        distracted.getPersistentData().m_128379_("IsDistracted", true);
        Warden calm = warden(overworld, 20, 0);
        player(overworld, 0, 0);
        // Posting the join event again leaves stuck with one goal, the same count as the overworld
        // warden, so a repeat join adds no duplicate.
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(stuck, below));
        for (Warden warden : List.of(stuck, calm)) assertEquals(1, warden.f_21345_.m_148105_().size());

        // A warden with an attack target is moved close to the player within one tick; the target
        // is then cleared and the warden put back so it does not skew the later checks.
        hunter.m_6274_().setMemory(MemoryModuleType.f_26372_, player);
        below.tick();
        assertTrue(hunter.m_20280_(player) <= 12.5);
        hunter.m_6274_().m_21936_(MemoryModuleType.f_26372_);
        hunter.m_6034_(0, 64, 70);

        // Nothing after 19 ticks; on the 20th two roars play, one each for stuck and hunter, since
        // distracted does not roar. Each roar uses volume 2.0 and pitch 0.8.
        tick(below, 19);
        assertEquals(0, sounds(below, SoundEvents.f_215769_));
        below.tick();
        assertEquals(2, sounds(below, SoundEvents.f_215769_));
        assertTrue(below.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_215769_ && s.volume() == 2.0f && s.pitch() == 0.8f));
        // Within 80 more ticks stuck is brought near the player while distracted keeps its x of
        // -20; each pull leaves particles and sounds, at least four of each.
        tick(below, 80);
        assertTrue(stuck.m_20280_(player) <= 12.5);
        assertEquals(-20, distracted.m_20185_());
        assertTrue(below.particles.stream().filter(p -> p.type() == ParticleTypes.f_123745_).count() >= 4);
        assertTrue(sounds(below, SoundEvents.f_11852_) >= 4);

        // 101 ticks in the overworld pass the 20-tick roar point and the 80 after it, yet no roar
        // plays and calm stays at x 20.
        tick(overworld, 101);
        assertEquals(0, sounds(overworld, SoundEvents.f_215769_));
        assertEquals(20, calm.m_20185_());
    }

    /**
     * For two seeds each feature grows from origin under the block set one above it. The level
     * subclass checks every placed feature block touches exactly one earlier one among its six
     * neighbours, the first touches none, and none is above y 64.
     */
    @Test
    void featuresGrowConnectedClustersBelowDeepslate() {
        level(OVERWORLD);
        Map<Feature<NoneFeatureConfiguration>, Block> features = Map.of(ModFeatures.MURMUR_CRYSTAL.get(), ModBlocks.MURMUR_CRYSTAL.get(),
                ModFeatures.ECHO_DEEPSLATE.get(), ModBlocks.ECHO_DEEPSLATE.get());
        BlockPos origin = new BlockPos(0, 64, 0);
        for (long seed : new long[]{7L, 42L}) {
            features.forEach((feature, block) -> {
                List<BlockPos> placed = new ArrayList<>();
                ServerLevel level = new ServerLevel(OVERWORLD) {
                    @Override
                    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
                        if (state.m_60713_(block)) {
                            // Counting same-block neighbours already in the level before placing
                            // means a count of 1 rules out both a detached block and one that
                            // closes a loop.
                            long touching = List.of(Direction.values()).stream().filter(d -> m_8055_(pos.m_121945_(d)).m_60713_(block)).count();
                            assertEquals(placed.isEmpty() ? 0 : 1, touching);
                            assertTrue(pos.m_123342_() <= 64);
                            placed.add(pos);
                        }
                        return super.m_7731_(pos, state, flags);
                    }
                };
                level.m_46597_(origin.m_7494_(), Blocks.f_152550_.m_49966_());
                assertTrue(feature.m_142674_(new FeaturePlaceContext<>(level, RandomSource.create(seed), origin, NoneFeatureConfiguration.INSTANCE)));
                // The origin must be the first placement, and a successful run must place more
                // than 10 blocks.
                assertEquals(origin, placed.get(0));
                assertTrue(placed.size() > 10);

                // Refused cases: origin already holds f_50069_, or nothing sits above it. The
                // feature must return false and leave the block count unchanged.
                ServerLevel solid = level(OVERWORLD), open = level(OVERWORLD);
                solid.m_46597_(origin.m_7494_(), Blocks.f_152550_.m_49966_());
                solid.m_46597_(origin, Blocks.f_50069_.m_49966_());
                for (ServerLevel refused : List.of(solid, open)) {
                    int before = refused.blocks.size();
                    assertFalse(feature.m_142674_(new FeaturePlaceContext<>(refused, RandomSource.create(seed), origin, NoneFeatureConfiguration.INSTANCE)));
                    assertEquals(before, refused.blocks.size());
                }
            });
        }
    }
}
