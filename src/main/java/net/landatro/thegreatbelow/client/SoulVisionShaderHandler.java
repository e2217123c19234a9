/*
 * Applies a post-processing chain built from shaders/post/sobel.json while the local player has
 * ModEffects.SOUL_VISION. On each AFTER_WEATHER stage it queues a build if no chain exists,
 * processes an existing chain with the partial tick, and queues closing and dropping it once the
 * effect ends. Building and closing go through RenderSystem.recordRenderCall, so the chain is
 * first used a frame or more after the effect begins.
 */
package net.landatro.thegreatbelow.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;

import net.landatro.thegreatbelow.effects.ModEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "thegreatbelow", value = Dist.CLIENT)
public class SoulVisionShaderHandler {
    /**
     * Static state shared across frames; null means no chain is built.
     */
    private static PostChain postChain;

    @SubscribeEvent
    public static void onRenderWorld(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null || mc.f_91073_ == null) return;

        boolean hasSoulVision = player.m_21023_(ModEffects.SOUL_VISION.get());

        if (hasSoulVision) {
            // Until the queued build runs, each frame with the effect finds postChain null and
            // queues one more build.
            if (postChain == null) {
                RenderSystem.recordRenderCall(() -> {
                    try {
                        postChain = new PostChain(
                                mc.m_91097_(),
                                mc.m_91098_(),
                                mc.m_91385_(),
                                new ResourceLocation("minecraft", "shaders/post/sobel.json")
                        );
                        postChain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
                    } catch (IOException e) {
                        // On a failed load postChain is never assigned, so the next frame with the
                        // effect tries again.
                        e.printStackTrace();
                    }
                });
            }

            if (postChain != null) {
                postChain.m_110023_(event.getPartialTick());
            }
        } else {
            if (postChain != null) {
                RenderSystem.recordRenderCall(() -> {
                    // Reads postChain when the queued call runs, not when the null check above was
                    // made.
                    postChain.close();
                    postChain = null;
                });
            }
        }
    }
}
