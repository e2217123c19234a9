/*
 * Applies a post-processing chain built from shaders/post/creeper.json while the local player has
 * ModEffects.NIGHT_VISION. On each AFTER_WEATHER stage it queues a build if no chain exists,
 * processes an existing chain with the partial tick, and queues closing and dropping it once the
 * effect is gone. Because building and closing go through RenderSystem.recordRenderCall, postChain
 * stays null on the frame the build is requested and the chain is first used on a later frame.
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
public class NightVisionShaderHandler {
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

        boolean hasNightVision = player.m_21023_(ModEffects.NIGHT_VISION.get());

        if (hasNightVision) {
            // If a queued build has not run by the next frame, postChain is still null and another
            // build is queued.
            if (postChain == null) {
                RenderSystem.recordRenderCall(() -> {
                    try {
                        postChain = new PostChain(
                                mc.m_91097_(),
                                mc.m_91098_(),
                                mc.m_91385_(),
                                new ResourceLocation("minecraft", "shaders/post/creeper.json")
                        );
                        postChain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
                    } catch (IOException e) {
                        // A failed load leaves postChain null, so the next frame with the effect
                        // tries again.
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
                    // This runs later in the queued call and reads postChain then, not when the
                    // null check above ran.
                    postChain.close();
                    postChain = null;
                });
            }
        }
    }
}
