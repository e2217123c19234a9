/*
 * Tests the client side against a Minecraft instance joined to a fresh server player:
 * effect-driven post shaders, the wobble effect during SHH_EFFECT, ten frames of shake per shake
 * packet, soul particle placement, the beam renderer's size and colour, and the echo ping key.
 * Assertions read what the render, particle, beam and key lists recorded.
 */
package net.landatro.thegreatbelow;

import static net.landatro.thegreatbelow.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import net.landatro.thegreatbelow.block.ModBlocks;
import net.landatro.thegreatbelow.effects.ModEffects;
import net.landatro.thegreatbelow.enchantment.ModEnchantments;
import net.landatro.thegreatbelow.item.ModItems;
import net.landatro.thegreatbelow.keybinds.ModKeyBindings;
import net.landatro.thegreatbelow.misc.HeartbeatShakePacket;
import net.landatro.thegreatbelow.network.ModNetworking;
import net.landatro.thegreatbelow.network.packets.SoulParticlePacket;
import net.landatro.thegreatbelow.sound.ModSounds;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

class ClientTest {
    private final Minecraft mc = Minecraft.m_91087_();

    /** A server player in a fresh level, with the stand-in client joined as it. */
    private ServerPlayer join() {
        ServerPlayer player = player(level(OVERWORLD), 0, 0);
        mc.join(player);
        return player;
    }

    @Test
    void visionShadersRunWhileTheLocalPlayerHasTheEffect() {
        join();
        // Each pair is an effect and the post shader it must load: SOUL_VISION with sobel,
        // NIGHT_VISION with creeper.
        for (var shader : List.of(List.of(ModEffects.SOUL_VISION.get(), "sobel"), List.of(ModEffects.NIGHT_VISION.get(), "creeper"))) {
            MobEffect effect = (MobEffect) shader.get(0);
            int created = PostChain.CREATED.size();
            mc.f_91074_.m_7292_(new MobEffectInstance(effect, 1000));
            // The first render after adding the effect makes no chain; by the third exactly one
            // new chain exists, sized 854 by 480 and processed twice, so it appears on the second
            // render and runs on each render after.
            mc.render(0.0F);
            assertEquals(created, PostChain.CREATED.size());
            mc.render(0.0F);
            mc.render(0.0F);
            assertEquals(created + 1, PostChain.CREATED.size());
            PostChain chain = PostChain.CREATED.get(created);
            assertEquals(new ResourceLocation("minecraft", "shaders/post/" + shader.get(1) + ".json"), chain.name);
            assertEquals(854, chain.width);
            assertEquals(480, chain.height);
            assertEquals(2, chain.processed);

            // Removing the effect must close that chain with no further processing, and three
            // renders must create no replacement.
            mc.f_91074_.m_21195_(effect);
            mc.render(0.0F);
            mc.render(0.0F);
            mc.render(0.0F);
            assertTrue(chain.closed);
            assertEquals(2, chain.processed);
            assertEquals(created + 1, PostChain.CREATED.size());
        }
    }

    @Test
    void shhhLoadsTheWobbleEffectUntilItEnds() {
        join();
        // Without SHH_EFFECT postEffect is null; one tick and render after adding it, postEffect
        // is wobble.json, and after removal it returns to null.
        mc.tick();
        mc.render(0.0F);
        assertNull(mc.f_91063_.postEffect);
        mc.f_91074_.m_7292_(new MobEffectInstance(ModEffects.SHH_EFFECT.get(), 100));
        mc.tick();
        mc.render(0.0F);
        assertEquals(new ResourceLocation("minecraft", "shaders/post/wobble.json"), mc.f_91063_.postEffect);
        mc.f_91074_.m_21195_(ModEffects.SHH_EFFECT.get());
        mc.tick();
        mc.render(0.0F);
        assertNull(mc.f_91063_.postEffect);
    }

    @Test
    void shakePacketsShakeTheNextTenFrames() {
        ServerPlayer player = join();
        ServerLevel level = (ServerLevel) player.m_9236_();
        // Twelve renders first, so the frames checked below start from a still camera.
        for (int i = 0; i < 12; i++) mc.render(0.0F);
        // A murmur crystal 3 blocks away pulses on its first tick and shakes the screen; a
        // heartbeat packet sent straight to the player must shake it the same way.
        level.m_46597_(new BlockPos(3, 64, 0), ModBlocks.MURMUR_CRYSTAL.get().m_49966_());
        level.tick();
        assertShakesTenFrames();
        ModNetworking.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new HeartbeatShakePacket(new BlockPos(0, 64, 0)));
        assertShakesTenFrames();
    }

    private void assertShakesTenFrames() {
        // Ten frames offset the pose by at most 0.025 on x and y, with x never zero and z always
        // zero; the eleventh frame is back at rest.
        for (int frame = 0; frame < 10; frame++) {
            PoseStack pose = mc.render(0.0F);
            assertTrue(Math.abs(pose.x) <= 0.025 && Math.abs(pose.y) <= 0.025 && pose.x != 0 && pose.z == 0);
        }
        PoseStack still = mc.render(0.0F);
        assertEquals(0.0, still.x + still.y);
    }

    @Test
    void soulParticlePacketShowsSoulsWhereItSays() {
        ServerPlayer player = join();
        // Sent over the player's own connection; all ten particles must sit exactly at the
        // packet's coordinates.
        ModNetworking.CHANNEL.sendTo(new SoulParticlePacket(1.5, 70.25, -2.5), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        assertEquals(10, mc.f_91073_.particles.stream().filter(p -> p.type() == ParticleTypes.f_123746_
                && p.x() == 1.5 && p.y() == 70.25 && p.z() == -2.5).count());
    }

    @Test
    void beamRendererDrawsATallBreathingDeepBlueBeam() {
        join();
        // Each of 20 frames runs 10 client ticks, then renders at partial tick 0.5, collecting
        // exactly one beam.
        mc.f_91073_.m_46597_(new BlockPos(0, 64, 0), ModBlocks.BEAM_BLOCK.get().m_49966_());
        float[] last = null;
        for (int frame = 0; frame < 20; frame++) {
            for (int t = 0; t < 10; t++) mc.tick();
            BeaconRenderer.BEAMS.clear();
            mc.render(0.5F);
            assertEquals(1, BeaconRenderer.BEAMS.size());
            BeaconRenderer.Beam beam = BeaconRenderer.BEAMS.get(0);
            // The beam must be 256 high from yOffset 0, radius 0.19 to 0.25 with a glow 0.04
            // wider, and dark blue (hue 0.54 to 0.66, brightness below 0.5); its colour at frame
            // 19, 190 ticks on, must differ from frame 0's.
            assertEquals(256, beam.height());
            assertEquals(0, beam.yOffset());
            assertTrue(beam.beamRadius() >= 0.19f && beam.beamRadius() <= 0.25f);
            assertEquals(beam.beamRadius() + 0.04f, beam.glowRadius(), 1e-6);
            float[] hsb = Color.RGBtoHSB(Math.round(beam.colors()[0] * 255), Math.round(beam.colors()[1] * 255), Math.round(beam.colors()[2] * 255), null);
            assertTrue(hsb[0] >= 0.54f && hsb[0] <= 0.66f && hsb[2] < 0.5f, "hue " + hsb[0]);
            if (frame == 19) assertFalse(java.util.Arrays.equals(last, beam.colors()));
            if (frame == 0) last = beam.colors();
        }
    }

    @Test
    void echoPingKeySendsOnePingFromPrecisionGoggles() {
        ServerPlayer player = join();
        ItemStack goggles = new ItemStack(ModItems.ECHO_LOCATION_GOGGLES.get());
        // Goggles with PRECISION: one key press and one tick give the server player 200 ticks of
        // SOUL_VISION, one ECHO_PING sound and a f_157777_ game event from that player.
        goggles.m_41663_(ModEnchantments.PRECISION.get(), 1);
        mc.f_91074_.m_8061_(EquipmentSlot.HEAD, goggles);
        KeyMapping.m_90835_(ModKeyBindings.ECHO_PING_KEY.getKey());
        mc.tick();
        assertEquals(200, player.m_21124_(ModEffects.SOUL_VISION.get()).m_19557_());
        assertEquals(1, sounds(player.m_9236_(), ModSounds.ECHO_PING.get()));
        assertTrue(player.m_9236_().gameEvents.stream().anyMatch(e -> e.event() == GameEvent.f_157777_ && e.entity() == player));

        // A second press straight after the first gives no effect, so a press right after a ping
        // does nothing.
        player.m_21195_(ModEffects.SOUL_VISION.get());
        KeyMapping.m_90835_(ModKeyBindings.ECHO_PING_KEY.getKey());
        mc.tick();
        assertFalse(player.m_21023_(ModEffects.SOUL_VISION.get()));

        // Goggles without the enchantment, and an empty head slot, must give a freshly joined
        // player no effect and no sound.
        for (ItemStack worn : List.of(new ItemStack(ModItems.ECHO_LOCATION_GOGGLES.get()), ItemStack.f_41583_)) {
            ServerPlayer other = join();
            mc.f_91074_.m_8061_(EquipmentSlot.HEAD, worn);
            KeyMapping.m_90835_(ModKeyBindings.ECHO_PING_KEY.getKey());
            mc.tick();
            assertFalse(other.m_21023_(ModEffects.SOUL_VISION.get()));
            assertEquals(0, sounds(other.m_9236_(), ModSounds.ECHO_PING.get()));
        }
    }
}
